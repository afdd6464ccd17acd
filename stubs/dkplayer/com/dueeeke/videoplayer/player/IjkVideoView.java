// Stand-in for DKPlayer's video view (com.dueeeke.videoplayer.player.IjkVideoView), whose ijkplayer
// engine is native code: a plain player over android.widget.VideoView, with the controller laid
// over the video and told of each state change.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /** While false, a network video does not start on a mobile connection (the state turns to error). */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK;
    private static HttpProxyCacheServer cacheServer;

    private final VideoView videoView;
    private BaseVideoController controller;
    private PlayerConfig config = new PlayerConfig.Builder().build();
    private String url;
    private int state = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // DKPlayer reports STATE_PREPARED (2) between preparing and playing; this stub never does,
        // going straight to playing, or staying paused when pause came while it was preparing.
        videoView.setOnPreparedListener(mp -> setState(state == STATE_PAUSED ? STATE_PAUSED : STATE_PLAYING));
        videoView.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETED));
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setVideoController(BaseVideoController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setPlayState(state);
    }

    public void start() {
        if (state == STATE_IDLE || state == STATE_ERROR) {
            boolean network = url.startsWith("http");
            if (network && !IS_PLAY_ON_MOBILE_NETWORK && onMobileNetwork()) {
                setState(STATE_ERROR);
                return;
            }
            if (network && config.enableCache) {
                if (cacheServer == null) {
                    cacheServer = new HttpProxyCacheServer.Builder(getContext().getApplicationContext()).build();
                }
                videoView.setVideoURI(Uri.parse(cacheServer.getProxyUrl(url)));
            } else {
                videoView.setVideoURI(Uri.parse(url));
            }
            setState(STATE_PREPARING);
        } else if (state != STATE_PREPARING) {
            setState(STATE_PLAYING);
        }
        videoView.start();
    }

    private boolean onMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void pause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            videoView.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            videoView.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        videoView.stopPlayback();
        setState(STATE_IDLE);
    }

    /** There is no full screen to leave, so back is never used up here. */
    public boolean onBackPressed() {
        return false;
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
