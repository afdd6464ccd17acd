/*
 * An activity shown as a dialog that asks whether stories may play over the network. It reuses the
 * layout of GllStoreDownloadDialog. The close button only finishes it. Cancel saves the store-play
 * switch as true and confirm sets BaseApplication.isNetworkPlay to true, and both then send
 * GLL_NETWORK_PLAY_ACTION before finishing.
 */
package cn.telbevo.pstch.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class LearnStoryNetworkPlayDialog extends BaseActivity {
    @BindView(R.id.close_btn)
    Button closeBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.normal_dialog_text)
    TextView normalDialogText;
    @BindView(R.id.normal_dialog_cancel)
    Button cancel;
    @BindView(R.id.normal_dialog_done)
    Button done;

    /**
     * The creation and config hooks are empty; all behaviour comes from the bound views and the
     * click handler.
     */
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initConfig() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_learn_story_play;
    }

    @OnClick({R.id.close_btn, R.id.normal_dialog_cancel, R.id.normal_dialog_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.normal_dialog_cancel:
                // Cancel stores the switch through SharePrefUtil instead of changing the in-memory
                // flag that confirm sets.
                SharePrefUtil.getInstance().saveStorePlaySwitch(true);
                BroadcastUtils.sendBroadcast(this, ReceiverCommon.GLL_NETWORK_PLAY_ACTION, null);
                finish();
                break;
            case R.id.normal_dialog_done:
                BaseApplication.isNetworkPlay = true;
                // Both branches send the same action with no extras, so a receiver cannot tell
                // from the intent which button was pressed.
                BroadcastUtils.sendBroadcast(this, ReceiverCommon.GLL_NETWORK_PLAY_ACTION, null);
                finish();
                break;
            default:
                break;
        }
    }
}
