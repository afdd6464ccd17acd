/*
 * Fills NewGuideActivity's banner and button fields from a view tree by id, failing if a view is
 * missing or of the wrong type. unbind clears both fields. No click listeners are set here; the
 * activity attaches its own in initEvent. unbind may be called only once.
 */
package cn.telbevo.pstch.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

import com.stx.xhb.xbanner.XBanner;

public class NewGuideActivity_ViewBinding implements Unbinder {
  private NewGuideActivity target;

  @UiThread
  public NewGuideActivity_ViewBinding(NewGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuideActivity_ViewBinding(NewGuideActivity target, View source) {
    this.target = target;

    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xBanner'", XBanner.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGuideActivity target = this.target;
    // Fails on a second call because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBanner = null;
    target.btn = null;
  }
}
