package cn.telbevo.pstch.im.ims.handler;

import com.belletor.im.protobuf.DataInfo;

/**
 * IMS消息抽象处理类
 */
public abstract class AbstractMessageHandler implements IMessageHandler {

    /**
     * 处理器直接执行处理，调用抽象方法执行处理
     * @param message 消息对象
     */
    @Override
    public void execute(DataInfo.Message message) {
        action(message);
    }

    /**
     * 具体处理器的方法实现
     * @param message 消息对象
     */
    protected abstract void action(DataInfo.Message message);
}
