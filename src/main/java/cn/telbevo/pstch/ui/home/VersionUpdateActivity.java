/*
 * Shows a new-version notice read from the Intent and either starts a background download or
 * installs an APK already on disk. initDate picks between these by checking for a saved APK whose
 * MD5 matches the version's, and sets the button label to match. update later reads that label
 * back to choose the action. Back is blocked, so the close button and the update button are the
 * only ways out; the close button is shown only when the update is not forced.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.ui.home.services.VersionUpdateService;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.util.PermissionsUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.io.File;

public class VersionUpdateActivity extends BaseActivity {
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.wifi_tv)
    TextView wifiTv;
    @BindView(R.id.update_btn)
    TextView updateBtn;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.close_btn)
    ImageButton closeBtn;
    private Version version;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_version_update;
    }

    @Override
    public void initConfig() {
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initDate();
    }

    @Override
    public void onBackPressed() {
        //不允许返回键关闭
    }

    private void initDate() {
        version = (Version) getIntent().getSerializableExtra("version");
        contentTv.setText(version.getContent());
        // forceUpdate 0 means the update is optional; any other value hides the close button.
        closeBtn.setVisibility(version.getForceUpdate() == 0 ? View.VISIBLE : View.GONE);
        if (isAutoInstall()) {
            wifiTv.setVisibility(View.VISIBLE);
            updateBtn.setText("立即安装");
        } else {
            wifiTv.setVisibility(View.GONE);
            updateBtn.setText("立即更新");
        }

    }

    @OnClick({R.id.close_btn, R.id.update_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn://关闭按钮
                finish();
                break;
            case R.id.update_btn://更新按钮
                PermissionsUtil.openSDPermissions(activity, isSuccess -> update());
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentNavigationBar().init();
    }

    /**
     * 更新新版本 - 启动Service后台下载新的版本，或安装已下载的安装包
     */
    private void update() {
        // The action follows the label set in initDate, so the two label strings must stay
        // identical.
        if ("立即更新".equals(updateBtn.getText().toString().trim())) {
            Intent serviceintent = new Intent(activity, VersionUpdateService.class);
            serviceintent.putExtra("version", version);
            // The service is told to install once its download finishes.
            serviceintent.putExtra("isAutoInstall", true);
            startService(serviceintent);
        } else {
            SysUtils.installApk(activity, apkFile());
        }
        // Closes in both branches, whether the download started or the installer opened.
        finish();
    }


    /**
     * 下载完成，是否自动安装，下载文件已存在且MD5值相同采取自动安装
     */
    private boolean isAutoInstall() {
        File apk = apkFile();
        // Installing is offered only when the file exists and its MD5 matches
        // version.getMd5code().
        return apk != null && apk.exists() && Md5.checkFileMD5(apk, version.getMd5code());
    }


    private File apkFile() {
        // The path depends only on the version name, so a file saved earlier for this version is
        // found again.
        return new File(FileUtil.createApkPath(version.getVersionName()));
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-downs return false without calling super, so the base key handling never sees
        // them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
