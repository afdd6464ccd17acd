/*
 * Connects the privacy screen's text view and two buttons to the activity's fields and sends both
 * button clicks to its single onViewClicked handler. The two button views are also kept here so
 * unbind can remove their listeners. unbind nulls the activity fields, detaches both listeners and
 * throws if called a second time.
 */
package cn.telbevo.pstch.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  private PrivacyAgreementActivity target;

  /**
   * Held only so unbind can clear the listener on this view; the next field does the same for the
   * other button.
   */
  private View view2131296489;

  private View view2131296567;

  @UiThread
  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
    // The decor view root means the layout must already be set, or the required lookups throw
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The text view gets no listener here; taps on its links are handled by the spans the activity
    // sets.
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confim_btn, "field 'confimBtn' and method 'onViewClicked'");
    target.confimBtn = Utils.castView(view, R.id.confim_btn, "field 'confimBtn'", TextView.class);
    view2131296567 = view;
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
    PrivacyAgreementActivity target = this.target;
    // Guards against a second unbind, after which the stored views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyText = null;
    target.cancelBtn = null;
    target.confimBtn = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
