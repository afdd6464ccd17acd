/*
 * Binds the title bar, recycler view and refresh layout of the template screen into the activity's
 * fields, then clears them on unbind. A constructor looks up each view under its root, and Butter
 * Knife throws with the quoted field name if one is absent or of the wrong type.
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

public class PunchinTemplateActivity_ViewBinding implements Unbinder {
  private PunchinTemplateActivity target;

  @UiThread
  public PunchinTemplateActivity_ViewBinding(PunchinTemplateActivity target) {
    // The window's decor view serves as the root here, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinTemplateActivity_ViewBinding(PunchinTemplateActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinTemplateActivity target = this.target;
    // A cleared binding holds a null target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
