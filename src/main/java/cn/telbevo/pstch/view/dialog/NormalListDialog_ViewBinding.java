/*
 * Finds a NormalListDialog's list, divider and cancel button in its layout and routes cancel
 * clicks to onViewClicked. It keeps its own reference to the cancel view so unbind can detach the
 * click listener after the dialog's fields are cleared, and unbind fails if called twice.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class NormalListDialog_ViewBinding implements Unbinder {
  private NormalListDialog target;

  private View cancelBtnView;

  @UiThread
  public NormalListDialog_ViewBinding(final NormalListDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    View view;
    // Lookup and cast are split so the same view can be saved for unbind; the message names both
    // the field and the method tied to this id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", RelativeLayout.class);
    cancelBtnView = view;
    // The debouncing listener drops a click that arrives right after an earlier one, so rapid taps
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.divider = null;
    target.cancelBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
