/*
 * Binds the three entry views of ManagerAddStudentDialog to its fields by id, and throws if a view
 * is missing or has the wrong type. unbind nulls those fields and may run only once; a second call
 * throws IllegalStateException. No listeners are set here, because the dialog attaches its own in
 * initView.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ManagerAddStudentDialog_ViewBinding implements Unbinder {
  private ManagerAddStudentDialog target;

  @UiThread
  public ManagerAddStudentDialog_ViewBinding(ManagerAddStudentDialog target, View source) {
    this.target = target;

    target.addStu = Utils.findRequiredViewAsType(source, R.id.btn_add_stu, "field 'addStu'", TextView.class);
    target.wechatCode = Utils.findRequiredViewAsType(source, R.id.btn_wechat_code, "field 'wechatCode'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAddStudentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.addStu = null;
    target.wechatCode = null;
    target.cancel = null;
  }
}
