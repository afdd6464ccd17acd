/*
 * Wires StoryTopicDetailActivity's view fields to views found by id under a source view, and
 * clears them again in unbind. The constructor looks up each id with ButterKnife's required-view
 * helper, which fails at once if the layout lacks the id or the view has another type. unbind
 * nulls every field so the activity stops holding its views, and it may be called only once per
 * instance.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class StoryTopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private StoryTopicDetailActivity target;

  @UiThread
  public StoryTopicDetailActivity_ViewBinding(StoryTopicDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content hierarchy and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryTopicDetailActivity_ViewBinding(StoryTopicDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name in its description string, so a failure message names the
    // field that could not be bound.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.toppic_detail_main_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.storyIcon = Utils.findRequiredViewAsType(source, R.id.story_icon, "field 'storyIcon'", LoadImageView.class);
    target.storyIntroduce = Utils.findRequiredViewAsType(source, R.id.story_introduce, "field 'storyIntroduce'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toppicDetailMainLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_main_layout, "field 'toppicDetailMainLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toppic_detail_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryTopicDetailActivity target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.storyIcon = null;
    target.storyIntroduce = null;
    target.titleView = null;
    target.collapsingLayout = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.toppicDetailMainLayout = null;
    target.toolbar = null;
  }
}
