package cn.priraren.framework.log;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
