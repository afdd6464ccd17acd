/*
 * Looks up the activity's title bar, progress bar, list and refresh views in a given root, stores
 * them in its fields, and sends clicks from five title views to onViewClicked. The constructor
 * does all the binding. unbind later nulls the same fields and detaches the listeners, and it may
 * run only once.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ClassAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ClassAlbumActivity target;

  /**
   * Views that got click listeners, kept so unbind can remove them.
   */
  private View leftIconView;
  private View centerTextView;
  private View textMarkView;
  private View rightIcon2View;
  private View rightIconView;

  @UiThread
  public ClassAlbumActivity_ViewBinding(ClassAlbumActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAlbumActivity_ViewBinding(final ClassAlbumActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or the view has another type, so the layout
    // and the fields must stay in step.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    // The description string names both the field and the method and only appears in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.title_left_icon, "field 'titleLeftIcon' and method 'onViewClicked'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_left_icon, "field 'titleLeftIcon'", ImageButton.class);
    leftIconView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, which
    // forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_center_text, "field 'titleCenterText' and method 'onViewClicked'");
    target.titleCenterText = Utils.castView(view, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    centerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_text_mark, "field 'titleTextMark' and method 'onViewClicked'");
    target.titleTextMark = Utils.castView(view, R.id.title_text_mark, "field 'titleTextMark'", ImageView.class);
    textMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.title_progressbar, "field 'progressbar'", ProgressBar.class);
    // If the activity sets its own listener on this icon afterwards, that one replaces this.
    view = Utils.findRequiredView(source, R.id.title_right_icon2, "field 'titleRightIcon2' and method 'onViewClicked'");
    target.titleRightIcon2 = Utils.castView(view, R.id.title_right_icon2, "field 'titleRightIcon2'", ImageView.class);
    rightIcon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_icon, "field 'titleRightIcon' and method 'onViewClicked'");
    target.titleRightIcon = Utils.castView(view, R.id.title_right_icon, "field 'titleRightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.class_ablum_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.class_ablum_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAlbumActivity target = this.target;
    // A second unbind throws instead of failing on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.titleView = null;
    target.titleLeftIcon = null;
    target.titleCenterText = null;
    target.titleTextMark = null;
    target.progressbar = null;
    target.titleRightIcon2 = null;
    target.titleRightIcon = null;
    target.recycle = null;
    target.refresh = null;

    // The listeners are removed before the saved views are released, since each listener holds the
    // target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    centerTextView.setOnClickListener(null);
    centerTextView = null;
    textMarkView.setOnClickListener(null);
    textMarkView = null;
    rightIcon2View.setOnClickListener(null);
    rightIcon2View = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
