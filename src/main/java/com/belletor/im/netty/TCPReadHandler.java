/*
 * Decodes framed packets arriving on a Netty channel into protobuf DataInfo.Message objects and
 * hands each one to the owning NettyTcpClient's message dispatcher. When the channel goes inactive
 * or an exception reaches this handler, it closes the channel and calls resetConnect(false) on the
 * client.
 */
package com.belletor.im.netty;

import android.util.Log;

import com.belletor.im.protobuf.DataInfo;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class TCPReadHandler extends ChannelInboundHandlerAdapter {

    private NettyTcpClient imsClient;
    public TCPReadHandler(NettyTcpClient nettyClient){
        this.imsClient = nettyClient;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Log.e("connectStatus", "TCPReadHandler channelInactive()");
        Channel channel = ctx.channel();
        if(null != channel){
            channel.close();
            ctx.close();
        }
        // The channel has already been closed above, so the client is only told to reset its
        // connection.
        imsClient.resetConnect(false);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The superclass call passes the exception on to the next handler before this one closes
        // the channel.
        super.exceptionCaught(ctx, cause);
        Log.e("connectStatus", "TCPReadHandler exceptionCaught()");

        Channel channel = ctx.channel();
        if(null != channel){
            channel.close();
            ctx.close();
        }

        imsClient.resetConnect(false);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if(null == msg) {
            return;
        }
        // The header takes 4+8+4+2+2+4 = 24 bytes, read in this fixed order, so the sender must
        // use the same layout.
        ByteBuf readBuffer = (ByteBuf)msg;

        // Packet header: version, id, opcode, index, total, body length
        int version = readBuffer.readInt(); //4
        long packetid = readBuffer.readLong(); //8
        int opcode =  readBuffer.readInt(); //4
        short packetindex = readBuffer.readShort(); //2
        short packettotal = readBuffer.readShort(); //2
        int bodylength = readBuffer.readInt(); //4

        // readBytes(int) returns a new buffer holding the body, which is why bodyBuf is released
        // separately from readBuffer.
        ByteBuf bodyBuf = readBuffer.readBytes(bodylength);
        byte[] bodyBytes = new byte[bodyBuf.readableBytes()];
        bodyBuf.readBytes(bodyBytes);
        bodyBuf.release();
        readBuffer.release();
        // Parsing uses the heap copy in bodyBytes, so it still works after both buffers are
        // released.
        DataInfo.Message rcvMsg = DataInfo.Message.parseFrom(bodyBytes);

        Log.d("Client, 接收到服务端发来的消息:",
                version + " "+packetid+" "+opcode+" "+packetindex+" "+packettotal+" "+bodylength+" "+rcvMsg);

        imsClient.getMsgDispatcher().receivedMsg(rcvMsg);
    }
}
