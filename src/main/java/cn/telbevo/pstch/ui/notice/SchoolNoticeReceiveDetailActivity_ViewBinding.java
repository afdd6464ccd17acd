/*
 * Looks up the views that SchoolNoticeReceiveDetailActivity uses from a root view and stores them
 * in the activity's fields. It attaches a click listener to the read marker, which calls
 * onViewClicked. unbind clears every field and detaches that listener, and it may run only once.
 */
package cn.telbevo.pstch.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class SchoolNoticeReceiveDetailActivity_ViewBinding implements Unbinder {
  private SchoolNoticeReceiveDetailActivity target;

  private View view2131297083;

  @UiThread
  public SchoolNoticeReceiveDetailActivity_ViewBinding(
      SchoolNoticeReceiveDetailActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolNoticeReceiveDetailActivity_ViewBinding(
      final SchoolNoticeReceiveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.teacherNameTime = Utils.findRequiredViewAsType(source, R.id.teacher_name_time_text, "field 'teacherNameTime'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content_text, "field 'noticeContent'", TextView.class);
    target.enclosureTitle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_title, "field 'enclosureTitle'", TextView.class);
    target.enclosureRecycle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_recycle, "field 'enclosureRecycle'", RecyclerView.class);
    // The read marker is the only clickable binding. It is kept in a field so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.notify_shcool_receive_detail_reader, "field 'readerMark' and method 'onViewClicked'");
    target.readerMark = Utils.castView(view, R.id.notify_shcool_receive_detail_reader, "field 'readerMark'", TextView.class);
    view2131297083 = view;
    // The debouncing listener ignores a repeat tap that comes before the first is handled, so the
    // confirm dialog is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNoticeReceiveDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.teacherNameTime = null;
    target.noticeContent = null;
    target.enclosureTitle = null;
    target.enclosureRecycle = null;
    target.readerMark = null;

    // Detaching the listener releases the anonymous class that refers to the activity.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
  }
}
