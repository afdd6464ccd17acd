/*
 * Binds the dialog's recycler view and cancel button from its inflated view by id in the
 * constructor and clears them in unbind. The constructor must run on the UI thread after the
 * layout is inflated, and unbind may run only once.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class HkCorrectTemplateDialog_ViewBinding implements Unbinder {
  private HkCorrectTemplateDialog target;

  @UiThread
  public HkCorrectTemplateDialog_ViewBinding(HkCorrectTemplateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted field name labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HkCorrectTemplateDialog target = this.target;
    // A second unbind throws here instead of clearing fields of a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancelBtn = null;
  }
}
