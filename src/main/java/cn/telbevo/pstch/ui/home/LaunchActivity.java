/*
 * Picks the first screen after the splash. Once LogoutTask is initialized, the privacy agreement
 * must be accepted, either already stored or through PrivacyAgreementActivity's result. After
 * that, routing goes to the guide for a new version name, to login when credentials are missing,
 * to HomeActivity for a matching deep link, or to the ad or home screen.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.handle.LogoutTask;
import cn.telbevo.pstch.ui.home.bean.LaunchAd;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.ui.login.PrivacyAgreementActivity;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class LaunchActivity extends BaseActivity {



    /**
     * Request code for the privacy screen; onActivityResult acts only when it matches together
     * with RESULT_OK.
     */
    private int RESULT_PRIVACY = 0;
    private Handler handler = new Handler();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_launch;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        //日志退出初始化
        LogoutTask.getInstance().init();

        //隐私政策
        initPrivacyAgreement();

    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed initData so that a destroyed splash does not start another
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f)
                .transparentNavigationBar()
                .init();
    }



    private void initPrivacyAgreement() {
        //privacyAgreement
        if (SharePrefUtil.getInstance().getUserPrivacy()) {
            // Users who already accepted wait 2000 ms on the splash before routing.
            handler.postDelayed(() -> initData(), 2000);
        } else {
            launchPrivacy();
        }
    }

    private void initData() {
        String firstLaunchVersion = SharePrefUtil.getInstance().get("appFirstLaunch", "");
        // The guide is shown whenever the stored first-launch version differs from the current
        // versionName, including when nothing has been stored yet.
        if (AppUtils.getAppVersionName().equals(firstLaunchVersion)) {
            launchMain();
        } else {
            launchHelp();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RESULT_PRIVACY) {
            // A missing state counts as 1 and continues routing; any other value finishes the
            // activity and kills the process.
            int state = data.getIntExtra("state", 1);
            if (state == 1) {
                initData();
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        }
    }


    private void launchMain() {
        String userId = SharePrefUtil.getInstance().getUserId();
        String userToken = SharePrefUtil.getInstance().getUserToken();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
            // A handled deep link has already started HomeActivity, so this screen only finishes.
            if (htmlToApp()) {
                finish();
                return;
            }
            String launchAdJson = SharePrefUtil.getInstance().get("appLaunchAdJson", "");
            List<LaunchAd> launchAds = GsonUtil.getInstance().toListObject(launchAdJson, LaunchAd.class);
            // With no stored launch ads the user goes straight home; otherwise AdActivity is
            // opened first.
            if (launchAds == null || launchAds.size() == 0) {
                gotoActivity(HomeActivity.class, true);
            } else {
                gotoActivity(AdActivity.class, true);
            }
        } else {
            gotoActivity(LoginActivity.class, true);
        }
    }

    private void launchHelp() {
        gotoActivity(NewGuideActivity.class, true);
    }

    private void launchPrivacy() {
        Intent intent = new Intent(activity, PrivacyAgreementActivity.class);
        startActivityForResult(intent, RESULT_PRIVACY);
    }

    /**
     * 应用页面跳转处理
     */
    private boolean htmlToApp() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null){
            String host = data.getHost();
            // Only links whose host is exactly "app.example" are handled.
            if (!TextUtils.isEmpty(host) && "app.example".equals(host)){
                Intent htmlIntent = new Intent(this, HomeActivity.class);
                htmlIntent.putExtra("htmlUri", data);
                // NEW_TASK with CLEAR_TOP clears any activities above an existing HomeActivity.
                // The uri is read there either in initData on creation or in onNewIntent.
                htmlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(htmlIntent);
                return true;
            }
        }
        return false;
    }
}
