/*
 * Connects the four view fields of PunchinDetailActivity to their views by id, and unbind sets
 * those fields back to null. Construct it before those fields are read; call unbind only once.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * Binds the views of PunchinDetailActivity by id.
 */
public class PunchinDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PunchinDetailActivity target;

  @UiThread
  public PunchinDetailActivity_ViewBinding(PunchinDetailActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinDetailActivity_ViewBinding(PunchinDetailActivity target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing or its view is not of the given type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinDetailActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call hits the check above.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
