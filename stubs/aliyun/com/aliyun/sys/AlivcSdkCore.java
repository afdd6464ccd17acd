// Stand-in for the Aliyun short-video SDK's core (com.aliyun.sys.AlivcSdkCore). The SDK's native
// engine is not rebuilt; register and the log level are noted in the Android log.
package com.aliyun.sys;

import android.content.Context;
import android.util.Log;

public class AlivcSdkCore {

    public enum AlivcLogLevel {
        AlivcLogDebug
    }

    public static void register(Context context) {
        Log.i("AliyunSVideo", "register " + context.getPackageName());
    }

    public static void setLogLevel(AlivcLogLevel level) {
        Log.i("AliyunSVideo", "log level " + level);
    }
}
