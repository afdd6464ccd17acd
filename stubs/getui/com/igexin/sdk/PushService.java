// Stand-in for the getui push SDK's push service (com.igexin.sdk.PushService). The real one keeps
// the connection to the push server; here PushManager hands messages to the app's intent service
// itself, so this service does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
