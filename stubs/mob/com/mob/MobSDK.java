// Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK: no Mob account or server here, so
// init only notes the app in the Android log.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {

    public static void init(Context context) {
        Log.i("MobSDK", "init " + context.getPackageName());
    }
}
