/*
 * A singleton TCP client. init stores the server and listener, then resetConnect runs a daemon
 * thread that calls connect in a loop until it succeeds or close sets closed. Each successful
 * connect makes a new channel on a shared one-thread event loop, sends the handshake, schedules
 * heartbeats on that loop and restarts the timeout manager. The pipeline's handlers receive this
 * instance. init, resetConnect and close lock on it, and channel and the flags are volatile
 * because the connect thread and the event loop read them.
 */
package com.belletor.im.netty;

import android.util.Log;

import com.belletor.im.LoginAuthRespHandler;
import com.belletor.im.MsgDispatcher;
import com.belletor.im.MsgTimeoutTimerManager;
import com.belletor.im.NettyUtil;
import com.belletor.im.interf.IMSClientInterface;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;
import com.belletor.im.protobuf.DataInfo;

import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.concurrent.DefaultThreadFactory;
import io.netty.util.concurrent.ScheduledFuture;

/**
 * The netty TCP client of the IM server. Every message travels as a 24-byte header (int version,
 * long id, int opcode, short index, short total, int body length) and a protobuf body. After
 * connecting it sends the handshake, then a heartbeat at the listener's interval; a lost
 * connection is tried again (resetConnect) until close().
 */
public class NettyTcpClient implements IMSClientInterface {

    private static final String TAG = "NettyTcpClient";
    private static final NettyTcpClient INSTANCE = new NettyTcpClient();

    /**
     * The listener is set on it in init, and getMsgDispatcher hands it out.
     */
    private final MsgDispatcher msgDispatcher = new MsgDispatcher();
    private final MsgTimeoutTimerManager msgTimeoutTimerManager = new MsgTimeoutTimerManager(this);
    private String host;
    private int port;
    private int appStatus;
    private OnEventListener listener;
    private IMSConnectStatusCallback callback;
    private EventLoopGroup group;
    private volatile Channel channel;
    private ScheduledFuture<?> heartbeat;
    /**
     * Starts true so resetConnect does nothing before init; close sets it again and the connect
     * loop ends at its next check.
     */
    private volatile boolean closed = true;
    /**
     * True while a connect thread runs, so resetConnect cannot start a second one.
     */
    private volatile boolean reconnecting;

    public static NettyTcpClient getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(String host, int port, int appStatus, OnEventListener listener,
                                  IMSConnectStatusCallback callback) {
        // close tears down any earlier heartbeat, channel and event loop; closed is cleared only
        // after the new settings are stored.
        close();
        this.host = host;
        this.port = port;
        this.appStatus = appStatus;
        this.listener = listener;
        this.callback = callback;
        msgDispatcher.setOnEventListener(listener);
        closed = false;
        resetConnect(true);
    }

    public MsgDispatcher getMsgDispatcher() {
        return msgDispatcher;
    }

    /**
     * Connects again on a thread of its own: at once the first time, else after the reconnect
     * interval, and then until it succeeds or the client is closed. Calls during a reconnect are
     * ignored.
     */
    public synchronized void resetConnect(boolean isFirst) {
        if (closed || reconnecting) {
            return;
        }
        reconnecting = true;
        // Each try reports onConnecting, then either onConnected and ends, or onConnectFailed and
        // sleeps the reconnect interval; with no network, connect is not tried at all.
        Thread thread = new Thread(() -> {
            if (!isFirst) {
                pause();
            }
            while (!closed) {
                callback.onConnecting();
                if (listener.isNetworkAvailable() && connect()) {
                    callback.onConnected();
                    break;
                }
                callback.onConnectFailed();
                pause();
            }
            // A resetConnect made while this thread ran was ignored, so a channel that is already
            // inactive here gets a new attempt. That attempt is not first, so it waits one
            // interval before connecting.
            reconnecting = false;
            Channel ch = channel;
            if (ch != null && !ch.isActive()) {
                resetConnect(false);
            }
        }, "ims-connect");
        // A daemon thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private boolean connect() {
        EventLoopGroup g;
        synchronized (this) {
            // The group is made on the first connect and reused by every later connect until close
            // shuts it down; its single thread is a daemon.
            if (group == null) {
                group = new NioEventLoopGroup(1, new DefaultThreadFactory("ims", true));
            }
            g = group;
        }
        // The connect timeout comes from the listener. Frames longer than 1 << 20 = 1048576 bytes
        // make the decoder fail.
        Bootstrap bootstrap = new Bootstrap().group(g).channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, listener.getConnectTimeout())
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Frames are cut at the body length (header bytes 20-23); the first
                        // handler decodes and dispatches them, the second reconnects when the
                        // connection is lost.
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 20, 20, 4),
                                new LoginAuthRespHandler(NettyTcpClient.this),
                                new TCPReadHandler(NettyTcpClient.this));
                    }
                });
        try {
            // sync blocks the connect thread until the connection is made or times out; any
            // failure is logged and counts as a failed try.
            channel = bootstrap.connect(host, port).sync().channel();
        } catch (Exception e) {
            Log.e(TAG, "connect " + host + ":" + port + " failed: " + e);
            return false;
        }
        // The handshake goes first on the new channel, before any heartbeat.
        sendMsg(listener.getHandshakeMsg());
        // appStatus 1 picks the foreground interval and any other value the background one; it is
        // chosen on each connect from the value given to init.
        int interval = appStatus == 1 ? listener.getForegroundHeartbeatInterval()
                : listener.getBackgroundHeartbeatInterval();
        // A reconnect cancels the previous heartbeat so only one runs. With an interval of 30000,
        // the first heartbeat goes 30 s after connect and then every 30 s.
        if (heartbeat != null) {
            heartbeat.cancel(false);
        }
        heartbeat = channel.eventLoop().scheduleAtFixedRate(() -> {
            sendMsg(listener.getHeartbeatMsg());
            msgTimeoutTimerManager.setSendHeartBeat(true);
        }, interval, interval, TimeUnit.MILLISECONDS);
        // Removed and added again for each new connection, as close removes it.
        msgTimeoutTimerManager.remove();
        msgTimeoutTimerManager.add();
        return true;
    }

    /**
     * Messages are dropped silently without an active channel. A 10-byte body becomes a 34-byte
     * buffer: version 1, the sequence id, the data type, part 0 of 1 total, then length 10 and the
     * body.
     */
    private void sendMsg(DataInfo.Message msg) {
        Channel ch = channel;
        if (ch == null || !ch.isActive()) {
            return;
        }
        byte[] body = msg.toByteArray();
        ByteBuf buf = ch.alloc().buffer(24 + body.length);
        buf.writeInt(1);
        buf.writeLong(NettyUtil.nettySeq());
        buf.writeInt(msg.getDataTypeValue());
        buf.writeShort(0);
        buf.writeShort(1);
        buf.writeInt(body.length);
        buf.writeBytes(body);
        ch.writeAndFlush(buf);
    }

    private void pause() {
        try {
            Thread.sleep(listener.getReconnectInterval());
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the sleep ends early and the caller carries on.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    @Override
    public synchronized void close() {
        // closed is set first so a running connect loop stops at its next check and resetConnect
        // ignores new calls; the channel is closed before its group is shut down.
        closed = true;
        msgTimeoutTimerManager.remove();
        if (heartbeat != null) {
            heartbeat.cancel(false);
            heartbeat = null;
        }
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }
}
