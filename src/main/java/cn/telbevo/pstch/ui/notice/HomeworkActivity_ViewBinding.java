/*
 * Connects HomeworkActivity's four view fields to the views in its layout and clears them again.
 * Each constructor looks the views up by id, and the single-argument form uses the window's decor
 * view as the root. findRequiredViewAsType fails, naming the field, when a view is missing or has
 * the wrong type. unbind nulls the fields and the stored target, so a second call throws.
 */
package cn.telbevo.pstch.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.resource_timingNotice_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated unbind finds it null and fails.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refresh = null;
    target.topLayout = null;
  }
}
