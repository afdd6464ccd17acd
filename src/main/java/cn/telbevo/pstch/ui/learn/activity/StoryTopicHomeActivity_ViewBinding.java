/*
 * Binds StoryTopicHomeActivity's title bar, recycler and swipe-refresh fields to views looked up
 * by id, and nulls them again in unbind. Each lookup fails immediately if the id is absent or the
 * view has another type. unbind throws on a second call, since it clears target first.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class StoryTopicHomeActivity_ViewBinding implements Unbinder {
  private StoryTopicHomeActivity target;

  @UiThread
  public StoryTopicHomeActivity_ViewBinding(StoryTopicHomeActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryTopicHomeActivity_ViewBinding(StoryTopicHomeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.story_library_title_view, "field 'titleView'", TitleBarView.class);
    target.storyLibraryRecycle = Utils.findRequiredViewAsType(source, R.id.story_library_recycle, "field 'storyLibraryRecycle'", RecyclerView.class);
    target.storyLibrarySrl = Utils.findRequiredViewAsType(source, R.id.story_library_srl, "field 'storyLibrarySrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryTopicHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.storyLibraryRecycle = null;
    target.storyLibrarySrl = null;
  }
}
