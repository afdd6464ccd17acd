/*
 * Assigns StoryCollectActivity's title bar, tab strip and pager from the given root, throwing if
 * an id is missing or the view has another type. unbind clears the three fields and may run only
 * once; a second call throws because target is already null.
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

/**
 * Binds the views of StoryCollectActivity by id.
 */
public class StoryCollectActivity_ViewBinding implements Unbinder {
  private StoryCollectActivity target;

  @UiThread
  public StoryCollectActivity_ViewBinding(StoryCollectActivity target) {
    // The decor view root covers every view in the window, including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryCollectActivity_ViewBinding(StoryCollectActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is nulled, so the three assignments below still reach the
    // activity.
    StoryCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.topIndicator = null;
    target.viewPager = null;
  }
}
