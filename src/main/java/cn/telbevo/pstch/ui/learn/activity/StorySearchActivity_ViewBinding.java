/*
 * Wires StorySearchActivity's annotated fields to views found under a source view and sends clicks
 * on four views to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that source. Each clickable view is also kept in its own field, so unbind can detach the
 * listener later. unbind nulls every field it set and throws if it is called a second time.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.telbevo.pstch.R;

public class StorySearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also serves as the flag showing whether unbind has already run.
   */
  private StorySearchActivity target;

  /**
   * Keeps search_edit_del only so unbind can remove its click listener; the next three fields do
   * the same for search_btn, story_search_history_del and back_btn.
   */
  private View view2131297292;

  private View view2131297288;

  private View view2131297410;

  private View view2131296430;

  @UiThread
  public StorySearchActivity_ViewBinding(StorySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorySearchActivity_ViewBinding(final StorySearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field when the view is missing or has the wrong type, so a
    // layout change without matching ids fails here rather than later.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_edit_del, "field 'searchEditDel' and method 'onViewClicked'");
    target.searchEditDel = Utils.castView(view, R.id.search_edit_del, "field 'searchEditDel'", ImageButton.class);
    view2131297292 = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flowlayout_story_search_history, "field 'flowHistory'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.story_search_history_del, "field 'historyDel' and method 'onViewClicked'");
    target.historyDel = Utils.castView(view, R.id.story_search_history_del, "field 'historyDel'", TextView.class);
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.story_search_history_layout, "field 'historyLayout'", LinearLayout.class);
    // back_btn has no field in the activity, so it is only looked up and given the click handler,
    // without a cast.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorySearchActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchEditDel = null;
    target.searchBtn = null;
    target.topTv = null;
    target.topLayout = null;
    target.recyclerView = null;
    target.flowHistory = null;
    target.historyDel = null;
    target.historyLayout = null;

    // Listeners are removed so the views no longer hold references to the activity after unbind.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
