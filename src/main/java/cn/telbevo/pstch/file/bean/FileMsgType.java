/*
 * Holds int codes for file message categories; the values are not contiguous, so pick a new code
 * without assuming any order and without reusing one already taken.
 */
package cn.telbevo.pstch.file.bean;

public class FileMsgType {

    /**
     * 消息类型 -- 头像图片
     */
    public static final int MSG_TYPE_HEAD_PIC = 0;

    /**
     * 消息类型 -- 通知
     */
    public static final int MSG_TYPE_NOTIFY = 1;

    public static final int MSG_TYPE_CLASSZONE = 11;

    public static final int MSG_TYPE_XLOG = 20;


    /**
     * 消息类型 -- 文件类型---基本照片
     */
    public static final int MSG_TYPE_BASIC_PHOTO = 22;

    /**
     * 消息类型 -- 文件类型---班级相册
     */
    public static final int MSG_TYPE_CLASS_ALBUM = 14;

}
