/*
 * Looks up four views of an AttendLeaveReplyActivity by resource id and stores them in the
 * activity's fields, then clears those fields again in unbind. The one-argument constructor
 * searches the activity's window decor view, so it only works after the activity's content view is
 * set. findRequiredViewAsType throws if an id is missing or the view has another type, and the
 * string names the field in that error.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class AttendLeaveReplyActivity_ViewBinding implements Unbinder {
  private AttendLeaveReplyActivity target;

  @UiThread
  public AttendLeaveReplyActivity_ViewBinding(AttendLeaveReplyActivity target) {
    // Delegates with the decor view as the search root, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendLeaveReplyActivity_ViewBinding(AttendLeaveReplyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.attend_leave_reply_title, "field 'title'", TitleBarView.class);
    target.replyPerson = Utils.findRequiredViewAsType(source, R.id.attend_reply_person, "field 'replyPerson'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.attend_reply_content, "field 'replyContent'", EditText.class);
    target.replyNumber = Utils.findRequiredViewAsType(source, R.id.attend_reply_number, "field 'replyNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendLeaveReplyActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps this binding from holding on to the activity after
    // unbinding.
    this.target = null;

    target.title = null;
    target.replyPerson = null;
    target.replyContent = null;
    target.replyNumber = null;
  }
}
