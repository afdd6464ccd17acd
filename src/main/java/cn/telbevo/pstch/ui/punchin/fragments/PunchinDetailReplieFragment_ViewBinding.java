/*
 * The constructor fills the fragment's recyclerView field from its inflated root, and unbind
 * clears it. unbind works once only: a second call finds target null and throws.
 */
package cn.telbevo.pstch.ui.punchin.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

/**
 * Binds the views of PunchinDetailReplieFragment by id.
 */
public class PunchinDetailReplieFragment_ViewBinding implements Unbinder {
  private PunchinDetailReplieFragment target;

  @UiThread
  public PunchinDetailReplieFragment_ViewBinding(PunchinDetailReplieFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if recycler_view is missing or is not a RecyclerView, so a
    // layout mismatch shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinDetailReplieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeated unbind throws instead of silently running
    // again.
    this.target = null;

    target.recyclerView = null;
  }
}
