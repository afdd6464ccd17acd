/*
 * Binds the fragment's recyclerView and refresh fields to views in its layout by id and clears
 * them on unbind. unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class DownSeriesFragemnt_ViewBinding implements Unbinder {
  private DownSeriesFragemnt target;

  @UiThread
  public DownSeriesFragemnt_ViewBinding(DownSeriesFragemnt target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.story_collet_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownSeriesFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
