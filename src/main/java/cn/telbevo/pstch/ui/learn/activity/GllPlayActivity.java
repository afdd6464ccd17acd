/*
 * Renders the play-list entry at GllPlayService.currentPlay and keeps the screen current from the
 * service's broadcasts, reading the service's static playList, currentPlay and isPause fields
 * directly. User actions go back to the service as intents from serviceIntent, whose MSG code
 * picks the command. control and download are static so the lock screen and the series download
 * list reuse them. The receiver registered in onCreateActivity must be removed in onDestroy.
 * Collect toggles go out through the presenter and come back in resultStoryCollect, which flips
 * the local flag and redraws.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.interfaces.StoryCollectView;
import cn.telbevo.pstch.ui.learn.mvp.LearnStoryCollectPresenter;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.ui.learn.share.GllStoryShare;
import cn.telbevo.pstch.ui.learn.utils.ServiceCommon;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.GllPlayDigestDialog;
import cn.telbevo.pstch.view.dialog.GllPlayModelDailog;
import cn.telbevo.pstch.view.dialog.GllPlayQueDialog;
import cn.telbevo.pstch.view.dialog.GllStoreDownloadDialog;

/**
 * 播放界面: shows the story GllPlayService is playing and drives the service (play and pause,
 * previous and next, seek, sleep timer, play queue). It follows the service's UPDATE_ACTION,
 * MUSIC_CURRENT, MUSIC_DURATION and TIMING_SETTING_ACTION broadcasts.
 */
@CreatePresenter(presenter = LearnStoryCollectPresenter.class)
public class GllPlayActivity extends BaseActivity implements StoryCollectView {

