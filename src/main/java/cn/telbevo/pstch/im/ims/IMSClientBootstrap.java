/*
 * One shared instance guards its start with the isActive flag under synchronized methods. init
 * picks the host and port, then builds an EventListener that carries the handshake and timing
 * settings. It passes that listener, with a connect status listener, to the IM client from
 * IMSClientFactory. The client then calls the listener for heartbeats, network checks and each
 * message received.
 */
package cn.telbevo.pstch.im.ims;

import android.content.Context;
import android.util.Log;

import cn.priraren.framework.util.NetworkUtils;

import com.belletor.im.IMSClientFactory;
import com.belletor.im.listener.OnEventListener;
import com.belletor.im.protobuf.DataInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

import java.net.URI;

/**
 * Starts the app's IM connection once per login: init connects to the first host of hostsJson
 * (or, when the Java system property "pstch.server" names a server, to its host at its port + 1)
 * and hands every message received to MessageProcessor. Logging out closes the client and sets
 * it inactive, so the next init connects again.
 */
public class IMSClientBootstrap {

    private static final String TAG = "IMSClientBootstrap";
    private static final IMSClientBootstrap INSTANCE = new IMSClientBootstrap();

    /**
     * True from a successful init until setActive(false); while it is true, init does nothing.
     */
    private boolean isActive;

    public static IMSClientBootstrap getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, int userId, String token, String hostsJson, int appStatus) {
        if (isActive) {
            return;
        }
        String host;
        int port;
        String server = System.getProperty("pstch.server");
        if (server != null && !server.isEmpty()) {
            URI uri = URI.create(server);
            host = uri.getHost();
            // A server URI with port 9000 gives port 9001. A URI without a port has getPort -1, so
            // the port becomes 0.
            port = uri.getPort() + 1;
        } else {
            try {
                // Only the first entry counts: [{"host":"h","port":8855}] gives h at 8855. An
                // empty array or a missing key throws JSONException, which leaves the client
                // inactive.
                JSONObject first = new JSONArray(hostsJson).getJSONObject(0);
                host = first.getString("host");
                port = first.getInt("port");
            } catch (JSONException e) {
                Log.e(TAG, "bad IM hosts " + hostsJson);
                return;
            }
        }
        IMSClientFactory.getIMSClient().init(host, port, appStatus,
                new EventListener(context.getApplicationContext(), userId, token, appStatus),
                new IMSConnectStatusListener());
        // Set only after init has been handed off, so after a failed parse the next call tries
        // again.
        isActive = true;
    }

    /**
     * Synchronized like init, so a reset cannot interleave with a start in progress.
     */
    public synchronized void setActive(boolean active) {
        isActive = active;
    }

    private static class EventListener implements OnEventListener {
        private final Context context;
        private final DataInfo.Message handshake;

        EventListener(Context context, int userId, String token, int appStatus) {
            this.context = context;
            // Built once, so every call returns the same message, with the id and token given to
            // init.
            this.handshake = DataInfo.Message.newBuilder()
                    .setDataType(DataInfo.DataType.Handshake_Request)
                    .setHandshake(DataInfo.Handshake.newBuilder()
                            .setUserId(userId).setToken(token).setAppStatus(appStatus))
                    .build();
        }

        @Override
        public int getServerSentReportMsgType() {
            // Both report types use Read_Notification.
            return DataInfo.DataType.Read_Notification_VALUE;
        }

        @Override
        public int getClientReceivedReportMsgType() {
            return DataInfo.DataType.Read_Notification_VALUE;
        }

        @Override
        public DataInfo.Message getHandshakeMsg() {
            return handshake;
        }

        @Override
        public DataInfo.Message getHeartbeatMsg() {
            // A new heartbeat message is built on each call.
            return DataInfo.Message.newBuilder().setDataType(DataInfo.DataType.Heartbeat).build();
        }

        @Override
        public int getForegroundHeartbeatInterval() {
            // Times are milliseconds, written as seconds times 1000: the heartbeat is 10 s in the
            // foreground and 25 s in the background.
            return 10 * 1000;
        }

        @Override
        public int getBackgroundHeartbeatInterval() {
            return 25 * 1000;
        }

        @Override
        public int getReconnectInterval() {
            // Reconnect interval 5 s, resend count 3 at 8 s spacing, connect timeout 10 s.
            return 5 * 1000;
        }

        @Override
        public int getResendCount() {
            return 3;
        }

        @Override
        public int getResendInterval() {
            return 8 * 1000;
        }

        @Override
        public int getConnectTimeout() {
            return 10 * 1000;
        }

        @Override
        public boolean isNetworkAvailable() {
            return NetworkUtils.isNetworkAvailable(context);
        }

        @Override
        public void dispatchMsg(DataInfo.Message msg) {
            // Every message goes to MessageProcessor, whatever its type.
            MessageProcessor.getInstance().receiveMsg(msg);
        }
    }
}
