/*
 * Lays a full-size thumbnail image over the controller and shows or hides it from each play state
 * the player reports, so a still picture stands in whenever playback is not under way.
 */
package cn.telbevo.pstch.util.dkplayer;

import android.content.Context;
import android.view.View;

import cn.priraren.framework.view.image.LoadImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

/**
 * The video controller of the app's player: shows the video's thumbnail until it plays and again
 * when it has finished.
 */
public class MyStandardVideoController extends BaseVideoController {

    private final LoadImageView thumb;

    public MyStandardVideoController(Context context) {
        super(context);
        thumb = new LoadImageView(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LoadImageView getThumb() {
        return thumb;
    }

    @Override
    public void setPlayState(int playState) {
        // The base controller handles the state first; only the thumbnail's visibility is added
        // here.
        super.setPlayState(playState);
        // Idle, preparing and completed show the thumbnail; every other state hides it with GONE.
        boolean showThumb = playState == IjkVideoView.STATE_IDLE || playState == IjkVideoView.STATE_PREPARING
                || playState == IjkVideoView.STATE_PLAYBACK_COMPLETED;
        thumb.setVisibility(showThumb ? View.VISIBLE : View.GONE);
    }
}