    @PresenterVariable
    LearnStoryCollectPresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.series_iv)
    RoundImageView seriesIv;
    @BindView(R.id.ser_name_tv)
    TextView serNameTv;
    @BindView(R.id.ser_text_tv)
    TextView serTextTv;
    @BindView(R.id.series_layout)
    LinearLayout seriesLayout;
    @BindView(R.id.cover_iv)
    CircleImageView coverIv;
    @BindView(R.id.favorite_icon)
    ImageView favoriteIcon;
    @BindView(R.id.favorite_text)
    TextView favoriteText;
    @BindView(R.id.favorite_btn)
    LinearLayout favoriteBtn;
    @BindView(R.id.download_icon)
    ImageView downloadIcon;
    @BindView(R.id.download_text)
    TextView downloadText;
    @BindView(R.id.download_btn)
    LinearLayout downloadBtn;
    @BindView(R.id.comment_icon)
    ImageView commentIcon;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.comment_num_text)
    TextView commentNumText;
    @BindView(R.id.comment_btn)
    RelativeLayout commentBtn;
    @BindView(R.id.digest_btn)
    LinearLayout digestBtn;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.now_time)
    TextView nowTime;
    @BindView(R.id.count_time)
    TextView countTime;
    @BindView(R.id.play_timing_icon)
    ImageView playTimingIcon;
    @BindView(R.id.play_timing_text)
    TextView playTimingText;
    @BindView(R.id.play_timing_btn)
    LinearLayout playTimingBtn;
    @BindView(R.id.play_btn)
    Button playBtn;
    @BindView(R.id.play_list_btn)
    LinearLayout playListBtn;
    @BindView(R.id.play_last)
    Button playLast;
    @BindView(R.id.play_next)
    Button playNext;

    /** The story on screen; null while the play list is empty. */
    private AllStory story;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_gll_play;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // This is a placeholder until showStory puts the story name here. It stays if the play
        // list is empty or currentPlay is out of range.
        titleView.setTitleText("正在播放");
        titleView.setLeftClick(v -> finish());
        titleView.setRightText("分享");
        // Sharing does nothing while no story is shown.
        titleView.setRightClick(v -> {
            if (story != null) {
                new GllStoryShare().share(activity, story);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // A seek is sent as MSG 7 with the current position and the bar's progress. The
                // bar's max comes from MUSIC_DURATION and its progress from currentTime, so the
                // value is in the units the service reports.
                Intent intent = serviceIntent(activity, 7, GllPlayService.currentPlay);
                intent.putExtra("progress", bar.getProgress());
                startService(intent);
            }
        });
        // Only these four actions reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.UPDATE_ACTION);
        filter.addAction(ReceiverCommon.MUSIC_CURRENT);
        filter.addAction(ReceiverCommon.MUSIC_DURATION);
        filter.addAction(ReceiverCommon.TIMING_SETTING_ACTION);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
        // Draws whatever the service already holds. If it has not picked a story yet, the range
        // check in showStory leaves the views blank until a MUSIC_CURRENT broadcast triggers a
        // redraw.
        showStory(GllPlayService.currentPlay);
        // The service broadcasts the progress every second while it lives; a command from here
        // would also reset its list position, which a story just started may not have reached.
        showTiming();
    }

    /** An intent for GllPlayService through its action, with the message and list position. */
    static Intent serviceIntent(Context context, int msg, int position) {
        // setPackage limits the action intent to this app's package, because startService rejects
        // implicit service intents from Android 5.0 on.
        Intent intent = new Intent(ServiceCommon.LAUNCHER_PLAY_SERVICE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("MSG", msg);
        intent.putExtra("listPosition", position);
        return intent;
    }

    /** Sends play/pause (1 step 0), previous (step -1) or next (step 1) to the service. */
    static void control(Context context, int step) {
        List<AllStory> list = GllPlayService.playList;
        // With an empty list nothing is sent, which also keeps the modulo below from dividing by
        // zero.
        if (list.isEmpty()) {
            return;
        }
        // Adding list.size() before the modulo keeps the index non-negative. With 3 stories and
        // currentPlay 0, step -1 gives (0 - 1 + 3) % 3 = 2, the last story. Step 1 from 2 gives 0.
        int position = (GllPlayService.currentPlay + step + list.size()) % list.size();
        // Previous sends 5 and next sends 6. Step 0 sends 4 while isPause is set and 2 otherwise,
        // so one button toggles.
        int msg = step < 0 ? 5 : step > 0 ? 6 : GllPlayService.isPause ? 4 : 2;
        context.startService(serviceIntent(context, msg, position));
    }

    /** Queues a download at once on Wi-Fi or when allowed, otherwise asks first. */
    static void download(FragmentActivity activity, AllStory story) {
        // Either condition skips the prompt; the switch is the saved choice that the dialog below
        // can set.
        if (NetworkUtils.isWifi(activity) || SharePrefUtil.getInstance().getStoreDownloadSwitch(activity)) {
            StoryUtil.addDownload(activity, story);
            return;
        }
        GllStoreDownloadDialog dialog = new GllStoreDownloadDialog();
        dialog.setOutCancel(true);
        dialog.show(activity.getSupportFragmentManager(), "learn_story_download");
        // Any click the dialog reports queues the download. The normal_dialog_cancel button also
        // saves the switch, so later downloads skip this dialog.
        dialog.setOnClickListener(v -> {
            if (v.getId() == R.id.normal_dialog_cancel) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
            }
            StoryUtil.addDownload(activity, story);
            dialog.dismiss();
        });
    }

    private void showStory(int current) {
        List<AllStory> list = GllPlayService.playList;
        // Out-of-range positions, including -1, are ignored, and the previous story and views
        // stay.
        if (current < 0 || current >= list.size()) {
            return;
        }
        story = list.get(current);
        coverIv.setImageUrl(story.getImgurl(), R.mipmap.story_loading_error);
        titleView.setTitleText(story.getName());
        // The series row is visible only when the story has a series id, but its image and texts
        // are set either way.
        seriesLayout.setVisibility(TextUtils.isEmpty(story.getSeriesId()) ? View.GONE : View.VISIBLE);
        seriesIv.setImageUrl(story.getSeriesLogo(), 8.0F);
        serNameTv.setText(story.getSeriesName());
        serTextTv.setText(story.getSeriesSentence());
        // A collected value of 1 drives both the label and the icon, and resultStoryCollect flips
        // it between 0 and 1.
        favoriteText.setText(story.getCollected() == 1 ? "已收藏" : "收藏");
        favoriteIcon.setSelected(story.getCollected() == 1);
        // The downloaded state is read from disk on each redraw, by whether a file exists at the
        // local path derived from the audio URL. The button label set here is the state that
        // onViewClicked checks.
        boolean downloaded = new File(ToolUtils.getGllAudioPath(story.getAudiourl())).exists();
        downloadText.setText(downloaded ? "已下载" : "下载");
        downloadIcon.setSelected(downloaded);
        commentText.setText("评论");
        commentNumText.setText(story.getCommentnum());
        showPlayState();
    }

    private void showPlayState() {
        // The label names what a tap will do: 播放 while paused, 暂停 while playing.
        playBtn.setText(GllPlayService.isPause ? "播放" : "暂停");
    }

    private void showTiming() {
        // Type 0 means no timer and leaves the icon unselected. The label text comes from
        // ToolUtils for every type.
        int type = SharePrefUtil.getInstance().getGllPlayTimingType(activity);
        playTimingText.setText(ToolUtils.gllStoryTiming(type));
        playTimingIcon.setSelected(type != 0);
    }

    /** Milliseconds as m:ss, e.g. 75000 gives "1:15". */
    private static String time(int ms) {
        // Integer division drops the leftover milliseconds, and seconds under 10 get a leading
        // zero. For example, 5999 gives 5 s and "0:05".
        int s = ms / 1000;
        return s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ReceiverCommon.UPDATE_ACTION.equals(action)) {
                // Uses the index carried by the broadcast, falling back to the service's current
                // one when the extra is absent.
                showStory(intent.getIntExtra("current", GllPlayService.currentPlay));
            } else if (ReceiverCommon.MUSIC_CURRENT.equals(action)) {
                // The screen may open before the service has taken its first story.
                if (story != GllPlayService.getPlayingStory()) {
                    showStory(GllPlayService.currentPlay);
                }
                int current = intent.getIntExtra("currentTime", 0);
                // Setting the progress from code sends nothing back, since only
                // onStopTrackingTouch starts a seek.
                seekBar.setProgress(current);
                nowTime.setText(time(current));
                showPlayState();
                // The sleep timer clears itself when its alarm fires.
                showTiming();
            } else if (ReceiverCommon.MUSIC_DURATION.equals(action)) {
                int duration = intent.getIntExtra("duration", 0);
                // This sets the bar's range, so a later seek's progress is a position within this
                // duration.
                seekBar.setMax(duration);
                countTime.setText(time(duration));
            } else if (ReceiverCommon.TIMING_SETTING_ACTION.equals(action)) {
                showTiming();
            }
        }
    };

    @OnClick({R.id.series_layout, R.id.favorite_btn, R.id.download_btn, R.id.comment_btn, R.id.digest_btn,
            R.id.play_timing_btn, R.id.play_btn, R.id.play_list_btn, R.id.play_last, R.id.play_next})
    public void onViewClicked(View view) {
        // The first switch handles controls that need no current story. Every other id falls
        // through to the null check below.
        switch (view.getId()) {
            case R.id.play_btn:
                control(activity, 0);
                return;
            case R.id.play_last:
                control(activity, -1);
                return;
            case R.id.play_next:
                control(activity, 1);
                return;
            case R.id.play_timing_btn:
                new GllPlayModelDailog().show(getSupportFragmentManager(), "gll_play_timing");
                return;
            case R.id.play_list_btn:
                new GllPlayQueDialog().show(getSupportFragmentManager(), "gll_play_queue");
                return;
            default:
                break;
        }
        // Actions tied to the story do nothing until a story is shown.
        if (story == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.series_layout:
            case R.id.comment_btn:
                Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                intent.putExtra("id", story.getSeriesId());
                // Both open the series page: the comment button asks for tab 2 and the series row
                // for tab 0.
                intent.putExtra("tab", view.getId() == R.id.comment_btn ? 2 : 0);
                startActivity(intent);
                break;
            case R.id.favorite_btn:
                // 1 collects and 2 cancels; data type 1 is a story.
                presenter.learnCollectRequest(story.getCollected() == 1 ? 2 : 1, 1, story.getDataId());
                break;
            case R.id.download_btn:
                // The label stands for the download state, so tapping an already downloaded story
                // does nothing.
                if ("下载".equals(downloadText.getText().toString())) {
                    download(activity, story);
                }
                break;
            case R.id.digest_btn:
                GllPlayDigestDialog dialog = new GllPlayDigestDialog();
                dialog.setText(story.getDigest());
                dialog.show(getSupportFragmentManager(), "gll_play_digest");
                break;
            default:
                break;
        }
    }

    @Override
    public void resultStoryCollect(Data data) {
        // A result code of 1 flips the flag locally and redraws at the service's index for this
        // story. The server message is shown as a toast whatever the code.
        if (data.getResultCode() == 1) {
            story.setCollected(story.getCollected() == 1 ? 0 : 1);
            showStory(GllPlayService.getStoryIndex(story));
        }
        showToastMsg(data.getResultMsg());
    }

    @Override
    public void resultStoryCollectList(boolean clear, List<AllStory> datas) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateActivity so the receiver is not left attached
        // after the screen closes.
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }
}
