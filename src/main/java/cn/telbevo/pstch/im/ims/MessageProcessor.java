/*
 * Singleton that handles incoming protobuf messages off the caller's thread. receiveMsg queues a
 * task on the background pool, and that task looks up the handler for message type 2001 and runs
 * it with the message. A missing handler or any exception is only logged, so receiveMsg returns at
 * once and never reports failure. sendMsg has an empty body.
 */
package cn.telbevo.pstch.im.ims;

import android.util.Log;

import cn.telbevo.pstch.im.ims.handler.IMessageHandler;
import cn.telbevo.pstch.im.ims.handler.MessageHandlerFactory;
import cn.telbevo.pstch.util.CThreadPoolExecutor;

import com.belletor.im.protobuf.DataInfo;

/**
 * 消息发送与接收代理
 * 单例
 */
public class MessageProcessor implements IMessageProcessor {
    private static final String TAG = "MessageProcessor";

    private MessageProcessor() {
    }

    /**
     * 用户获取MessageProcessor实例
     *
     * @return 返回一个MessageProcessor对象引用
     */
    public static IMessageProcessor getInstance() {
        return MessageProcessorInstance.INSTANCE;
    }

    /**
     * 处理接收到的消息，交给具体的handler处理
     *
     * @param message
     */
    @Override
    public void receiveMsg(final DataInfo.Message message) {
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The type is fixed here, not read from the message.
                    IMessageHandler messageHandler = MessageHandlerFactory.getHandlerByMsgType(2001);
                    if (messageHandler != null) {
                        messageHandler.execute(message);
                    } else {
                        Log.e(TAG, "未找到消息处理handler，msgType=2001");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "消息处理出错，reason=" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void sendMsg(DataInfo.Message message) {
    }

    /**
     * Holder idiom: INSTANCE is built once, on the first getInstance(), by Java class
     * initialization.
     */
    private static class MessageProcessorInstance {
        private static final IMessageProcessor INSTANCE = new MessageProcessor();
    }
}
