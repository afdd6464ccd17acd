/*
 * Part of the backend stand-in: the IM server. A netty TCP server that reads the app's frames (a
 * 24-byte header: int version, long id, int opcode, short index, short total, int body length; then
 * a protobuf DataInfo.Message), remembers who shook hands, and can send a read notification.
 */
package standin.server;

import com.belletor.im.protobuf.DataInfo;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer {

    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    /** The user ids of the handshakes received, in order. */
    public final List<Long> handshakes = new CopyOnWriteArrayList<>();

    ImServer(int port) {
        try {
            new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                    .childHandler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        protected void initChannel(SocketChannel ch) {
                            clients.add(ch);
                            ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 20, 20, 4, 0, 0),
                                    new SimpleChannelInboundHandler<ByteBuf>() {
                                        @Override
                                        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws Exception {
                                            frame.skipBytes(20);
                                            byte[] body = new byte[frame.readInt()];
                                            frame.readBytes(body);
                                            DataInfo.Message m = DataInfo.Message.parseFrom(body);
                                            if (m.getDataType() == DataInfo.DataType.Handshake_Request) {
                                                handshakes.add(m.getHandshake().getUserId());
                                                System.out.println("[im] handshake of user " + m.getHandshake().getUserId());
                                            }
                                        }
                                    });
                        }
                    })
                    .bind("127.0.0.1", port).sync();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } catch (Throwable t) { // the port is taken: no thread stays behind
            group.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS);
            throw t;
        }
    }

    /** Tells every connected client that a student of a class has read a notice. */
    public void sendRead(long stuId, long unitId) {
        DataInfo.Message m = DataInfo.Message.newBuilder().setDataType(DataInfo.DataType.Read_Notification)
                .setNotify(DataInfo.Notify.newBuilder().setReadNotification(
                        DataInfo.ReadNotification.newBuilder().setStuId(stuId).setUnitId(unitId))).build();
        byte[] body = m.toByteArray();
        for (Channel c : clients) {
            ByteBuf b = Unpooled.buffer(24 + body.length);
            b.writeInt(1).writeLong(System.currentTimeMillis()).writeInt(DataInfo.DataType.Read_Notification_VALUE)
                    .writeShort(0).writeShort(1).writeInt(body.length).writeBytes(body);
            c.writeAndFlush(b);
        }
    }

    void close() {
        clients.close();
        group.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS);
    }
}
