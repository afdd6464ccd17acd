/*
 * Settings hub. It shows the installed version name and routes each row to a screen, a help web
 * page, a version check or a logout confirmation. VersionPresenter answers a check through
 * resultVersionUpdate, which opens VersionUpdateActivity only when the reported version code is
 * higher than the installed one, then refreshes the update marker. The marker compares a version
 * code stored in shared preferences under "appVersionCode" with the installed one. Logout goes
 * through LoginPresenter and then LogoutTask.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.handle.LogoutTask;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.home.VersionUpdateActivity;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.ui.home.mvp.IVersionView;
import cn.telbevo.pstch.ui.home.mvp.VersionPresenter;
import cn.telbevo.pstch.ui.login.mvp.LoginPresenter;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalDialog;

/** description：设置页面
 */

@CreatePresenter(presenter = {LoginPresenter.class, VersionPresenter.class})
public class SettingHomeActivity extends BaseActivity implements IVersionView {

    @BindView(R.id.me_setting_title)
    TitleBarView title;

    @BindView(R.id.set_new_message_reminder)
    RelativeLayout newMessageReminder;

    @BindView(R.id.set_currency)
    RelativeLayout currency;

    @BindView(R.id.set_password)
    RelativeLayout setPassword;

    @BindView(R.id.help_center)
    RelativeLayout helpCenter;

    @BindView(R.id.check_new_version)
    RelativeLayout checkNewVersion;

    @BindView(R.id.login_out)
    TextView loginOut;

    @BindView(R.id.setting_mark_iv)
    TextView redMarkIv;

    @BindView(R.id.version_code_tv)
    TextView versionCodeTv;

    @BindView(R.id.version_notice_tv)
    TextView versionNoticeTv;

    // Both presenters are listed in @CreatePresenter. mPresenter serves logout and vPresenter the
    // version check.
    @PresenterVariable
    private LoginPresenter mPresenter;

    @PresenterVariable
    private VersionPresenter vPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.me_setting_layout;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }

    private void initData() {
        title.setTitleText("设置");
        versionCodeTv.setText("当前版本号: " + AppUtils.getAppVersionName());

        // Runs on creation so the marker reflects any stored version code before a check is made.
        showVersionRemind();
    }

    private void initEven() {
        title.setLeftClick(view -> {
            finish();
        });
    }

    @OnClick({R.id.set_new_message_reminder,
            R.id.set_currency, R.id.set_password,
            R.id.help_center, R.id.check_new_version, R.id.login_out})
    public void onViewClicked(View view) {
        // One handler serves all six rows, told apart by view id. Any other id falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.set_new_message_reminder:
                gotoActivity(NewMessgeReminderActivity.class);
                break;
            case R.id.set_currency:
                gotoActivity(SetCurrencyActivity.class);
                break;
            case R.id.set_password:
                gotoActivity(SetPasswordActivity.class);
                break;
            case R.id.help_center:
                // NormalWebActivity receives the page title and address as the "title" and "url"
                // extras.
                Intent intent = new Intent(activity, NormalWebActivity.class);
                intent.putExtra("title", "帮助");
                intent.putExtra("url", "https://app.example/help/list.do");
                startActivity(intent);
                break;
            case R.id.check_new_version:
                // The answer comes back through resultVersionUpdate.
                vPresenter.versionUpdate(true);
                break;
            case R.id.login_out:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showLogoutDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定退出登录吗?");
        dialog.setLeftText("再想想");
        dialog.setRightText("退出");
        // Runs when NormalDialog reports its click. The presenter's logout is called first, then
        // the shared LogoutTask instance is initialised before it executes.
        dialog.setOnClickListener(view -> {
            mPresenter.logout();
            LogoutTask.getInstance().init();
            LogoutTask.getInstance().execute();
        });
        // Shown through the support fragment manager under the tag "logout".
        dialog.show(getSupportFragmentManager(), "logout");
    }

    @Override
    public void resultVersionUpdate(Version version) {
        if (version != null) {
            // An update is offered only for a strictly higher code. For example, reported 12
            // against installed 12 shows the up-to-date toast, while 13 opens the update screen.
            int appVersioCode = AppUtils.getAppVersioCode();
            String appVersionName = AppUtils.getAppVersionName();
            if (version.getVersionCode() > appVersioCode) {
                showVersionUpdate(version);
            } else {
                showToastMsg("当前版本号" + appVersionName + ", 没有需要更新的版本!");
            }
        } else {
            showToastMsg("没有可更新内容");
        }
        // Refreshed after every result, including a null version.
        showVersionRemind();
    }
    private void showVersionUpdate(Version version) {
        Intent intent = new Intent(activity, VersionUpdateActivity.class);
        // Passing Version as an extra requires it to be Serializable or Parcelable.
        intent.putExtra("version", version);
        startActivity(intent);
    }

    /**
     * 显示更新提醒
     */
    private void showVersionRemind() {
        // Defaults to the installed code when nothing is stored, so the mark stays hidden and the
        // notice stays shown until a higher code is saved.
        int preferenceAppVersionCode = SharePrefUtil.getInstance().get("appVersionCode",
                AppUtils.getAppVersioCode());
        int currentAppVersionCode = AppUtils.getAppVersioCode();
        // Mark and notice always have opposite visibility. For example, stored 15 and installed 14
        // show the mark and hide the notice.
        redMarkIv.setVisibility(preferenceAppVersionCode > currentAppVersionCode ?
                View.VISIBLE : View.GONE);

        versionNoticeTv.setVisibility(preferenceAppVersionCode > currentAppVersionCode ? View.GONE : View.VISIBLE);
    }
}
