/*
 * Plays a list of story audio items in a background Service, keeping playback state in static
 * fields (playList, currentPlay, isPause, looping mode, timer counters) so screens and receivers
 * can read and change it directly. Commands arrive as onStartCommand extras, notification-button
 * broadcasts and control broadcasts, and each ends in play, pause, resume, stop or a move to
 * another index. play funnels into play2, which picks a downloaded local file or a caching proxy
 * URL, resets the MediaPlayer and prepares it asynchronously. PreparedListener then starts at the
 * requested offset, and the completion listener picks the next story by looping mode and enforces
 * the play-count timer. A Handler loop broadcasts the position and a show/dismiss loading flag
 * every second, and audio-focus changes pause and resume automatically.
 */
package cn.telbevo.pstch.ui.learn.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.notification.NotificationUtils;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.activity.GllPlayActivity;
import cn.telbevo.pstch.ui.learn.activity.LockScreenActivity;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.utils.AlarmUtils;
import cn.telbevo.pstch.ui.learn.utils.HttpProxyCacheUtil;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.dialog.LearnStoryNetworkPlayDialog;
import cn.telbevo.pstch.xlog.XlogUtils;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 故事音频播放
 */
public class GllPlayService extends Service implements CacheListener {
    private static final String TAG = "gllPlayService";
    /**
     * Static reference to the running instance, set in onCreate; listeners and static helpers use
     * it as the Context for logging, broadcasts and preferences.
     */
    private static GllPlayService gllPlayService;
    /**
     * Shared queue of stories; currentPlay indexes into it, addPlayStory inserts at the front and
     * cleanList empties it.
     */
    public static List<AllStory> playList = new ArrayList<>();
    /** True while playList stands reversed from the order it was given in. */
    public static boolean playListReversed = false;
    /**
     * Index into playList, -1 before anything is chosen; onStartCommand clamps out-of-range values
     * to 0 and getPlayingStory returns null for them.
     */
    public static int currentPlay = -1;// 当前播放的歌曲
    /**
     * Completion behaviour, one of the four PLAY_* values below; set by the CTR_ACTION broadcast
     * and read in the completion listener.
     */
    public static int PLAY_LOOPING_STATUS = 0;// 循环播放状态
    /**
     * True while paused or not started; play2 clears it, and onPrepared pauses the freshly started
     * player if it has been set again before preparation finished.
     */
    public static boolean isPause = true;
    /**
     * ORDER and ALL both advance after a story ends and wrap to the first; ONE replays the same
     * story; NO_LOOPING does nothing after a story ends.
     */
    public static int PLAY_LOOPING_ORDER = 0;
    public static int PLAY_LOOPING_ONE = 1;
    public static int PLAY_LOOPING_ALL = 2;
    public static int PLAY_NO_LOOPING = 3;
    /**
     * Sleep timer mode: 0 for none, DEFINE_TIME_TYPE_TIME for a clock timer ended by timeFinish,
     * DEFINE_TIME_TYPE_COUNT for pausing after RECORD_COUNT finished stories.
     */
    public static int DEFINE_TIME_TYPE = 0;
    public static int DEFINE_TIME_TYPE_TIME = 1;
    public static int DEFINE_TIME_TYPE_COUNT = 2;
    /**
     * NEEDSTOP becomes 1 when the count limit is reached; START_COUNT counts finished stories from
     * 1 and RECORD_COUNT is the target, compared after each natural completion.
     */
    public static int NEEDSTOP = 0;
    public static int START_COUNT = 1;
    public static int RECORD_COUNT = 0;
    /**
     * Data source for the next play2 call; it starts as the story's audio URL and play2 rewrites
     * it into a local file path or a proxy URL.
     */
    private static String PLAY_MUSIC_PATH = "";
    /**
     * One player shared through static access so static helpers such as timeFinish and cleanList
     * can drive it; null before onCreate and after onDestroy.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Position hint for the Handler loop: 0 for a normal start, a positive seek target in
     * milliseconds, or -1 after the list wraps or when an http source has no network.
     */
    public static int PLAY_CURRENT_TIME = 0;
    public static BaseApplication application = null;
    /**
     * Parameter lists for the reflective lookup of startForeground and stopForeground in onCreate.
     */
    private static final Class[] mStartForegroundSignature = new Class[]{int.class, Notification.class};
    private static final Class[] mStopForegroundSignature = new Class[]{boolean.class};
    private Method mStartForeground;
    private Method mStopForeground;
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    private Notification notification = null;
    /**
     * Opens GllPlayActivity when the notification body is tapped; built once in onCreate.
     */
    PendingIntent contentIntent = null;
    public GllReceiver gllReceiver;
    /**
     * 1 while a seek started by play2 with a nonzero offset is pending, 0 once onSeekComplete
     * fires or cancleCount runs; the Handler forces the loading indicator on while it is 1.
     */
    private static int IS_SEEK_LOADING = 0; // 滑动播放显示转圈控制标识

