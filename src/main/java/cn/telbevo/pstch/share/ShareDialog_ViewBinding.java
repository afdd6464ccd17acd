/*
 * Connects ShareDialog's four clickable views to a given root view. For each id it finds the view,
 * casts it into the dialog's field, and installs a debounced click listener that forwards to
 * onViewClicked. unbind undoes this: it clears the dialog's fields, then removes each listener
 * through the view references kept here. It may run only once.
 */
package cn.telbevo.pstch.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared.
   */
  private ShareDialog target;

  /**
   * Each view is kept here as well as in the dialog's field. unbind nulls the dialog's fields
   * first and then still needs these references to detach the listeners.
   */
  private View view7f09027b;

  private View view7f09027a;

  private View view7f090279;

  private View view7f0901b6;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. Its message names the field and
    // method involved, to identify which binding failed.
    view = Utils.findRequiredView(source, R.id.layout_share_wechat, "field 'layoutShareWechat' and method 'onViewClicked'");
    target.layoutShareWechat = Utils.castView(view, R.id.layout_share_wechat, "field 'layoutShareWechat'", LinearLayout.class);
    view7f09027b = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qq, "field 'layoutShareQq' and method 'onViewClicked'");
    target.layoutShareQq = Utils.castView(view, R.id.layout_share_qq, "field 'layoutShareQq'", LinearLayout.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_moments, "field 'layoutShareMoments' and method 'onViewClicked'");
    target.layoutShareMoments = Utils.castView(view, R.id.layout_share_moments, "field 'layoutShareMoments'", LinearLayout.class);
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_share_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.fragment_share_cancel, "field 'cancel'", TextView.class);
    view7f0901b6 = view;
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
    ShareDialog target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShareWechat = null;
    target.layoutShareQq = null;
    target.layoutShareMoments = null;
    target.cancel = null;

    // Removing the listeners means the views no longer hold a reference to the dialog after
    // unbinding.
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
