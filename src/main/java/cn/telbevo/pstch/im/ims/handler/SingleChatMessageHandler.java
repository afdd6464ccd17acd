package cn.telbevo.pstch.im.ims.handler;

import android.util.Log;

import cn.telbevo.pstch.im.event.CEventCenter;

import com.belletor.im.protobuf.DataInfo;

/**
 * 单聊消息处理器
 */
public class SingleChatMessageHandler extends AbstractMessageHandler {

    private static final String TAG = "SingleChatMessageHandler";

    @Override
    protected void action(DataInfo.Message message) {
        Log.d(TAG, "收到单聊消息，message=" + message);
        CEventCenter.dispatchEvent("chat_single_message", 0, 0, message);
    }
}
