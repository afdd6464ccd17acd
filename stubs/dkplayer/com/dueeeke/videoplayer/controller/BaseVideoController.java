// Stand-in for DKPlayer's controller base (com.dueeeke.videoplayer.controller.BaseVideoController):
// a layer over the video that a tap pauses, resumes or starts, and that hears each state change
// (IjkVideoView.STATE_*) through setPlayState.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class BaseVideoController extends FrameLayout {
    protected IjkVideoView mediaPlayer;
    protected int playState;

    public BaseVideoController(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (playState == IjkVideoView.STATE_PLAYING) {
                mediaPlayer.pause();
            } else if (playState == IjkVideoView.STATE_PAUSED) {
                mediaPlayer.resume();
            } else {
                mediaPlayer.start();
            }
        });
    }

    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Subclasses show or hide their parts here, calling super. */
    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
