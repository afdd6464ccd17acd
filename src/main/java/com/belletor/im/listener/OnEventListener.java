/*
 * Callbacks that supply the IM client's settings and handshake and heartbeat messages, and that
 * receive messages.
 */
package com.belletor.im.listener;

import com.belletor.im.protobuf.DataInfo;

public interface OnEventListener {
	int getServerSentReportMsgType();
	int getClientReceivedReportMsgType();
	DataInfo.Message getHandshakeMsg();
	DataInfo.Message getHeartbeatMsg();
	int getForegroundHeartbeatInterval();
	int getBackgroundHeartbeatInterval();
	int getReconnectInterval();
	int getResendCount();
	int getResendInterval();
	int getConnectTimeout();
	boolean isNetworkAvailable();
	/**
	 * MsgDispatcher calls this for each parsed message that is not a bad-request notification.
	 */
	void dispatchMsg(DataInfo.Message msg);
}
