package com.belletor.im;

import android.util.Log;

import com.belletor.im.interf.IMSClientInterface;

import java.util.Timer;
import java.util.TimerTask;

/**
 * TCP层消息发送超时定时器
 */
public class MsgTimeoutTimer extends Timer {
	private MsgTimeoutTask task;
	private IMSClientInterface imsClient;

    private int currentResendCount;
    private boolean isSendHeartBeat;

	/**
	 * Starts the periodic check at once: the first run comes after 32 seconds, then one runs every
	 * 30 seconds.
	 */
	public MsgTimeoutTimer(IMSClientInterface imsClient) {
		this.imsClient = imsClient;
		task = new MsgTimeoutTask();
		this.schedule(task, 32*1000, 30*1000);
	}

	private class MsgTimeoutTask extends TimerTask {

		public MsgTimeoutTask() {
		}

		/**
		 * Each run reads the heartbeat flag held by the client's MsgTimeoutTimerManager, not this
		 * timer's own field. If the flag is set, it is cleared and the run ends. A run that finds
		 * the flag clear only logs, so two clear checks in a row mean no heartbeat was flagged for
		 * a whole 30-second period.
		 */
		@Override
		public void run() {
			// 判断连接是否关闭，发生异常导致关闭
			if (imsClient.isClosed()) {
				Log.d("超时关闭", "");
				if (imsClient.getMsgTimeoutTimerManager() != null) {
					// When the connection is closed, the manager's remove() cancels its current
					// timer, which ends these checks.
					imsClient.getMsgTimeoutTimerManager().remove();
				}
				return;
			}
			// 已发送心跳则清除标志，否则记录超时
			if(imsClient.getMsgTimeoutTimerManager().isSendHeartBeat()){
				imsClient.getMsgTimeoutTimerManager().setSendHeartBeat(false);
				Log.d("定时超时标志", imsClient.getMsgTimeoutTimerManager().isSendHeartBeat() ? "true" : "false");
				return;
			}

			Log.d("消息超时重连", "");
		}

	}

	@Override
	public void cancel() {
		if (task != null) {
			task.cancel();
			task = null;
		}
		super.cancel();
	}

}
