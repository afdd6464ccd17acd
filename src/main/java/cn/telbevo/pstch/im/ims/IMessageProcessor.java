/*
 * Contract for receiving and sending protobuf chat messages through one processor.
 */
package cn.telbevo.pstch.im.ims;

import com.belletor.im.protobuf.DataInfo;

/**
 * 消息代理接口
 */
public interface IMessageProcessor {
    void receiveMsg(DataInfo.Message message);

    void sendMsg(DataInfo.Message message);
}
