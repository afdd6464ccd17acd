/*
 * Lets the user view and change notification preferences. Five boolean flags are read from shared
 * preferences into check boxes at start, and each box writes its flag back as soon as it is
 * toggled. The master notification box also shows or hides the voice and vibration rows, both when
 * loading and when toggled, so those rows are visible only while notifications are on. Tapping the
 * new-message row opens the system settings page for the app.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * 新消息提醒
 */
public class NewMessgeReminderActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    //是否接受消息通知
    @BindView(R.id.receive_message_notifications)
    CheckBox receiveMessageNotifications;
    @BindView(R.id.voice_remind)
    CheckBox voiceCh;
    @BindView(R.id.shock_remind)
    CheckBox shockCh;
    @BindView(R.id.night_no_disturb)
    CheckBox nightNoDisturb;
    @BindView(R.id.classzone_photo_refresh)
    CheckBox classzonePhotoRefresh;
    @BindView(R.id.voice_layout)
    RelativeLayout voiceLayout;
    @BindView(R.id.shock_layout)
    LinearLayout shockLayout;
    @BindView(R.id.new_msg_layout)
    RelativeLayout newMsgLayout;
    //设备类型
    private int deviceType = 1;
    //是否接受消息通知
    private int accept = 0;
    //夜晚是否免打扰
    private int disturbanceAtNight = 0;
    //空间更新新消息提醒
    private int qMsgNew = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_me_new_message_reminder;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }

    private void initData() {
        titleView.setTitleText("新消息提醒");

        // These defaults apply when a key was never saved: the reminder and do-not-disturb flags
        // start off, while voice, vibration and class-zone alerts start on.
        boolean messageReminder = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_REMINDER, false);
        boolean messageVoice = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_VOICE, true);
        boolean messageVibration = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_VIBRATION, true);
        boolean messageDisturb = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_DISTURB, false);
        boolean messageClasszone = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.CLASSZONE_NEW_MSG, true);

        // Boxes are checked here before initEven registers any listener, so loading does not write
        // the same values straight back to preferences.
        receiveMessageNotifications.setChecked(messageReminder);
        // Example: with the reminder flag false, the voice and vibration rows are GONE even if
        // their own stored flags are true. Those flags are kept and reappear unchanged when the
        // reminder is switched on again.
        voiceLayout.setVisibility(messageReminder ? View.VISIBLE : View.GONE);
        shockLayout.setVisibility(messageReminder ? View.VISIBLE : View.GONE);
        voiceCh.setChecked(messageVoice);
        shockCh.setChecked(messageVibration);
        nightNoDisturb.setChecked(messageDisturb);
        classzonePhotoRefresh.setChecked(messageClasszone);
    }

    private void initEven() {
        titleView.setLeftClick(v -> finish());
        newMsgLayout.setOnClickListener(v -> {
            try {
                // gotoAppSetting can throw NameNotFoundException. The exception is only printed,
                // so the tap then has no visible effect.
                SysUtils.gotoAppSetting(activity);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        });
        // Every toggle is persisted at once; there is no save step or cancel path on this screen.
        receiveMessageNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_REMINDER, isChecked);
            voiceLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            shockLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        voiceCh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_VOICE, isChecked);
        });
        shockCh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_VIBRATION, isChecked);
        });
        nightNoDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.MESSAGE_NEW_DISTURB, isChecked);
        });
        classzonePhotoRefresh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.CLASSZONE_NEW_MSG, isChecked);
        });
    }
}
