package com.belletor.im;

import com.belletor.im.interf.IMSClientInterface;
import com.belletor.im.netty.NettyTcpClient;

/**
 * Hands out the app's one IM client.
 */
public class IMSClientFactory {

    public static IMSClientInterface getIMSClient() {
        return NettyTcpClient.getInstance();
    }
}
