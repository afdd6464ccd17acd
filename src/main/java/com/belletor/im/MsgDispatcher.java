/*
 * Hands each received message to the one registered listener, and drops the message while no
 * listener is set.
 */
package com.belletor.im;

import com.belletor.im.listener.OnEventListener;
import com.belletor.im.protobuf.DataInfo;

public class MsgDispatcher {

	private OnEventListener mOnEventListener;
	public void setOnEventListener(OnEventListener onEventListener) {
		this.mOnEventListener = onEventListener;
	}
	public void receivedMsg(DataInfo.Message msg){
		if(mOnEventListener == null)
			return;
		mOnEventListener.dispatchMsg(msg);
	}
}
