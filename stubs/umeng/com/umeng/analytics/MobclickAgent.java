// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): page and event records go to
// the Android log, not to a server.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("UMLog", "page start " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("UMLog", "page end " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d("UMLog", "event " + eventId);
    }
}
