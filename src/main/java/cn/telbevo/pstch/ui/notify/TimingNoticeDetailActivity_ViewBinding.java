/*
 * Binds the activity's annotated view fields to views looked up by id under a root view, and
 * clears them again on unbind. The constructor must run before the activity uses those fields, and
 * unbind may run only once.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class TimingNoticeDetailActivity_ViewBinding implements Unbinder {
  private TimingNoticeDetailActivity target;

  @UiThread
  public TimingNoticeDetailActivity_ViewBinding(TimingNoticeDetailActivity target) {
    // With no root given, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingNoticeDetailActivity_ViewBinding(TimingNoticeDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the given field when the id is missing or the view
    // has the wrong type, so all seven views must be in the layout.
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
    TimingNoticeDetailActivity target = this.target;
    // A second call throws. The target is cleared before the fields so that the binder no longer
    // holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleView = null;
    target.teacherNameTime = null;
    target.timingText = null;
    target.noticeContent = null;
    target.enclosureTitle = null;
    target.enclosureRecycle = null;
    target.senderText = null;
  }
}
