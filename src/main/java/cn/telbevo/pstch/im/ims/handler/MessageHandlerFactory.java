package cn.telbevo.pstch.im.ims.handler;

import android.util.SparseArray;

import cn.telbevo.pstch.im.ims.MessageType;

/**
 * IMS消息处理器工厂（初始化时初始化所有需要的消息处理器）
 */
public class MessageHandlerFactory {

    private MessageHandlerFactory() {}
    private static final SparseArray<IMessageHandler> HANDLERS = new SparseArray<>();

    // 初始化所有需要使用的消息处理器
    static {
        HANDLERS.put(MessageType.SINGLE_CHAT.getMsgType(), new SingleChatMessageHandler());
    }

    /**
     * 获取消息对应的处理器
     * @param msgType 消息类型
     */
    public static IMessageHandler getHandlerByMsgType(int msgType) {
        return HANDLERS.get(msgType);
    }
}
