/*
 * Shared player for one audio path at a time that reports progress to a single listener. Callers
 * set the path with setDataSource, optionally set a listener, then call onStartPlay. Once the
 * player is prepared, playback starts and a Handler task runs every 500 ms, reporting progress as
 * a percentage while audio plays. onStopPlay, which also runs on completion and on errors, stops
 * the player, cancels the polling and reports not playing with progress 0.
 */
package cn.telbevo.pstch.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

public class AudioPlayUtil {

    private static AudioPlayUtil instance;


    //mediaPlayer对播放音频初始化
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    private String filePath = null;
    /**
     * Handler() binds to the Looper of the thread that creates the instance, so the first
     * getInstance call needs a Looper thread. Progress callbacks run on that thread.
     */
    private Handler mHandler = new Handler();
    private static final int POLL_INTERVAL = 500;

    //外部接口回调
    private IAudioPlayListener playListener;
    public static AudioPlayUtil getInstance() {
        if(instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            //每隔POLL_INTERVAL毫秒更新时间
            updateTime();
            // The task reposts itself, so polling continues until onStopPlay removes it.
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    //更新时间,获取进度
    private void updateTime(){
        // Only ticks during playback are reported. Example: at 15000 ms of a 60000 ms track,
        // 15000*100/60000 gives 25.
        if(mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            //播放时长
            int duration = mMediaPlayer.getDuration();
            //获取当前播放进度
            int currentProgress = mMediaPlayer.getCurrentPosition()*100/duration;
            if(playListener != null) {
                playListener.audioPlayCallback(true,currentProgress);
            }
        }
    }

    public interface IAudioPlayListener {
        /**
         * 播放状态的时候,时时获取状态回调
         * @param isPlaying
         * @param currentProgress
         */
        void audioPlayCallback(boolean isPlaying, int currentProgress);
    }


    /**
     * Returns the shared instance so calls can be chained. The path is only read by the next
     * onStartPlay.
     */
    public AudioPlayUtil setDataSource(String filePath) {
        this.filePath = filePath;
        return instance;
    }

    /**
     * 设置播放状态获取回调
     * @param playListener
     * @return
     */
    public AudioPlayUtil setPlayListener(IAudioPlayListener playListener) {
        this.playListener = playListener;
        return instance;
    }

    /**
     * 开始播放
     */
    public void onStartPlay() {
        if (TextUtils.isEmpty(filePath)) {
            Exception exception = new Exception("资源文件地址为空!");
        }
        try {
            // Stopping first also cancels the old polling task and notifies the listener before
            // the player is reused.
            if (mMediaPlayer.isPlaying()) {
                onStopPlay();
            }
            // reset puts the player back in its idle state, which setDataSource requires, also
            // after an earlier stop or failure.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(filePath);
            // The listener is registered before prepare, so playback and polling begin once
            // preparation finishes.
            mMediaPlayer.setOnPreparedListener(mp ->{
                mMediaPlayer.start();
                mHandler.postDelayed(mPollTask,POLL_INTERVAL);
            });
            mMediaPlayer.prepare();

            mMediaPlayer.setOnCompletionListener(mp -> {
                onStopPlay();
                if(playListener != null) {
                    playListener.audioPlayCallback(false,0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unreadable path, ends in onStopPlay, so the listener learns
            // that nothing is playing.
            onStopPlay();
        }
    }

    /**
     * 终止播放
     */
    public void onStopPlay() {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if stop throws, so the listener is always notified and polling is always
            // cancelled.
            if(playListener != null) {
                playListener.audioPlayCallback(false,0);
            }
            mHandler.removeCallbacks(mPollTask);
        }
    }
}
