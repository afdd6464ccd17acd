/*
 * Connects the login screen's views to fields of the activity and sends clicks from four of them
 * to the activity's single onViewClicked handler. The constructor looks up each view by id under a
 * root view, casts it to the expected widget type and writes it into the activity. For each
 * clickable view it also keeps its own reference so unbind can detach the listener later. unbind
 * clears the activity fields and listeners, and works only once per instance.
 */
package cn.telbevo.pstch.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; set to null by unbind, and a null value here marks the bindings as
   * already cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three fields below serve the
   * same purpose for the other clickable views.
   */
  private View view2131296552;

  private View view2131297430;

  private View view2131296925;

  private View view2131297623;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // layout must already be inflated or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, when
    // the id is absent or the view has another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.accountEd = Utils.findRequiredViewAsType(source, R.id.account_ed, "field 'accountEd'", EditText.class);
    // Clickable views are fetched as plain View first and cast separately, because the uncast View
    // is what is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", TextView.class);
    view2131296552 = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession, so one fast double tap
    // yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same method, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'codeEd'", EditText.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'passwordEd'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_pwd, "field 'switchPwd' and method 'onViewClicked'");
    target.switchPwd = Utils.castView(view, R.id.switch_pwd, "field 'switchPwd'", TextView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.showPwdCh = Utils.findRequiredViewAsType(source, R.id.show_pwd_ch, "field 'showPwdCh'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ybt_privacy_btn, "field 'ybtPrivacyBtn' and method 'onViewClicked'");
    target.ybtPrivacyBtn = Utils.castView(view, R.id.ybt_privacy_btn, "field 'ybtPrivacyBtn'", TextView.class);
    view2131297623 = view;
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
    LoginActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.accountEd = null;
    target.codeBtn = null;
    target.codeEd = null;
    target.codeLayout = null;
    target.passwordEd = null;
    target.passwordLayout = null;
    target.switchPwd = null;
    target.loginBtn = null;
    target.showPwdCh = null;
    target.ybtPrivacyBtn = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
  }
}
