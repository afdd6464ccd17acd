/*
 * String keys naming the events for received single-chat and group-chat messages.
 */
package cn.telbevo.pstch.im.event;

public class Events {
    /**
     * 接收到单聊消息
     */
    public static final String CHAT_SINGLE_MESSAGE = "chat_single_message";
    /**
     * 接收到群聊消息
     */
    public static final String CHAT_GROUP_MESSAGE = "chat_group_message";
}
