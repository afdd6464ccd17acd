/*
 * Connects HkImagePreviewActivity's fields to its layout views and routes taps on the back and
 * edit buttons to onViewClicked. The one-argument constructor binds against the window's decor
 * view, so it works only after the content view is set. Every lookup is required, so a missing id
 * fails at bind time. unbind nulls every field, detaches both listeners and may run only once.
 */
package cn.telbevo.pstch.ui.notify;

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

public class HkImagePreviewActivity_ViewBinding implements Unbinder {
  private HkImagePreviewActivity target;

  /**
   * Kept so unbind can remove the listeners it attached. saveBtn gets no listener and so has no
   * such field.
   */
  private View backBtnView;

  private View editBtnView;

  @UiThread
  public HkImagePreviewActivity_ViewBinding(HkImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HkImagePreviewActivity_ViewBinding(final HkImagePreviewActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerFixed.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap on edit triggers
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", TextView.class);
    editBtnView = view;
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
    HkImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.viewPager = null;
    target.backBtn = null;
    target.saveBtn = null;
    target.editBtn = null;

    // Detaching the listeners keeps taps after unbind from reaching an activity whose view fields
    // are now null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
