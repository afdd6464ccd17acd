/*
 * Looks up the edit field and the two buttons of ManagerFirstContactOpenDialog by id and stores
 * them in its fields, throwing if any is missing or has another type. unbind nulls the fields
 * once; a second call throws IllegalStateException because target was already cleared.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ManagerFirstContactOpenDialog_ViewBinding implements Unbinder {
  private ManagerFirstContactOpenDialog target;

  @UiThread
  public ManagerFirstContactOpenDialog_ViewBinding(ManagerFirstContactOpenDialog target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFirstContactOpenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above catches a repeated call.
    this.target = null;

    target.editText = null;
    target.cancleBtn = null;
    target.doneBtn = null;
  }
}
