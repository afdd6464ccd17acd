package cn.telbevo.pstch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * App-wide broadcasts of the ReceiverCommon actions. They are global (Context) broadcasts, not
 * local ones: some receivers also listen for system actions or register with the Context directly.
 * Each is limited to this app's package.
 */
public class BroadcastUtils {

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        sendBroadcastIntent(context, action, intent);
    }

    public static void sendBroadcastValue(Context context, String action, String key, String value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        sendBroadcastIntent(context, action, intent);
    }

    public static void sendBroadcastIntent(Context context, String action, Intent intent) {
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
