/*
 * Decodes each inbound frame on the Netty channel and hands the protobuf message to the client's
 * dispatcher. Each frame starts with a fixed 24-byte header (int, long, int, short, short, int)
 * whose last field gives the body length. The body is parsed as a DataInfo.Message. Bad-request
 * notifications stop here, and every other type goes to MsgDispatcher.
 */
package com.belletor.im;

import android.util.Log;

import com.belletor.im.netty.NettyTcpClient;
import com.belletor.im.protobuf.DataInfo;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class LoginAuthRespHandler extends ChannelInboundHandlerAdapter {
	private NettyTcpClient imsClient;
	
	public LoginAuthRespHandler(NettyTcpClient imsClient) {
		this.imsClient = imsClient;
	}

	@Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		ByteBuf bb = (ByteBuf) msg;
		int head_info = bb.readInt();
		long timestamp = bb.readLong();
		int msgSerial = bb.readInt();
		short cmdId = bb.readShort();
		short headLength = bb.readShort();
		int bodyLength = bb.readInt();
		// The length check runs before any body bytes are read, so a negative length or one that
		// is longer than the remaining data releases the frame and drops it.
		if (bodyLength < 0 || bodyLength > bb.readableBytes()) {
			Log.d("Client, 消息长度无效:", bodyLength + " " + bb.readableBytes());
			bb.release();
			return;
		}
		ByteBuf binBuf = bb.readBytes(bodyLength);
		byte[] req = new byte[binBuf.readableBytes()];
		binBuf.readBytes(req);
		// Both buffers are released once the body is copied into the byte array, so parsing works
		// only on that array.
		binBuf.release();
		bb.release();
		
		DataInfo.Message msgBody = DataInfo.Message.parseFrom(req);
		
		Log.d("Client, 接收到服务端发来的消息:", head_info + " " + timestamp + " " + msgSerial + " " + cmdId + " " + headLength + " " + bodyLength + " " + msgBody);
		if(DataInfo.DataType.Bad_Request_Notification == msgBody.getDataType()) {
			msgBody.getNotify().getBadRequestNotification().getResultCode();
		}else {
			imsClient.getMsgDispatcher().receivedMsg(msgBody);
		}
		
	}
	
	
}
