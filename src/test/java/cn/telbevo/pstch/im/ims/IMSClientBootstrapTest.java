/*
 * Runs the IM client against a raw ServerSocket that stands in for the IM server. The test reads
 * the framed handshake and checks the user id, writes a framed Read_Notification, expects it on
 * the chat_single_message event topic, then waits for a heartbeat. The finally block closes the
 * client, marks it inactive, removes the listener and clears the server property, because these
 * are reached through static accessors and would outlast the test.
 */
package cn.telbevo.pstch.im.ims;

import cn.telbevo.pstch.TestApp;
import cn.telbevo.pstch.im.event.CEventCenter;
import cn.telbevo.pstch.im.event.I_CEventListener;

import com.belletor.im.IMSClientFactory;
import com.belletor.im.protobuf.DataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class IMSClientBootstrapTest {

    @Test
    public void handshakesAndDeliversReadNotifications() throws Exception {
        // With capacity 1, a second event arriving before the poll would make add throw
        // IllegalStateException.
        BlockingQueue<Object> events = new ArrayBlockingQueue<>(1);
        I_CEventListener listener = (topic, code, count, data) -> events.add(data);
        CEventCenter.registerEventListener(listener, new String[]{"chat_single_message"});
        try (ServerSocket server = new ServerSocket(0)) {
            // The HTTP address carries the socket's port minus one. accept only returns if the
            // client connects to that port plus one.
            System.setProperty("pstch.server", "http://127.0.0.1:" + (server.getLocalPort() - 1));
            IMSClientBootstrap.getInstance().init(RuntimeEnvironment.getApplication(), 42, "secret", "[]", 1);
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // Each frame has a 20-byte header, then an int body length and the protobuf body;
                // reading skips the header.
                in.skipBytes(20);
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                DataInfo.Message hello = DataInfo.Message.parseFrom(body);
                assertEquals(DataInfo.DataType.Handshake_Request, hello.getDataType());
                assertEquals(42, hello.getHandshake().getUserId());

                byte[] read = DataInfo.Message.newBuilder().setDataType(DataInfo.DataType.Read_Notification)
                        .setNotify(DataInfo.Notify.newBuilder().setReadNotification(
                                DataInfo.ReadNotification.newBuilder().setStuId(7).setUnitId(3)))
                        .build().toByteArray();
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                // These header fields total 4+8+4+2+2 = 20 bytes, matching the skip on the read
                // side, with Read_Notification_VALUE as the type field.
                out.writeInt(1);
                out.writeLong(1);
                out.writeInt(DataInfo.DataType.Read_Notification_VALUE);
                out.writeShort(0);
                out.writeShort(1);
                out.writeInt(read.length);
                out.write(read);
                out.flush();
                // poll returns null after 5 s, and the next line would then fail with a
                // NullPointerException.
                DataInfo.Message got = (DataInfo.Message) events.poll(5, TimeUnit.SECONDS);
                assertEquals(7, got.getNotify().getReadNotification().getStuId());

                // In the foreground a heartbeat follows every 10 s.
                socket.setSoTimeout(15000);
                // The 15 s timeout covers the 10 s heartbeat interval; a read that waits longer
                // throws SocketTimeoutException.
                in.skipBytes(20);
                body = new byte[in.readInt()];
                in.readFully(body);
                assertEquals(DataInfo.DataType.Heartbeat, DataInfo.Message.parseFrom(body).getDataType());
            }
        } finally {
            IMSClientFactory.getIMSClient().close();
            IMSClientBootstrap.getInstance().setActive(false);
            CEventCenter.unregisterEventListener(listener, new String[]{"chat_single_message"});
            System.clearProperty("pstch.server");
        }
    }
}
