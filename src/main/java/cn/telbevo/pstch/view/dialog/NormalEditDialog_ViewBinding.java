/*
 * Connects a NormalEditDialog's edit field and its cancel and done buttons to the matching views
 * in its layout, and nulls them again on unbind, which fails if called a second time.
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

public class NormalEditDialog_ViewBinding implements Unbinder {
  private NormalEditDialog target;

  @UiThread
  public NormalEditDialog_ViewBinding(NormalEditDialog target, View source) {
    this.target = target;

    // The edit field must be an EditText in the layout, or binding fails at this point.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.cancleBtn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.cancleBtn = null;
    target.doneBtn = null;
  }
}
