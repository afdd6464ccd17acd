/*
 * Connects a NotifyDetailChooseUnitDialog's list, divider and cancel button to its layout and
 * sends cancel clicks to onViewClicked, which dismisses. unbind clears the dialog's fields,
 * detaches the click listener through the saved cancel view, and throws if run again.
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

public class NotifyDetailChooseUnitDialog_ViewBinding implements Unbinder {
  private NotifyDetailChooseUnitDialog target;

  /**
   * Kept apart from the dialog's cancelBtn field so the listener can still be removed after that
   * field is nulled.
   */
  private View cancelBtnView;

  @UiThread
  public NotifyDetailChooseUnitDialog_ViewBinding(final NotifyDetailChooseUnitDialog target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", RelativeLayout.class);
    cancelBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap does not call
    // onViewClicked twice.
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
    NotifyDetailChooseUnitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.divider = null;
    target.cancelBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
