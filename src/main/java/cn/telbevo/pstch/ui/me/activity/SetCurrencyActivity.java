/*
 * Shows general settings: two storage switches read from and written to shared preferences, and a
 * class-zone section shown only when the local database holds at least one class-zone unit.
 * Further rows open the class-zone manager, the comment settings screen or a clear-cache
 * confirmation. Switch changes are saved immediately through listeners that are attached after the
 * initial checked states are applied.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneCommentSetActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneManagerActivity;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import java.util.List;

/**
 * 我的-设置-通用
 */
public class SetCurrencyActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    //GSM模块播放音频 switch
    @BindView(R.id.gsm_play_audio_check)
    CheckBox playAudioCheck;
    //GSM模块存储视频 switch
    @BindView(R.id.gsm_play_video_check)
    CheckBox playVideoCheck;
    @BindView(R.id.gsm_play_audio)
    RelativeLayout gsmPlayAudio;
    @BindView(R.id.gsm_play_video)
    RelativeLayout gsmPlayVideo;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.classzone_manager_layout)
    LinearLayout managerLayout;
    @BindView(R.id.classzone_manager)
    RelativeLayout classzoneManager;
    @BindView(R.id.classzone_comment_setting)
    RelativeLayout classzoneCommentSetting;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_me_set_currency;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }

    private void initData() {
        titleView.setTitleText("通用");
        // Both switch states are read with the activity as an argument, while the save calls take
        // only the new value.
        boolean isCheckAudio = SharePrefUtil.getInstance().getStorePlaySwitch(activity);
        boolean isCheckod = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
        // Checked states are set before initEven attaches listeners, so loading does not trigger a
        // save.
        playAudioCheck.setChecked(isCheckAudio);
        playVideoCheck.setChecked(isCheckod);

        // Example: an empty unit list sets managerLayout to GONE, while one or more units make it
        // visible.
        List<UnitInfo> list = UnitInfoAuthDbUtil.getInstance().queryAllClasszoneUnit();
        managerLayout.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

    }

    private void initEven() {
        titleView.setLeftClick(v -> finish());
        playAudioCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().saveStorePlaySwitch(isChecked);
        });
        playVideoCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().saveStoreDownloadSwitch(isChecked);
        });
    }


    /**
     * The three ids are routed here by the annotation. An id added to the list also needs a case
     * below, or it falls to default and does nothing.
     */
    @OnClick({R.id.classzone_comment_setting, R.id.clear_cache, R.id.classzone_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classzone_manager:
                gotoActivity(ClasszoneManagerActivity.class);
                break;
            case R.id.clear_cache:
                showClearCacheDialog();
                break;
            case R.id.classzone_comment_setting:
                gotoActivity(ClasszoneCommentSetActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 显示清除缓存弹窗
     */
    private void showClearCacheDialog() {
        // The dialog is final so the click lambda can dismiss it.
        final NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定要清除缓存吗?");
        normalDialog.setOnClickListener(v -> {
            showToastMsg("清除成功!");
            normalDialog.dismiss();
        });
        // The listener is set before show, so it is in place when the dialog appears.
        normalDialog.show(getSupportFragmentManager(), "clear_cache");
    }
}
