/*
 * Defines the broadcast Intent action strings that the app's components share, plus one int
 * constant. Each action is the app's package name with a fixed suffix appended, so the actions
 * carry this app's package name and stay apart from other apps' broadcasts. Sender and receiver
 * must use the same constant for a broadcast to arrive. The groups cover push notifications,
 * class-space and album upload status, and music playback and service control. Everything is
 * static and is computed once, when the class is first initialised.
 */
package cn.telbevo.pstch.receiver;

import cn.priraren.framework.util.AppUtils;

/**
 * 静态广播常量，Intent Action
 */

public class ReceiverCommon {


    /**
     * PACKNAME must stay the first field. Static initialisers run in the order they are written,
     * and every action below concatenates it. If it were moved lower, the fields above it would
     * read null and produce strings such as "null_push_notice". AppUtils.getPackageName() is
     * called only once, during class initialisation.
     */
    public final static String
    /**
     * 应用的包名
     */
    PACKNAME = AppUtils.getPackageName();

    /**
     * 常用校园动态点赞、评论数量刷新主页面 action
     */

    public static final String
            PUSH_HOME_MARK_REFRESH = PACKNAME + "_push_home_mark_refresh";


    /**
     * 校园公告 通知push action
     */
    public static final String
            PUSH_NOTICE = PACKNAME + "_push_notice";

    /**
     * 班级空间 通知push action
     */
    public static final String
            PUSH_CLASSZONE = PACKNAME + "_push_CLASSZONE";

    /**
     * 每日推荐 通知push action
     */
    public static final String
            PUSH_STORY = PACKNAME + "_push_story";

    /**
     * 考勤 通知push action
     */
    public static final String
            PUSH_ATTENDANCE = PACKNAME + "_push_attendance";
    /**
     * url 跳转页面 通知push action
     */
    public static final String
            PUSH_HTTP_URL = PACKNAME + "_push_http_url";

    /**
     * 会议沟通 通知push action
     */

    public static final String
            PUSH_MEETING = PACKNAME + "_push_meeting";
    /**
     * 作业点评 通知push action
     */

    public static final String
            PUSH_HOMEWORK = PACKNAME + "_push_homework";

    /**
     * 系統管理 通知push action
     */

    public static final String
            PUSH_COMMAND = PACKNAME + "_push_command";


    /**
     * 班级空间 刷新上传的列表
     */
    public static final String
            CLASSZONE_REFRESH_LIST = PACKNAME + "_CLASSZONE_REFRESH_LIST";

    /**
     * 班级空间 刷新上传的离线任务的列表
     */

    public static final String
            CLASSZONE_REFRESH_OFFLINE_LIST = PACKNAME + "_CLASSZONE_REFRESH_OFFLINE_LIST";
    /**
     * 班级空间 上传文件的状态
     */
    public static final String
            CLASSZONE_UPLOAD_STATE = PACKNAME + "_CLASSZONE_UPLOAD_STATE";
    /**
     * 班级空间 上传文件的进度
     */
    public static final String
            CLASSZONE_UPLOAD_PROGRESS_UPDATE = PACKNAME + "_CLASSZONE_UPLOAD_PROGRESS_UPDATE";

    /**
     * The field name says CLASSALBUM, but the string it builds holds
     * "_CLASSZONE_ALBUM_UPLOAD_FINISH". Any receiver must register this constant, not a string
     * rebuilt from the field name.
     */
    public static final String
            CLASSALBUM_UPLOAD_FINISH = PACKNAME + "_CLASSZONE_ALBUM_UPLOAD_FINISH";
    /**
     * 班级空间 上传文件状态更新界面
     */
    public static final String
            CLASSALBUM_UPLOAD_STATE = PACKNAME + "_CLASSALBUM_UPLOAD_STATE";

    /**
     * 班级空间 上传文件的进度
     */
    public static final String
            CLASSALBUM_UPLOAD_PROGRESS_UPDATE = PACKNAME + "_CLASSALBUM_UPLOAD_PROGRESS_UPDATE";


    /**
     * 刷新数据
     */
    public static final String
            UPDATE_ACTION = PACKNAME + "GLL.UPDATE_ACTION";
    /**
     * 控制广播,上一首、下一首、播放、暂停、快退、快进，循环模式，单曲循环，顺序播放
     */
    public static final String
            CTR_ACTION = PACKNAME + "GLL.CTR_ACTION";
    /**
     * 音乐当前时长
     */
    public static final String
            MUSIC_CURRENT = PACKNAME + "GLL.MUSIC_CURRENT";
    /**
     * 音乐总时长
     */
    public static final String
            MUSIC_DURATION = PACKNAME + "GLL.MUSIC_DURATION";
    /**
     * 更新正在播放的信息
     */
    public static final String
            UPDATE_NOW_PLAY_ACTION = PACKNAME + "GLL.UPDATE_NOW_PLAY_ACTION";

    /**
     * 通知更新播放列表
     */
    public static final String
            UPDATE_STORY_TOPIC_REFRESH = PACKNAME + "GLL.UPDATE_STORY_TOPIC_REFRESH";


    /**
     * 下载完成调用更新
     */
    public static final String
            DOWN_OVER_ACTION = PACKNAME + "GLL.DOWN_OVER";

    /**
     * 定时设置调用更新
     */
    public static final String
            TIMING_SETTING_ACTION = PACKNAME + "GLL.TIMING_SETTING";

    /**
     * 在线播放调用
     */
    public static final String
            GLL_NETWORK_PLAY_ACTION = PACKNAME + "GLL.NETWORK_PLAY";


    /**
     * 在线下载
     */
    public static final String GLL_NETWORK_DOWNLOAD_ACTION = PACKNAME + "GLL.NETWORK_DOWNLOAD";

    /**
     * 通知点击按钮
     */
    public static final String
            GLL_NOTIFICATION_ACTION_BUTTON = PACKNAME + "GLL.notifications.intent.action.ButtonClick";

    /**
     * 停止服务
     */
    public static final String
            GLL_SERVICE_STOP = PACKNAME + "GLL.SERVICE_STOP";


    /**
     * 杀死服务
     */

    public static final String
            GLL_SERVICE_DESTROY = PACKNAME + "GLL.SERVICE_DESTROY";

    /**
     * Unlike the other members this is an int, not an action string, and the package prefix is not
     * applied to it.
     */
    public static final int SERVICE_DEFALUT_ID = 16;

}
