/*
 * Owns the client's single heartbeat timeout timer and the heartbeat flag. MsgTimeoutTimer reads
 * and clears the flag on each run.
 */
package com.belletor.im;

import android.util.Log;

import com.belletor.im.interf.IMSClientInterface;
import com.belletor.im.protobuf.DataInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MsgTimeoutTimerManager {
	private Map<DataInfo.Message, MsgTimeoutTimer> mMsgTimeoutMap = new ConcurrentHashMap<DataInfo.Message, MsgTimeoutTimer>();
	private IMSClientInterface imsClient;

	private MsgTimeoutTimer timer;
    private boolean isSendHeartBeat;

	public MsgTimeoutTimerManager(IMSClientInterface imsClient) {
		this.imsClient = imsClient;
	}
	
	/**
	 * Builds a new MsgTimeoutTimer, whose schedule starts in its constructor, and stores it as the
	 * current timer.
	 */
	public void add() {
		this.timer = new MsgTimeoutTimer(imsClient);
		Log.d("添加消息超发送超时管理器，message=", "\t当前管理器消息数：" + mMsgTimeoutMap.size());
	}
	
	/**
	 * Cancels the current timer and sets it to null, so calling it again does nothing until add()
	 * runs.
	 */
	public void remove() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

    public boolean isSendHeartBeat() {
        return isSendHeartBeat;
    }

    public void setSendHeartBeat(boolean sendHeartBeat) {
        isSendHeartBeat = sendHeartBeat;
    }
}
