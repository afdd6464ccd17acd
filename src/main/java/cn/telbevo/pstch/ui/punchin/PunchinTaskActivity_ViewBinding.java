/*
 * Binds the title bar, swipe-refresh layout and list of a PunchinTaskActivity into its fields, and
 * nulls them again on unbind(). No listeners are attached here.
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

public class PunchinTaskActivity_ViewBinding implements Unbinder {
  private PunchinTaskActivity target;

  @UiThread
  public PunchinTaskActivity_ViewBinding(PunchinTaskActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinTaskActivity_ViewBinding(PunchinTaskActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or has the wrong view type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresg_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinTaskActivity target = this.target;
    // Only the first unbind() clears fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
