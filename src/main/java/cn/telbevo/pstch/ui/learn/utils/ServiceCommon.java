/*
 * Holds the intent action strings for the play and download services; StoryUtil uses the play
 * action.
 */
package cn.telbevo.pstch.ui.learn.utils;

/**
 * Description:service常量表
 */

public class ServiceCommon {
    public static final String LAUNCHER_PLAY_SERVICE = "com.ybt.gululu.MUSIC_SERVICE";
    public static final String LAUNCHER_DOWNLOAD_SERVICE = "com.ybt.gululu.DOWN_SERVICE";

}
