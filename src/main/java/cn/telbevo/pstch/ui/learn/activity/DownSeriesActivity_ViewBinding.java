/*
 * Connects DownSeriesActivity's fields to the views in a layout and sends clicks on more_btn and
 * sort_layout to its onViewClicked. Each lookup is a required one: a missing id or a view of the
 * wrong type throws here, naming the field. The two clickable views are kept in fields so unbind
 * can remove their listeners later. unbind clears the target's view fields and may run only once.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class DownSeriesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DownSeriesActivity target;

  /**
   * The more_btn view, kept so its click listener can be removed in unbind.
   */
  private View view2131297012;

  /**
   * The sort_layout view, kept for the same reason.
   */
  private View view2131297352;

  @UiThread
  public DownSeriesActivity_ViewBinding(DownSeriesActivity target) {
    // Uses the activity window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownSeriesActivity_ViewBinding(final DownSeriesActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", RoundImageView.class);
    target.storyNumTv = Utils.findRequiredViewAsType(source, R.id.story_num_tv, "field 'storyNumTv'", TextView.class);
    target.logoLayout = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'logoLayout'", RelativeLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sentenceTv = Utils.findRequiredViewAsType(source, R.id.sentence_tv, "field 'sentenceTv'", TextView.class);
    // Looked up as a plain View first, because the same view is needed both as the typed field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", Button.class);
    view2131297012 = view;
    // The debounced listener stops a fast double tap from running onViewClicked twice, for example
    // opening the "more" screen twice or reversing the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.downNumTv = Utils.findRequiredViewAsType(source, R.id.down_num_tv, "field 'downNumTv'", TextView.class);
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
    target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownSeriesActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.logoIv = null;
    target.storyNumTv = null;
    target.logoLayout = null;
    target.nameTv = null;
    target.sentenceTv = null;
    target.moreBtn = null;
    target.downNumTv = null;
    target.sortIv = null;
    target.sortTv = null;
    target.sortLayout = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click listeners.
    view2131297012.setOnClickListener(null);
    view2131297012 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
  }
}
