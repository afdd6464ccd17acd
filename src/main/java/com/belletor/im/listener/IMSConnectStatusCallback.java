package com.belletor.im.listener;

/**
 * Told how the connection to the IM server goes.
 */
public interface IMSConnectStatusCallback {
    void onConnecting();

    void onConnected();

    void onConnectFailed();
}
