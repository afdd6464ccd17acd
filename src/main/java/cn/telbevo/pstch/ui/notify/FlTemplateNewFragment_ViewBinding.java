/*
 * Connects FlTemplateNewFragment's recycle and refresh fields to the views with the matching ids
 * inside a given root view, and nulls them again on unbind. Both lookups are required, so a layout
 * missing either id fails at bind time. unbind may run only once; a second call throws.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class FlTemplateNewFragment_ViewBinding implements Unbinder {
  private FlTemplateNewFragment target;

  @UiThread
  public FlTemplateNewFragment_ViewBinding(FlTemplateNewFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.template_new_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.template_new_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlTemplateNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.refresh = null;
  }
}
