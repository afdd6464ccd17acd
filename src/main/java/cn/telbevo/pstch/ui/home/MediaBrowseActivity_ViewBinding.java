/*
 * Connects MediaBrowseActivity's fields to views found in a view tree and routes back and save
 * taps to onViewClicked. The constructor looks each view up by id and fails if one is missing or
 * of the wrong type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and listener and may be called only once.
 */
package cn.telbevo.pstch.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.viewpager.ViewPagerFixed;

public class MediaBrowseActivity_ViewBinding implements Unbinder {
  private MediaBrowseActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131296430;

  private View view2131297266;

  @UiThread
  public MediaBrowseActivity_ViewBinding(MediaBrowseActivity target) {
    // With no root given, views are looked up under the window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaBrowseActivity_ViewBinding(final MediaBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    view2131296430 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaBrowseActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.viewPager = null;
    target.backBtn = null;
    target.saveBtn = null;

    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
