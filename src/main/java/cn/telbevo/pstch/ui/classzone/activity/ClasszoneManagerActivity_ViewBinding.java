/*
 * Wires ClasszoneManagerActivity's title bar, refresh layout and recycler view to views in its
 * layout. No click handlers are bound here, so unbind only clears the three fields.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ClasszoneManagerActivity_ViewBinding implements Unbinder {
  private ClasszoneManagerActivity target;

  @UiThread
  public ClasszoneManagerActivity_ViewBinding(ClasszoneManagerActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasszoneManagerActivity_ViewBinding(ClasszoneManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, with the quoted text
    // naming the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.classzone_manager_recycle, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasszoneManagerActivity target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.refreshLayout = null;
    target.recycler = null;
  }
}
