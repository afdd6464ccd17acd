/*
 * Crash screen that receives the crash details in its Intent. It shows them in a scrollable,
 * collapsible text view and offers restart and exit through CustomOnCrash. Half a second after
 * creation it deletes all cached class-zone messages and then sends a JSON crash report through
 * LogReportPresenter. The ILogReportView callbacks are empty, so the outcome of the report changes
 * nothing on screen.
 */
package cn.telbevo.pstch.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.crash.CrashConfig;
import cn.priraren.framework.crash.CustomOnCrash;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgDbUtil;
import cn.telbevo.pstch.ui.home.mvp.ILogReportView;
import cn.telbevo.pstch.ui.home.mvp.LogReportPresenter;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

@CreatePresenter(presenter = {LogReportPresenter.class})
public class CrashMainActivity extends BaseActivity implements ILogReportView {

    @BindView(R.id.show_error)
    TextView showError;
    @BindView(R.id.restart_app)
    TextView restartApp;
    @BindView(R.id.exit_app)
    TextView exitApp;
    @BindView(R.id.upload_state_tv)
    TextView uploadStateTv;
    @PresenterVariable
    private LogReportPresenter mPresenter;
    // Crash configuration read from the Intent; restart and exit both pass it back to
    // CustomOnCrash.
    private CrashConfig config;
    private Handler mHandler = new Handler();

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f) //
                .keyboardEnable(false).navigationBarColor(R.color.white).init();
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_crash_main;
    }

    @Override
    public void showLoading() {

    }

    private void initData() {
        config = CustomOnCrash.getConfigFromIntent(getIntent());
        // The same call also supplies errorDetail in the crash report. ScrollingMovementMethod
        // lets long text scroll inside the view.
        uploadStateTv.setText(CustomOnCrash.getAllErrorDetailsFromIntent(activity, getIntent()));
        uploadStateTv.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Both steps run together on the main thread after 500 ms, and the cache is cleared before
        // the report request is made.
        mHandler.postDelayed(() -> {
            clearDataCache();
            doCrashReportRequest();
        }, 500);
    }

    @OnClick({R.id.restart_app, R.id.exit_app, R.id.show_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.restart_app:
                restartApp();
                break;
            case R.id.exit_app:
                exitApp();
                break;
            case R.id.show_error:
                showErrorDetail();
                break;
        }
    }

    private void showErrorDetail() {
        // The toggle depends on the visible label, so changing one of these strings without the
        // other breaks it. trim removes any whitespace around the layout text.
        if ("展开错误信息".equals(showError.getText().toString().trim())) {
            showError.setText("关闭错误信息");
            uploadStateTv.setVisibility(View.VISIBLE);
            // The arrow icon follows the state: expanded shows the down arrow and collapsed shows
            // the up arrow.
            Drawable down = getResources().getDrawable(R.mipmap.item_down_jiantou_icon);
            showError.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
        } else {
            showError.setText("展开错误信息");
            uploadStateTv.setVisibility(View.GONE);
            Drawable right = getResources().getDrawable(R.mipmap.item_up_jiantou_icon);
            showError.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        }
    }

    private void restartApp() {
        CustomOnCrash.restartApplication(activity, config);
    }

    private void exitApp() {
        CustomOnCrash.closeApplication(activity, config);
    }

    @Override
    public void resultCrashError() {
    }

    private void doCrashReportRequest() {
        // The report fields are the logged-in mobile number, the app version code, the time of
        // sending in milliseconds, a fixed appType of 2, the error type and the full error
        // details.
        Map<String, String> params = new HashMap<>();
        params.put("name", SharePrefUtil.getInstance().getLoginMobile());
        params.put("versionCode", String.valueOf(AppUtils.getAppVersioCode()));
        params.put("errorTime", String.valueOf(System.currentTimeMillis()));
        params.put("appType", "2");
        params.put("errorName", CustomOnCrash.getErrorTypeFromIntent(getIntent()));
        params.put("errorDetail", CustomOnCrash.getAllErrorDetailsFromIntent(activity, getIntent()));

        // The map is turned into one JSON string and sent as a single argument.
        String jsonInfo = GsonUtil.getInstance().toJson(params);
        mPresenter.crashErrorReport(jsonInfo);
    }

    private void clearDataCache() {
        ClasszoneMsgDbUtil.getInstance().deleteAllMsg();
    }

}
