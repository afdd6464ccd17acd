/*
 * Base class for MVP activities. It fills in the framework's view callbacks with a toast, a shared
 * progress dialog and a lifecycle-bound Rx transformer, and it locks portrait orientation and
 * styles the status and navigation bars. It starts and stops the analytics session on resume and
 * pause. It closes and reopens the Xlog file appender each time an activity resumes, and again
 * when an activity whose TAG contains "HomeActivity" is destroyed. The back key is routed through
 * onBackPressed, and helpers start other activities or return to HomeActivity.
 */
package cn.telbevo.pstch.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import cn.priraren.framework.base.FMvpActivity;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.ProgressUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.util.FileUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.ObservableTransformer;

public abstract class BaseActivity<P extends BasePresenter> extends FMvpActivity<P> {

    /**
     * Hands back the inherited bindToLifecycle transformer, so presenters can tie their streams to
     * this activity without knowing its concrete type.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showToastMsg(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        ProgressUtils.show(activity, msg);
    }

    @Override
    public void showLoading() {
        ProgressUtils.show(activity);
    }

    @Override
    public void hideLoading() {
        ProgressUtils.dismiss();
    }

    /**
     * Goes through onBackPressed rather than finish, so any back handling a subclass overrides
     * also runs when a presenter closes the view.
     */
    @Override
    public void killMyself() {
        onBackPressed();
    }

    @Override
    public void initConfig() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Closes the current appender before reopening it, so the logger is left with one open
        // appender. This runs on every resume of every subclass.
        Log.appenderClose();
        initXlog();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onErrorView(int type, String tip) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The match is a substring test on TAG, so any activity whose TAG contains "HomeActivity"
        // triggers the reopen.
        if(TAG.contains("HomeActivity")){
            //退出首页时关闭log日志文件并重新打开
            Log.appenderClose();
            initXlog();
        }
    }

    @Override
    public void onLoadState() {
    }

    /**
     * 返回键交给 onBackPressed 处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only by onBackPressed, and super.onKeyDown is skipped, so the default
        // back behaviour does not run a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    public void gotoActivity(Class targetClass) {
        gotoActivity(targetClass,false);
    }

    /**
     * When isFinishCurrent is true, the current activity finishes right after starting the target,
     * so it is not left on the back stack.
     */
    public void gotoActivity(Class targetClass,boolean isFinishCurrent) {
        Intent it = new Intent(activity, targetClass);
        startActivity(it);
        if(isFinishCurrent){
            finish();
        }
    }

    public void gotoActivity(Class targetClass,int requestCode) {
        Intent it = new Intent(activity, targetClass);
        startActivityForResult(it,requestCode);
    }

    /**
     * CLEAR_TOP means that if HomeActivity is already in the task, every activity above it is
     * removed and the existing home screen is brought forward.
     */
    public void gotoRootMain() {
        Intent it = new Intent(activity, HomeActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    /**
     * Opens an asynchronous Xlog appender at all levels in the folder from FileUtil, with a file
     * prefix that contains the app version code, and also echoes output to the console.
     * Log.setLogImp then routes Log calls to the new Xlog instance.
     */
    private void initXlog(){
        String mFilePath = FileUtil.getXlogFilePath();
        android.util.Log.e("testxlog", "initXlog: " +mFilePath );
        Xlog.setConsoleLogOpen(true);
        Xlog.appenderOpen(Xlog.LEVEL_ALL, Xlog.AppednerModeAsync,"tch_ps",mFilePath, "And_TCH_PS_"+ AppUtils.getAppVersioCode(),0,"");
        Log.setLogImp(new Xlog());
    }
}
