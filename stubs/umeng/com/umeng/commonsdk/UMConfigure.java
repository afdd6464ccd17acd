// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): nothing is sent anywhere;
// the app's analytics calls are written to the Android log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMLog", "init " + context.getPackageName() + " deviceType=" + deviceType);
    }
}
