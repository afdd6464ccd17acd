/*
 * Connects DownloadHomeActivity's title bar, tab strip and pager fields to views found by id; a
 * missing view or one of the wrong type throws at bind time. This binding attaches no click
 * listeners. unbind sets the fields back to null and throws if it is called a second time.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class DownloadHomeActivity_ViewBinding implements Unbinder {
  private DownloadHomeActivity target;

  @UiThread
  public DownloadHomeActivity_ViewBinding(DownloadHomeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadHomeActivity_ViewBinding(DownloadHomeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind call fails at the null check above.
    this.target = null;

    target.titleView = null;
    target.topIndicator = null;
    target.viewPager = null;
  }
}
