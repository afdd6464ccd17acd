/*
 * Attaches SettingHomeActivity to its views. Every field is looked up by id under a root view. The
 * six tappable views share one debouncing listener path into onViewClicked(View), which branches
 * on the view's id. unbind() nulls the activity's fields, then detaches the six listeners through
 * the references kept here. The one-argument constructor searches the window's decor view, so it
 * can only run once the content view exists, and a second unbind() throws.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class SettingHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). It marks the binding as live or cleared.
   */
  private SettingHomeActivity target;

  /**
   * One reference per listened view, so unbind() can detach listeners without reading the
   * activity's already-nulled fields.
   */
  private View newMessageReminderClick;
  private View currencyClick;
  private View setPasswordClick;
  private View helpCenterClick;
  private View checkNewVersionClick;
  private View loginOutClick;

  @UiThread
  public SettingHomeActivity_ViewBinding(SettingHomeActivity target) {
    // The whole window is searched, so ids only need to exist somewhere in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingHomeActivity_ViewBinding(final SettingHomeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.me_setting_title, "field 'title'", TitleBarView.class);
    // Lookup and cast are separate steps so the same View can be both stored in the field and
    // given a listener. Each step throws IllegalStateException with the quoted description on
    // failure.
    view = Utils.findRequiredView(source, R.id.set_new_message_reminder, "field 'newMessageReminder' and method 'onViewClicked'");
    target.newMessageReminder = Utils.castView(view, R.id.set_new_message_reminder, "field 'newMessageReminder'", RelativeLayout.class);
    newMessageReminderClick = view;
    // Debouncing ignores a rapid second tap until the first has been handled, so one double tap
    // cannot open a row's screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_currency, "field 'currency' and method 'onViewClicked'");
    target.currency = Utils.castView(view, R.id.set_currency, "field 'currency'", RelativeLayout.class);
    currencyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password, "field 'setPassword' and method 'onViewClicked'");
    target.setPassword = Utils.castView(view, R.id.set_password, "field 'setPassword'", RelativeLayout.class);
    setPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_center, "field 'helpCenter' and method 'onViewClicked'");
    target.helpCenter = Utils.castView(view, R.id.help_center, "field 'helpCenter'", RelativeLayout.class);
    helpCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_new_version, "field 'checkNewVersion' and method 'onViewClicked'");
    target.checkNewVersion = Utils.castView(view, R.id.check_new_version, "field 'checkNewVersion'", RelativeLayout.class);
    checkNewVersionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    // The logout view is cast to TextView, unlike the RelativeLayout rows. A layout that changes
    // its type fails here.
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", TextView.class);
    loginOutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views used by the update marker and the version label; they get no listener.
    target.redMarkIv = Utils.findRequiredViewAsType(source, R.id.setting_mark_iv, "field 'redMarkIv'", TextView.class);
    target.versionCodeTv = Utils.findRequiredViewAsType(source, R.id.version_code_tv, "field 'versionCodeTv'", TextView.class);
    target.versionNoticeTv = Utils.findRequiredViewAsType(source, R.id.version_notice_tv, "field 'versionNoticeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingHomeActivity target = this.target;
    // A repeated unbind fails at once instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.newMessageReminder = null;
    target.currency = null;
    target.setPassword = null;
    target.helpCenter = null;
    target.checkNewVersion = null;
    target.loginOut = null;
    target.redMarkIv = null;
    target.versionCodeTv = null;
    target.versionNoticeTv = null;

    // Detaching removes listeners that capture the activity, so views outliving it don't keep it
    // reachable.
    newMessageReminderClick.setOnClickListener(null);
    newMessageReminderClick = null;
    currencyClick.setOnClickListener(null);
    currencyClick = null;
    setPasswordClick.setOnClickListener(null);
    setPasswordClick = null;
    helpCenterClick.setOnClickListener(null);
    helpCenterClick = null;
    checkNewVersionClick.setOnClickListener(null);
    checkNewVersionClick = null;
    loginOutClick.setOnClickListener(null);
    loginOutClick = null;
  }
}
