/*
 * Butter Knife binder that connects LearnFragment's view fields and its click handler to the views
 * inside source. The constructor finds each view by id, stores it in the fragment and, for the
 * four header buttons, routes clicks to onViewClicked. Those four views are also kept here so that
 * unbind can take their listeners off again. unbind must be called only once.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  private View favorClickView;
  private View searchClickView;
  private View historyClickView;
  private View loaddownClickView;

  /**
   * Every lookup is required: a missing id makes Butter Knife throw, and the quoted field and
   * method names go into that error message.
   */
  @UiThread
  public LearnFragment_ViewBinding(LearnFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.resource_home_favor, "field 'favor' and method 'onViewClicked'");
    target.favor = Utils.castView(view, R.id.resource_home_favor, "field 'favor'", ImageButton.class);
    favorClickView = view;
    // DebouncingOnClickListener is Butter Knife's listener that drops repeat clicks arriving too
    // close together, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resource_home_search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.resource_home_search, "field 'search'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resource_home_history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.resource_home_history, "field 'history'", ImageButton.class);
    historyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resource_home_loaddown, "field 'loaddown' and method 'onViewClicked'");
    target.loaddown = Utils.castView(view, R.id.resource_home_loaddown, "field 'loaddown'", ImageButton.class);
    loaddownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.resource_home_recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.resource_home_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * The null check makes a second call throw instead of clearing twice. Clearing the fields and
   * listeners leaves the views and the fragment without references to each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    LearnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favor = null;
    target.search = null;
    target.history = null;
    target.loaddown = null;
    target.recycle = null;
    target.refreshLayout = null;

    favorClickView.setOnClickListener(null);
    favorClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    historyClickView.setOnClickListener(null);
    historyClickView = null;
    loaddownClickView.setOnClickListener(null);
    loaddownClickView = null;
  }
}
