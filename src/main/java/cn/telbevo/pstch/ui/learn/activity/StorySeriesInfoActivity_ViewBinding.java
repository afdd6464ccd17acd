/*
 * Assigns the eight view fields of StorySeriesInfoActivity (header texts, image, favorite button,
 * tabs and pager) from views found by id, and nulls them on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. The two-argument form
 * takes any root view.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * Binds the views of StorySeriesInfoActivity by id.
 */
public class StorySeriesInfoActivity_ViewBinding implements Unbinder {
  private StorySeriesInfoActivity target;

  @UiThread
  public StorySeriesInfoActivity_ViewBinding(StorySeriesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorySeriesInfoActivity_ViewBinding(StorySeriesInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another type. A layout change therefore breaks binding at once rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sentenceTv = Utils.findRequiredViewAsType(source, R.id.sentence_tv, "field 'sentenceTv'", TextView.class);
    target.storyNumTv = Utils.findRequiredViewAsType(source, R.id.story_num_tv, "field 'storyNumTv'", TextView.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favorite_btn, "field 'favoriteBtn'", TextView.class);
    target.topIndicator = Utils.findRequiredViewAsType(source, R.id.top_indicator, "field 'topIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorySeriesInfoActivity target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so a repeated call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.logoIv = null;
    target.nameTv = null;
    target.sentenceTv = null;
    target.storyNumTv = null;
    target.favoriteBtn = null;
    target.topIndicator = null;
    target.viewPager = null;
  }
}
