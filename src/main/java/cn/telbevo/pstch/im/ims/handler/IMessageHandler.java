package cn.telbevo.pstch.im.ims.handler;

import com.belletor.im.protobuf.DataInfo;

/**
 * IMS消息处理器接口
 */
public interface IMessageHandler {

    /**
     * 处理方法
     * @param message 消息对象
     */
    void execute(DataInfo.Message message);
}
