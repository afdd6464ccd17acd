/*
 * Connects VersionUpdateActivity's five fields to views found in a view tree and sends taps on the
 * update and close buttons to onViewClicked. Each view is looked up by id, and the call fails if
 * it is missing or of the wrong type. The two clickable views are kept so unbind can detach their
 * listeners. unbind then clears every field and may be called only once.
 */
package cn.telbevo.pstch.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  private VersionUpdateActivity target;

  /**
   * Holds the update button so unbind can remove its listener.
   */
  private View view2131297574;

  /**
   * Holds the close button for the same reason.
   */
  private View view2131296550;

  @UiThread
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    // Views are found under the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.wifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'wifiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", TextView.class);
    view2131297574 = view;
    // Rapid repeat taps are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageButton.class);
    view2131296550 = view;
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
    VersionUpdateActivity target = this.target;
    // Fails on a second call because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.wifiTv = null;
    target.updateBtn = null;
    target.rootView = null;
    target.closeBtn = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