    // 通知栏按钮广播
    public static final int BUTTON_PREV_ID = 1;
    /**
     * The button ids double as PendingIntent request codes in showButtonNotify, so each button
     * gets its own PendingIntent.
     */
    public static final int BUTTON_PALY_ID = 2;
    public static final int BUTTON_NEXT_ID = 3;
    public static final int BUTTON_CLEAN = 4;
    // 用于在Intent传递button的ID
    public static final String INTENT_BUTTONID_TAG = "actionButtonId";

    /**
     * IndexActivityTag extra of the latest start command; when it is 1 the Handler hides the
     * loading indicator at position zero instead of showing it.
     */
    private int indexActivityTag;
    /**
     * MSG extra of the latest start command, selecting the action dispatched in onStartCommand.
     */
    private int msg;

    /**
     * Receives cache progress already converted to milliseconds by onCacheAvailable; set through
     * setOnCacheListener and may be null.
     */
    private static OnCacheListener onCacheListener;

    public interface OnCacheListener {
        /**
         * The method of listening for the progress of Media Cache playback
         *
         * @param url      Path of currently playing audio or video
         * @param progress The current playback object is the play progress
         */
        void getCacheProgress(String url, int progress);
    }

    /**
     * Partial wake lock taken in onCreate and released in onDestroy, keeping the CPU awake for
     * playback while the screen is off.
     */
    PowerManager.WakeLock wakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart of the sticky service; 0 is
        // START_STICKY_COMPATIBILITY and no command runs.
        if (intent == null) {
            return 0;
        }
        msg = intent.getIntExtra("MSG", 0);
        indexActivityTag = intent.getIntExtra("IndexActivityTag", 0);
        // Pause (2) and resume (4) act on the current story, so they keep currentPlay and only
        // repair an invalid index; every other command takes listPosition from the intent.
        if (msg == 2 || msg == 4) {
            if (currentPlay < 0 || currentPlay > playList.size() - 1) {
                currentPlay = 0;
            }
        } else {
            currentPlay = intent.getIntExtra("listPosition", 0);
            if (currentPlay < 0 || currentPlay > playList.size() - 1) {
                currentPlay = 0;
            }
        }

