/*
 * Binds the rv and srf fields of StoryCommentFragment to the two views in its layout, and clears
 * them again on unbind.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class StoryCommentFragment_ViewBinding implements Unbinder {
  private StoryCommentFragment target;

  @UiThread
  public StoryCommentFragment_ViewBinding(StoryCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the layout lacks that view or the view has
    // another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.series_info_comment_recycle, "field 'rv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.series_info_comment_refresh, "field 'srf'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryCommentFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srf = null;
  }
}
