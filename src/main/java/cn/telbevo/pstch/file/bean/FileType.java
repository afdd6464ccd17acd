package cn.telbevo.pstch.file.bean;

/**
 * File kind codes. They start at 1, so 0 matches none of the kinds here.
 */
public class FileType {

    /**
     * 消息类型 -- 图片
     */
    public static final int MSG_TYPE_IMAGE = 1;

    /**
     * 消息类型 -- 音频
     */
    public static final int MSG_TYPE_AUDIO = 2;

    /**
     * 消息类型 -- 更多
     */
    public static final int MSG_TYPE_MORE = 3;

    /**
     * 消息类型 -- 视频
     */
    public static final int MSG_TYPE_VIDEO = 4;
}
