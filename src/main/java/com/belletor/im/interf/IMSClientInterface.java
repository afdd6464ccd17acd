package com.belletor.im.interf;

import com.belletor.im.MsgTimeoutTimerManager;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;

/**
 * An IM client: connects to one server, keeps the connection alive and hands each message to the
 * listener.
 */
public interface IMSClientInterface {
    /**
     * Connects to host:port (closing an earlier connection); appStatus 1 is the foreground.
     */
    void init(String host, int port, int appStatus, OnEventListener listener, IMSConnectStatusCallback callback);

    boolean isClosed();

    MsgTimeoutTimerManager getMsgTimeoutTimerManager();

    void close();
}
