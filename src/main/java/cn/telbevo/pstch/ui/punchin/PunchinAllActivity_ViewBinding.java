/*
 * Binds the three views of PunchinAllActivity's layout into its fields and clears them again. The
 * one-argument constructor looks them up under the window's decor view, and findRequiredViewAsType
 * fails when an id is missing or the view has another type.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class PunchinAllActivity_ViewBinding implements Unbinder {
  private PunchinAllActivity target;

  @UiThread
  public PunchinAllActivity_ViewBinding(PunchinAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinAllActivity_ViewBinding(PunchinAllActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinAllActivity target = this.target;
    // unbind works once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
