// Stand-in for the Aliyun short-video SDK's HTTP set-up (com.aliyun.common.httpfinal.QupaiHttpFinal).
// The SDK's own downloads (music, effects) are not part of this app's jobs, so there is no client
// to set up.
package com.aliyun.common.httpfinal;

import android.util.Log;

public class QupaiHttpFinal {
    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
        Log.i("AliyunSVideo", "initOkHttpFinal");
    }
}
