package cn.telbevo.pstch.notification;

import cn.priraren.framework.util.AppUtils;

/**
 * 通知相关常量
 */
public class NotificationCommon {
    //通道ID 必须有
    public static final String CHANNEL_ID = AppUtils.getPackageName()+".Default";
    //通道名称必须有
    public static final String CHANNEL_NAME = AppUtils.getPackageName()+".DefaultChannel";
    //通道ID 必须有
    public static final String DOWN_CHANNEL_ID = AppUtils.getPackageName()+".Download";
    //通道名称必须有
    public static final String DOWN_CHANNEL_NAME = AppUtils.getPackageName()+".DownloadChannel";
    //默认通知ID
    public static final int DEFAULT_ID = 0x111;

    public static final int DOWNLOAD_ID = 0x112;

    public static final int GLL_PLAY_ID = 0x113;

    public static final int QINZI_ID = 0x114;

}