        // The clamping above leaves index 0 at worst, so this exit is taken only for an empty
        // list.
        if (playList == null || playList.size() <= 0 || playList.size() - 1 < currentPlay) {
            return super.onStartCommand(intent, flags, startId);
        }
        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
        // Playing a newly chosen story drops any play-count timer, as do the previous and next
        // commands below.
        if (msg == 1) {
            // 播放歌曲
            cancleCount();
            play(0);
        } else if (msg == 2) {
            // 暂停歌曲
            pause();
            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
        } else if (msg == 11) {
            // 播放暂停歌曲
            cancleCount();
            // Command 11 prepares the story but leaves it paused: play2 clears isPause, pause sets
            // it again at once, and onPrepared then pauses the started player while still
            // broadcasting the duration.
            play(0);
            pause();
        } else if (msg == 3) {
            // 停止歌曲
            stop();
            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
        } else if (msg == 4) {
            // 继续播放歌曲
            resume();
            XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
        } else if (msg == 5) {
            // 上一首歌曲
            cancleCount();
            // currentPlay already holds the new index here, so the end log goes to the story just
            // after it in the list, wrapping to the first.
            previousEndXlog();
            previous();
        } else if (msg == 6) {
            // 下一首歌曲
            cancleCount();
            nextEndXlog();
            next();
        } else if (msg == 7) {
            // Seek command, progress in milliseconds. resume first replays from the old position;
            // the later play call resets and prepares again at the new one. Example: progress
            // 45000 goes through seekPlay to play2(45000), and onPrepared starts and seeks to
            // 45000. A missing extra gives -1, which play treats as a start from the beginning.
            resume();
            isPause = false;
            currentTime = intent.getIntExtra("progress", -1);
            PLAY_CURRENT_TIME = currentTime;
            play(PLAY_CURRENT_TIME);
        } else if (msg == 8) {
            // Restarts the once-per-second position broadcasts.
            handler.sendEmptyMessage(1);
        } else if (isPause) {

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because the listeners and static helpers use it as their Context.
        gllPlayService = this;
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, GllPlayService.class.getName());
        wakeLock.acquire();
        try {
            // If either method is missing, both references are left null.
            mStartForeground = GllPlayService.class.getMethod("startForeground", mStartForegroundSignature);
            mStopForeground = GllPlayService.class.getMethod("stopForeground", mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            mStartForeground = mStopForeground = null;
        }
        // A random request code gives this PendingIntent its own slot.
        contentIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), new Intent(this, GllPlayActivity.class), 0);
        application = (BaseApplication) getApplication();
        mediaPlayer = new MediaPlayer();
        // Starts with no sleep timer and no seek pending.
        cancleCount();
        regReceiver();
        regAudioFocus();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//故事网络播放整首播放完成
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "onCompletion: duration = " + duration + " : currentTime = " + currentTime);
                // A completion with more than 1% of the duration left is treated as an interrupted
                // network stream. Example: duration 300000 ms and last position 290000 ms give 100
                // - 96.67 = 3.33, above 1, so the story restarts at 290000 if a network exists and
                // pauses otherwise; at 299000 the result is 0.33 and the normal end path runs.
                if (100 - (double) currentTime / duration * 100 > 1) {
                    Log.e(TAG, "onCompletion: story = " + getPlayingStory().getName());
                    //网络播放异常
                    if (NetworkUtils.isNetworkAvailable(gllPlayService)) {
                        play(currentTime);
                    } else {
                        pause();
                    }
                } else {
                    PLAY_CURRENT_TIME = 0;
                    // Count mode example with setCount(3): completions raise START_COUNT from 1 to
                    // 2 to 3, and the third completion finds 3 == 3 and sets NEEDSTOP, which the
                    // block at the end of this listener acts on.
                    if (gllPlayService.DEFINE_TIME_TYPE == gllPlayService.DEFINE_TIME_TYPE_COUNT) {
                        if (gllPlayService.START_COUNT == gllPlayService.RECORD_COUNT) {
                            gllPlayService.NEEDSTOP = 1;
                        } else {
                            gllPlayService.START_COUNT++;
                        }
                        // Announces the changed count through TIMING_SETTING_ACTION with no
                        // extras.
                        BroadcastUtils.sendBroadcast(GllPlayService.this, ReceiverCommon.TIMING_SETTING_ACTION, null);
                    }
                    Log.i("chopin", "PLAY_LOOPING_STATUS=" + PLAY_LOOPING_STATUS);
                    XlogUtils.getInstance().storyNormalEnd(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                    if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ORDER) {
                        gllPlayService.currentPlay++;
                        // After the last story the hint becomes -1 and the index wraps to 0.
                        // UPDATE_ACTION reports the new index before play(0) starts the first
                        // story, and play sets the hint back to 0.
                        if (currentPlay > playList.size() - 1) {//播放完最后一首，PLAY_CURRENT_TIME设为-1
                            PLAY_CURRENT_TIME = -1;
                            mediaPlayer.seekTo(0);
                            currentPlay = 0;
                            Intent intent = new Intent();
                            intent.putExtra("current", currentPlay);
                            PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                            BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, intent);
                            play(0);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("current", currentPlay);
                            BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, intent);
                            PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                            PLAY_CURRENT_TIME = 0;
                            play(0);
                        }
                    } else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ALL) {
                        currentPlay++;
                        if (currentPlay > playList.size() - 1) {
                            currentPlay = 0;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("current", currentPlay);
                        BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, intent);
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        play(0);
                    } else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ONE) {
                        XlogUtils.getInstance().storyPlay(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                        mediaPlayer.start();
                    } else if (PLAY_LOOPING_STATUS == PLAY_NO_LOOPING) {
                    }
                    // Runs after the branches above have already started the next story, so
                    // reaching the limit pauses that story immediately and clears the timer.
                    if (NEEDSTOP == 1) {
                        cancleCount();
                        pause();
                        XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                    }
                }
            }
        });

        // Returning true marks the error as handled, so MediaPlayer does not follow it with a
        // completion callback; the error is only logged.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: what = " + what + " : extra = " + extra);
                return true;
            }
        });
    }

    // 用于区分是否是音频焦点事件引起的暂停
    private boolean isAudioAutoFocus = false;

    /**
     * Abandons any earlier request first so only one listener is held, then requests permanent
     * focus on the music stream. Permanent or transient loss pauses only a playing player and sets
     * isAudioAutoFocus; a later gain resumes only when that flag is set, so a pause the user made
     * stays in place.
     */
    private void regAudioFocus() {
        unRegAudioFocus();
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pause();
                        isAudioAutoFocus = true;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (isAudioAutoFocus) {
                        resume();
                        isAudioAutoFocus = false;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pause();
                        isAudioAutoFocus = true;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                    if (isAudioAutoFocus) {
                        resume();
                        isAudioAutoFocus = false;
                    }
                }
            }
        };
        mAudioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    AudioManager mAudioManager;

    // 音频焦点变化监听
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;

    /**
     * Does nothing before regAudioFocus has run, since both fields start null.
     */
    private void unRegAudioFocus() {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared player and nulls the static reference so later static helpers skip
        // it, then drops focus, notification, receivers, the timer alarm and the wake lock; the
        // pause log uses whatever story getPlayingStory still returns.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unRegAudioFocus();
        clearNotification();
        BaseApplication.isNetworkPlay = false;
        isPause = true;
        unRegRecviver();
        AlarmUtils.cancleMusicTime(this);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
    }

    /**
     * A positive offset goes straight to the seek path with no network check. At 0 or below, play
     * is blocked only when all five conditions hold: no Wi-Fi, the stored play switch off,
     * BaseApplication.isNetworkPlay false, no temp cache file and no downloaded file.
     */
    private void play(int currentTime) {
        Log.d("http", "0-----------------------------0");
        if (currentTime > 0) {
            Log.d("http", "currentTime-----------------------------currentTime==" + currentTime);
            seekPlay(currentTime);
        } else {
            boolean is = SharePrefUtil.getInstance().getStorePlaySwitch(gllPlayService);
            String path = getPlayingStory() == null ? "" : getPlayingStory().getAudiourl();
            File file = new File(ToolUtils.getTempPath(), ToolUtils.getCacheFileName(path));
            File naviteFile = new File(ToolUtils.getGllAudioPath(path));
            PLAY_CURRENT_TIME = 0;
            this.currentTime = 0;
            isPerpare = false;
            Log.d("http", "NetworkUtils.isWifi(gllPlayService)=" + NetworkUtils.isWifi(gllPlayService) + "    is=" + is + "    BaseApplication.isNetworkPlay=" + BaseApplication.isNetworkPlay + "    file.exists()=" + file.exists() + "    naviteFile.exists()" + naviteFile.exists());
            // Blocked: the player is reset and paused, then LearnStoryNetworkPlayDialog starts as
            // a new task if some network exists, or a no-network toast shows otherwise.
            if (!NetworkUtils.isWifi(gllPlayService) && !is && !BaseApplication.isNetworkPlay && !file.exists() && !naviteFile.exists()) {
                mediaPlayer.reset();
                pause();
                if (NetworkUtils.isNetworkAvailable(gllPlayService)) {
                    Intent intenta = new Intent(gllPlayService, LearnStoryNetworkPlayDialog.class);
                    intenta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(intenta);
                } else {
                    Toast.makeText(gllPlayService, getResources().getString(R.string.network_text), Toast.LENGTH_SHORT).show();
                }
            } else {
                play2(currentTime);
            }
        }
    }

    /**
     * 滑动进度播放当前
     *
     * @param currentTime
     */
    private void seekPlay(int currentTime) {
        // Delegates directly; the offset is applied in PreparedListener once preparation finishes.
        play2(currentTime);
    }

    /**
     * Length in milliseconds, read in onPrepared; sent with each Handler broadcast and used as the
     * divisor in the completion check.
     */
    private int duration;
    /**
     * Last sampled position in milliseconds, updated by the Handler only while playing; resume,
     * command 7 and the completion check read it.
     */
    private int currentTime;

    /**
     * Set false before each fresh start and true in onPrepared.
     */
    private boolean isPerpare = false;

    /**
     * 播放歌曲并发广播，将歌曲时长和已播放时长返回
     *
     * @param currentTime 播放的起始位置
     */
    private void play2(int currentTime) {
        Log.d("http", "3-----------------------------3");
        try {
            // Cleared first so that a pause arriving during preparation sets it again and
            // onPrepared can see that.
            isPause = false;


            // Refills a null path from the current story.
            if (null == PLAY_MUSIC_PATH && playList != null && (playList.size() - 1 >= currentPlay)) {
                PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
            }
            // Only fresh starts are logged as a play; seeks and resumes with an offset are not.
            if (currentTime <= 0) {
                XlogUtils.getInstance().storyPlay(gllPlayService, playList.get(currentPlay).getDataId());
            }
            //存储正在播放的故事数据
            StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay));
            SharePrefUtil.getInstance().saveStoreLatelyTiningMark(true);
            //把播放地址换成本地地址
            PLAY_MUSIC_PATH = getPlayMusicPath(PLAY_MUSIC_PATH);

            // Anything that is not a local path is routed through the caching proxy; registering
            // this service for the original URL first makes onCacheAvailable report download
            // progress for it.
            if (!ImageUtil.isNativeImagePath(PLAY_MUSIC_PATH)) {
                //注册视频缓存监听
                HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
                proxy.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
                PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
            }

            // Refreshes the notification so it shows this story and the pause icon.
            showButtonNotify(playList.get(currentPlay));
            // A nonzero start offset marks a seek as pending for the loading indicator; a fresh
            // start asks for audio focus again instead.
            if (currentTime != 0) {
                IS_SEEK_LOADING = 1;
            } else {
                regAudioFocus();
            }
            // Returns the player to the idle state, which setDataSource needs on a player that has
            // been used before.
            mediaPlayer.reset();
            // 把播放路径给MediaPlayer.
            if (null != PLAY_MUSIC_PATH) {
                mediaPlayer.setDataSource(PLAY_MUSIC_PATH);
                //没网不准播放网络资源
                if (PLAY_MUSIC_PATH.contains("http://") && !NetworkUtils.isNetworkAvailable(this)) {
                    PLAY_CURRENT_TIME = -1;
                    Log.e(TAG, "play2: " + PLAY_MUSIC_PATH + " : " + PLAY_CURRENT_TIME);
                    pause();
                    return;
                }
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        IS_SEEK_LOADING = 0;
                    }
                });
                // 注册一个监听器
                mediaPlayer.prepareAsync();
                // The listener carries this call's offset into the asynchronous prepared callback.
                mediaPlayer.setOnPreparedListener(new PreparedListener(currentTime));
            }

            // Starts the position broadcasts.
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            Log.i("chopin", "出错了" + currentTime);
            e.printStackTrace();
        }
    }

    /**
     * Used by the notification close button and GLL_SERVICE_STOP: pauses, removes the notification
     * and cancels the timer alarm while keeping the service and player alive.
     */
    public void finishStoryService() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPause = true;
        clearNotification();
        // 取消时间定时器
        AlarmUtils.cancleMusicTime(gllPlayService);
        XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
    }

    /**
     * 暂停歌曲
     */
    private void pause() {
        // Also rebuilds the notification so its button shows the play icon; an invalid index falls
        // back to the first story.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPause = true;
        showButtonNotify(playList.get(currentPlay >= 0 && currentPlay <= playList.size() - 1 ? currentPlay : 0));
    }

    /**
     * 继续播放歌曲
     */
    private void resume() {
        // Restarts from the last sampled currentTime through play, which resets and prepares the
        // player again rather than calling start. Example: currentTime 62000 goes to seekPlay; a
        // currentTime of 0 passes through the network check as a fresh start.
        if (mediaPlayer != null) {
            play(currentTime);
        }
    }

    /**
     * 前一首
     */
    private void previous() {
        // Callers have already moved currentPlay and set PLAY_MUSIC_PATH; this only announces the
        // index with UPDATE_ACTION and plays the new story from its start.
        Intent intent = new Intent();
        intent.putExtra("current", currentPlay);

        BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, intent);
        play(0);
    }

    /**
     * 下一首
     */
    private void next() {
        // Same steps as previous, for a forward move.
        Intent intent = new Intent();
        intent.putExtra("current", currentPlay);

        BroadcastUtils.sendBroadcastIntent(this, ReceiverCommon.UPDATE_ACTION, intent);
        play(0);
    }

    /**
     * 停止歌曲
     */
    private void stop() {
        // isPause is set first so the onPrepared callback that follows prepareAsync pauses the
        // player right after starting it.
        isPause = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            try {
                mediaPlayer.prepareAsync();// 在调用stop后如果需要再次通过start进行播放,需要之前调用prepare函数
            } catch (Exception e) {
                Log.i("chopin", "playservice stop()");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (onCacheListener != null && mediaPlayer != null) {
            double rate = (double) percentsAvailable / (double) 100;
            int progress = (int) ((double) mediaPlayer.getDuration() * rate);
            onCacheListener.getCacheProgress(url, progress);
        }
    }

    /**
     * Holds the start offset chosen by play2 until the asynchronous prepared callback runs.
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int currentTime;

        public PreparedListener(int currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {//音频准备好了之后开始播放音频
            isPerpare = true;
            // A positive offset starts and then seeks; otherwise the story starts from the
            // beginning, is marked with setIsTining(1) and is stored.
            if (currentTime > 0) {// 如果音乐不是从头播放
                mediaPlayer.start();
                mediaPlayer.seekTo(currentTime);
            } else {
                mediaPlayer.start();
                // Refills a null path the same way play2 builds it, through the proxy for
                // non-local sources.
                if (null == PLAY_MUSIC_PATH && playList.size() > 0 && (playList.size() - 1 >= currentPlay)) {
                    if (ImageUtil.isNativeImagePath(playList.get(currentPlay).getAudiourl())) {
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                    } else {
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
                        proxy.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
                        PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
                    }
                }
                playList.get(currentPlay).setIsTining(1);
                StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay));
            }
            // Honours a pause issued while preparing, including commands 3 and 11.
            if (isPause) {
                mediaPlayer.pause();
            }
            /* 设置歌曲的总时间 */
            Intent intent = new Intent();
            // The duration is known only once the player is prepared, so it is broadcast from here
            // with msg "show".
            duration = mediaPlayer.getDuration();
            intent.putExtra("duration", duration);
            intent.putExtra("msg", "show");
            BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.MUSIC_DURATION, intent);
        }
    }

    public void stops() {
        this.startForeground(0, notification);
        this.stopForeground(true);
        this.stopSelf();
    }

    /******************************************静态方法*********************************************************************************/
    public static AllStory getPlayingStory() {
        // Null for an empty list or any index outside 0..size-1, including the initial -1, so
        // callers check before reading the dataId.
        if (playList != null && playList.size() > 0 && (playList.size() - 1 >= currentPlay) && currentPlay > -1) {
            return playList.get(currentPlay);
        }
        return null;
    }

    public static void addPlayStory(AllStory AllStory) {
        List<AllStory> lists = new ArrayList<>();
        lists.addAll(playList);
        boolean isAdd = true;
        for (AllStory temp : lists) {
            // A story counts as a duplicate if either dataId or name matches. Inserting at index 0
            // shifts every existing entry by one, so currentPlay is moved with them.
            if (temp.getDataId() == AllStory.getDataId() || temp.getName().equals(AllStory.getName())) {
                isAdd = false;
                break;
            }
        }
        if (!isAdd) {
            return;
        }
        // Example: with [A, B] and currentPlay 1 on B, adding C gives [C, A, B] and currentPlay 2,
        // still on B.
        playList.add(0, AllStory);
        if (currentPlay > -1) {
            currentPlay++;
        }
    }

    /**
     * Switches the sleep timer to count mode; with count 3 playback pauses after the third natural
     * completion, as traced in the completion listener.
     */
    public static void setCount(int count) {
        DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_COUNT;
        NEEDSTOP = 0;
        START_COUNT = 1;
        RECORD_COUNT = count;
    }

    /**
     * Puts every timer field back to no-timer values and also clears the seek-loading flag.
     */
    public static void cancleCount() {
        DEFINE_TIME_TYPE = 0;
        NEEDSTOP = 0;
        START_COUNT = 1;
        RECORD_COUNT = 0;
        IS_SEEK_LOADING = 0;
    }

    /**
     * Clock mode only marks the type; the end is handled by timeFinish, which acts only while this
     * mode is set.
     */
    public static void setCountTime() {
        DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_TIME;
        gllPlayService.NEEDSTOP = 0;
        gllPlayService.START_COUNT = 1;
        gllPlayService.RECORD_COUNT = 0;
    }

    /**
     * Called when the clock timer expires: pauses the player directly, resets the counters through
     * cancleCount and stores timing type 0 with time 0 in preferences.
     */
    public static void timeFinish() {
        if (DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_TIME) {
            NEEDSTOP = 1;
            START_COUNT = 1;
            RECORD_COUNT = 0;
            cancleCount();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            isPause = true;
            SharePrefUtil.getInstance().saveGllPlayTimingType(gllPlayService, 0, 0L);
        }
    }


    /**
     * First match by dataId or name; 0 when nothing matches, the same result as a match at the
     * first position.
     */
    public static int getStoryIndex(AllStory AllStory) {
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (AllStory.getDataId() == playList.get(i).getDataId() || AllStory.getName().equals(playList.get(i).getName())) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Same matching and 0 fallback as getStoryIndex.
     */
    public static int getStoryIndexBuyType(AllStory AllStory, BaseApplication base) {
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (AllStory.getDataId() == playList.get(i).getDataId() || AllStory.getName().equals(playList.get(i).getName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Empties the queue and puts the player back into a prepared state with a synchronous prepare
     * after stop; if that throws, for example with no source set, the player is reset to idle.
     */
    public static void cleanList() {
        playList.clear();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.reset();
            }
        }
    }

    /******************************************静态方法*********************************************************************************/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; once the player is released no further message is posted
            // and the loop ends.
            if (msg.what != 1 || mediaPlayer == null) {
                return;
            }
            /* 将当前时间存储到currentTime变量，以便续播使用 */
            currentTime = mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : currentTime;
            Log.e(TAG, "currentTime: " + currentTime + " : PPLAY_CURRENT_TIMELAY_CURRENT_TIME = " + PLAY_CURRENT_TIME);
            Intent durIntent = new Intent();
            durIntent.putExtra("duration", duration);
            // Chooses the loading indicator: position 0 with hint -1 reports duration 0 and
            // dismiss; position 0 with a positive seek hint reports the target as the position and
            // shows only while IS_SEEK_LOADING is 1; position 0 with hint 0 shows unless
            // indexActivityTag is 1; anything else dismisses.
            if (currentTime == 0 && PLAY_CURRENT_TIME != 0) {
                // 播放列表已播放完毕
                if (PLAY_CURRENT_TIME == -1) {
                    currentTime = 0;
                    durIntent.putExtra("duration", 0);
                    durIntent.putExtra("msg", "dismiss");
                } else {
                    currentTime = PLAY_CURRENT_TIME;
                    durIntent.putExtra("msg", "show");
                    if (IS_SEEK_LOADING == 0) {
                        durIntent.putExtra("msg", "dismiss");
                    } else {
                        durIntent.putExtra("msg", "show");
                    }
                }
            } else if (currentTime == 0 && PLAY_CURRENT_TIME == 0) {
                switch (indexActivityTag) {
                    case 1:
                        durIntent.putExtra("msg", "dismiss");
                        break;

                    default:
                        durIntent.putExtra("msg", "show");
                        break;
                }
            } else {
                durIntent.putExtra("msg", "dismiss");
            }
            // A playing player hides the indicator whatever the branches above chose.
            if (mediaPlayer.isPlaying()) {
                durIntent.putExtra("msg", "dismiss");
            }

            // Checked last, so a pending seek shows the indicator even though onPrepared has
            // already started the player.
            if (IS_SEEK_LOADING == 1) {
                durIntent.putExtra("msg", "show");
            }
            //只获取当前播放时间
            Intent currentTime = new Intent();
            currentTime.putExtra("currentTime", GllPlayService.this.currentTime);
            BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.MUSIC_CURRENT, currentTime);
            /* 将歌曲的总时间放入Intent发送广播 */

            BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.MUSIC_DURATION, durIntent);
            /* 每隔1秒重新开始发送广播 */
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    /**
     * Logs the end of the story before currentPlay, wrapping from 0 to the last index: with 5
     * stories, currentPlay 0 logs index 4 and currentPlay 3 logs index 2. Callers run it after
     * currentPlay already points to the new story; an empty list logs nothing.
     */
    private void nextEndXlog() {
        int position = currentPlay;
        if (position == 0) {
            position = playList.size();
        }
        position--;
        AllStory playStory;
        if (playList.size() == 0) {
            playStory = null;
        } else {
            playStory = playList.get(position);
        }
        if (playStory != null) {
            XlogUtils.getInstance().storyNextEnd(gllPlayService, playStory.getDataId());
        }
    }

    /**
     * Mirror of nextEndXlog: logs the story after currentPlay, wrapping from the last index to 0,
     * so with 5 stories currentPlay 4 logs index 0.
     */
    private void previousEndXlog() {
        int position = currentPlay;
        if (position == playList.size() - 1) {
            position = 0;
        } else {
            position++;
        }
        AllStory playStory;
        if (playList.size() == 0) {
            playStory = null;
        } else {
            playStory = playList.get(position);
        }
        if (playStory != null) {
            XlogUtils.getInstance().storyPreviousEnd(gllPlayService, playStory.getDataId());
        }
    }


    /********************************************************************************************************************/
    /********************************************************************************************************************/
    public static void setOnCacheListener(OnCacheListener cacheListener) {
        // A single static slot, so the latest caller replaces any earlier listener and null stops
        // progress reports.
        GllPlayService.onCacheListener = cacheListener;
    }

    /**
     * 显示通知栏播放控制
     *
     * @param PlayStoryItem
     */
    public void showButtonNotify(AllStory PlayStoryItem) {
        // Rebuilds the whole custom notification on every call from play2 and pause, so the play
        // button icon follows isPause at that moment.
        if (PlayStoryItem == null) {
            return;
        }
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.learn_notification_story_view);
        // A missing image URL uses the error placeholder; otherwise the bitmap comes from the
        // image cache file and is null when that file is absent.
        if (PlayStoryItem.getImgurl() == null || PlayStoryItem.getImgurl().equals("")) {
            contentView.setImageViewResource(R.id.custom_song_icon, R.mipmap.story_loading_error);
        } else {
            contentView.setImageViewBitmap(R.id.custom_song_icon, getImageBitmap(PlayStoryItem.getImgurl()));
        }
        contentView.setTextViewText(R.id.tv_custom_song_name, PlayStoryItem != null ? PlayStoryItem.getName() : "");
        // 设置通知栏控件的按钮
        // 在Intent携带相应的ButtonId，当广播接收者接收到的时候，将根据ButtonId进行不同的操作
        if (Build.VERSION.SDK_INT <= 9) {
            contentView.setViewVisibility(R.id.ll_custom_button, View.GONE);
        } else {
            contentView.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
            if (isPause) {
                contentView.setImageViewResource(R.id.btn_custom_play, R.mipmap.learn_play_ing_lock_btn);
            } else {
                contentView.setImageViewResource(R.id.btn_custom_play, R.mipmap.learn_play_pause_lock_btn);
            }
        }
        // One Intent is reused and its button id overwritten; each getBroadcast call uses a
        // different request code, so FLAG_UPDATE_CURRENT does not fold the four buttons into one
        // PendingIntent.
        Intent intent = new Intent(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON);
        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID); // 上一首歌
        PendingIntent previousIntent = PendingIntent.getBroadcast(this, BUTTON_PREV_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btn_custom_prev, previousIntent);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);// 播放歌曲
        PendingIntent playIntent = PendingIntent.getBroadcast(this, BUTTON_PALY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btn_custom_play, playIntent);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID); // 下一首歌
        PendingIntent nextIntent = PendingIntent.getBroadcast(this, BUTTON_NEXT_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btn_custom_next, nextIntent);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN); // 退出
        PendingIntent closeIntent = PendingIntent.getBroadcast(this, BUTTON_CLEAN, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.clean, closeIntent);
        // Posted with id 275 through NotificationUtils; clearNotification cancels it through the
        // same helper.
        NotificationUtils.getInstance(gllPlayService).sendCustomNotification(this, 275, contentIntent, contentView);
    }

    private void clearNotification() {
        NotificationUtils.getInstance(gllPlayService).cancelNotification(this);
    }

    /**
     * Reads the file at the image cache path for the URL; returns null when it is missing, and
     * closes the stream after decoding even if decoding throws.
     */
    private Bitmap getImageBitmap(String url) {
        String path = ImageUtil.frescoImageCachePath(url);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            return BitmapFactory.decodeStream(fis);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers a downloaded copy at the audio path derived from the URL; otherwise returns the URL
     * unchanged so play2 sends it through the proxy.
     */
    private String getPlayMusicPath(String audiourl) {
        File naviteFile = new File(ToolUtils.getGllAudioPath(audiourl));
        if (naviteFile.exists()) {
            return naviteFile.getAbsolutePath();
        } else {
            return audiourl;
        }
    }

/*************************************广播处理**************************************************************/
    private void regReceiver() {
        // Two receivers: control, network-play, service and screen-off actions go through
        // BroadcastUtils, while notification-button actions and screen-off are registered with
        // registerReceiver on this Context.
        gllReceiver = new GllReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.CTR_ACTION);
        filter.addAction(ReceiverCommon.GLL_NETWORK_DOWNLOAD_ACTION);
        filter.addAction(ReceiverCommon.GLL_NETWORK_PLAY_ACTION);
        filter.addAction(ReceiverCommon.GLL_SERVICE_DESTROY);
        filter.addAction(ReceiverCommon.GLL_SERVICE_STOP);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastUtils.registerReceiver(this, gllReceiver, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON);
        filter2.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(notificationReceiver, filter2);
    }

    /**
     * 通知栏广播
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON)) { //通知栏按钮
                int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                switch (buttonId) {
                    case BUTTON_PREV_ID:
                        Log.d(TAG, "上一曲");
                        // Moves back with wrap-around, so with 3 stories index 0 becomes 2; the
                        // path is set here because previous only broadcasts and plays.
                        if (playList.isEmpty()) {
                            break;
                        }
                        if (currentPlay == 0) {
                            currentPlay = playList.size() - 1;
                        } else {
                            currentPlay--;
                        }
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        previousEndXlog();
                        previous();
                        break;
                    case BUTTON_PALY_ID:
                        Log.d(TAG, "播放/暂停");
                        // Toggles on isPause; resume goes through play, so a resume from position
                        // 0 can still hit the network check.
                        if (isPause) {
                            resume();
                            XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                        } else {
                            pause();
                            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                        }

                        break;
                    case BUTTON_NEXT_ID:
                        Log.d(TAG, "下一曲");
                        if (playList.isEmpty()) {
                            break;
                        }
                        // Moves forward with wrap-around, so with 3 stories index 2 becomes 0.
                        if (currentPlay == playList.size() - 1) {
                            currentPlay = 0;
                        } else {
                            currentPlay++;
                        }
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        nextEndXlog();
                        next();
                        break;
                    case BUTTON_CLEAN:
                        Log.d(TAG, "清除");
                        finishStoryService();
                        break;
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("收到锁屏广播");
                // Only while playing, LockScreenActivity opens as a new task, which a start from a
                // Service context needs.
                if (!isPause) {
                    Intent intenta = new Intent(gllPlayService, LockScreenActivity.class);
                    intenta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intenta);
                }
            }
        }
    };


    /**
     * Handles looping-mode changes, GLL_NETWORK_PLAY_ACTION, screen-off and the two shutdown
     * actions sent through BroadcastUtils.
     */
    public class GllReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.CTR_ACTION)) {
                // Controls 0 to 3 map to the four looping modes; -1 or any other value leaves the
                // mode unchanged.
                int control = intent.getIntExtra("control", -1);
                switch (control) {
                    case 0:
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ORDER;
                        break;
                    case 1:
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ONE;
                        break;
                    case 2:
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ALL;
                        break;
                    case 3:
                        PLAY_LOOPING_STATUS = PLAY_NO_LOOPING;
                        break;
                }
            } else if (action.equals(ReceiverCommon.GLL_NETWORK_PLAY_ACTION)) {
                // Runs play(0) again, which passes the network check only if one of its conditions
                // now holds.
                play(0);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("收到锁屏广播");
                if (!isPause) {
                    Intent intenta = new Intent(gllPlayService, LockScreenActivity.class);
                    intenta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intenta);
                }
            } else if (action.equals(ReceiverCommon.GLL_SERVICE_DESTROY)) {
                // DESTROY stops the service so onDestroy releases everything; STOP below only
                // pauses through finishStoryService.
                GllPlayService.this.stopSelf();
            } else if (action.equals(ReceiverCommon.GLL_SERVICE_STOP)) {
                finishStoryService();
            }
        }
    }


    /**
     * Unregisters both receivers set up by regReceiver; called from onDestroy.
     */
    private void unRegRecviver() {
        if (null != gllReceiver) {
            BroadcastUtils.unregisterReceiver(this, gllReceiver);
        }
        if (null != notificationReceiver) {
            unregisterReceiver(notificationReceiver);
        }
    }

}
