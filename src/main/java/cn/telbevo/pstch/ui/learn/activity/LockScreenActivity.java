/*
 * Reads all its state from GllPlayService's static fields on each redraw. It redraws on every
 * UPDATE_ACTION or MUSIC_CURRENT broadcast, so it follows story changes and the pause state
 * without keeping its own copy. The buttons go through GllPlayActivity.control, which sends the
 * same commands the play screen sends. The receiver registered in onCreateActivity is removed in
 * onDestroy.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;

/**
 * 锁屏播放: shown over the lock screen while a story plays (GllPlayService starts it when the
 * screen goes off). It shows the story and offers previous, play/pause and next.
 */
public class LockScreenActivity extends BaseActivity {

    @BindView(R.id.cover_iv)
    CircleImageView coverIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.play_btn)
    ImageButton playBtn;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_lock_screen;
    }

    @Override
    public void initConfig() {
        super.initConfig();
        // Set in initConfig, before the content appears, so the window shows over the keyguard and
        // dismisses a non-secure one.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.UPDATE_ACTION);
        filter.addAction(ReceiverCommon.MUSIC_CURRENT);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
        showStory();
    }

    private void showStory() {
        AllStory story = GllPlayService.getPlayingStory();
        // With no story, the old cover and name stay, but the button still follows isPause.
        if (story != null) {
            coverIv.setImageUrl(story.getImgurl(), R.mipmap.story_loading_error);
            nameTv.setText(story.getName());
        }
        // While paused it shows the play icon; while playing, the pause icon.
        playBtn.setImageResource(GllPlayService.isPause ? R.mipmap.learn_play_ing_lock_btn : R.mipmap.learn_play_pause_lock_btn);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Which action arrived doesn't matter: both cause a full redraw, so the button follows
            // each progress broadcast.
            showStory();
        }
    };

    @OnClick({R.id.play_last, R.id.play_btn, R.id.play_next, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_last:
                GllPlayActivity.control(activity, -1);
                break;
            case R.id.play_btn:
                GllPlayActivity.control(activity, 0);
                break;
            case R.id.play_next:
                GllPlayActivity.control(activity, 1);
                break;
            default:
                // Among the bound ids only close_btn reaches this branch, and it just closes the
                // screen without sending the service any command.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }
}
