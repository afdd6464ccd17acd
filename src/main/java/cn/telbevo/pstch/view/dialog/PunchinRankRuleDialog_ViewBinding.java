/*
 * Binds the single done button of a PunchinRankRuleDialog to its layout view and clears it on
 * unbind.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class PunchinRankRuleDialog_ViewBinding implements Unbinder {
  private PunchinRankRuleDialog target;

  @UiThread
  public PunchinRankRuleDialog_ViewBinding(PunchinRankRuleDialog target, View source) {
    this.target = target;

    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinRankRuleDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields on a released
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneBtn = null;
  }
}
