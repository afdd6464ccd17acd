/*
 * Butter Knife binding for the scheduled-notice detail screen. It finds the title bar, the
 * signature, send-time, content, attachment-title and sender text views, and the attachment
 * recycler view by id, and writes them into the activity's package-visible fields. The
 * one-argument constructor searches from the window's decor view. Each required lookup throws if
 * its id is missing or the view has a different type, so layout and field types must stay in step.
 * unbind clears every field it set.
 */
package cn.telbevo.pstch.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class SchoolTimingNoticeDetailActivity_ViewBinding implements Unbinder {
  private SchoolTimingNoticeDetailActivity target;

  @UiThread
  public SchoolTimingNoticeDetailActivity_ViewBinding(SchoolTimingNoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolTimingNoticeDetailActivity_ViewBinding(SchoolTimingNoticeDetailActivity target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.teacherNameTime = Utils.findRequiredViewAsType(source, R.id.teacher_name_time_text, "field 'teacherNameTime'", TextView.class);
    target.timingText = Utils.findRequiredViewAsType(source, R.id.notify_send_time_text, "field 'timingText'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content_text, "field 'noticeContent'", TextView.class);
    target.enclosureTitle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_title, "field 'enclosureTitle'", TextView.class);
    target.enclosureRecycle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_recycle, "field 'enclosureRecycle'", RecyclerView.class);
    target.senderText = Utils.findRequiredViewAsType(source, R.id.notify_timing_sender_text, "field 'senderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTimingNoticeDetailActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.teacherNameTime = null;
    target.timingText = null;
    target.noticeContent = null;
    target.enclosureTitle = null;
    target.enclosureRecycle = null;
    target.senderText = null;
  }
}
