// Stand-in for the getui push SDK's entry point (com.igexin.sdk.PushManager). There is no push
// server: once initialize and registerPushIntentService have both been called, the registered
// intent service gets this install's client id (kept in the "getui" preferences), once per
// initialize, and deliver(Context, byte[]) hands it a transparent message, through the SDK's own
// callbacks. The callbacks run on the calling thread.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private boolean running;
    /** The client id reaches the app once per start of the service. */
    private boolean clientIdSent;
    private GTIntentService intentService;
    private int lastTaskId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        this.context = context.getApplicationContext();
        running = true;
        clientIdSent = false;
        start();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        try {
            intentService = serviceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + serviceClass, e);
        }
        intentService.attach(this.context);
        start();
    }

    private void start() {
        if (running && intentService != null && !clientIdSent) {
            clientIdSent = true;
            intentService.onReceiveServicePid(context, Process.myPid());
            intentService.onReceiveClientId(context, clientId());
            intentService.onReceiveOnlineState(context, true);
        }
    }

    private String clientId() {
        SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public void stopService(Context context) {
        if (running && intentService != null) {
            intentService.onReceiveOnlineState(context, false);
        }
        running = false;
    }

    /** The receipt is answered with a FeedbackCmdMessage (action 10006) through onReceiveCommandResult. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (!running || intentService == null || taskId == null || messageId == null) {
            return false;
        }
        intentService.onReceiveCommandResult(context, new FeedbackCmdMessage(context.getPackageName(), clientId(),
                taskId, String.valueOf(actionId), "ok", System.currentTimeMillis()));
        return true;
    }

    /**
     * Hands a transparent message to the registered intent service through onReceiveMessageData,
     * as the push server would. False while the service is not running.
     */
    public boolean deliver(Context context, byte[] payload) {
        if (!running || intentService == null) {
            return false;
        }
        String taskId = "task_" + (++lastTaskId);
        intentService.onReceiveMessageData(context, new GTTransmitMessage(context.getPackageName(), clientId(),
                taskId, "msg_" + lastTaskId, payload));
        return true;
    }
}
