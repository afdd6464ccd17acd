/*
 * Receives IM connection status changes; the connecting, connected and failed callbacks all have
 * empty bodies.
 */
package cn.telbevo.pstch.im.ims;

import com.belletor.im.listener.IMSConnectStatusCallback;

/**
 * 即时通讯连接状态监听器
 */

public class IMSConnectStatusListener implements IMSConnectStatusCallback {
    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed() {
    }
}
