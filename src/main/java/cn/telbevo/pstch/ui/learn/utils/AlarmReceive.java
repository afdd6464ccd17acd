/*
 * Handles the timer broadcast scheduled by AlarmUtils: it always tells GllPlayService the timer
 * has finished, and resets the saved timing type only for the "send" message.
 */
package cn.telbevo.pstch.ui.learn.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class AlarmReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GllPlayService.timeFinish();
        String str = intent.getStringExtra("msg");
        if ("send".equals(str)) {
            // Clears the stored timing setting to type 0 with time 0L once the timer has fired.
            SharePrefUtil.getInstance().saveGllPlayTimingType(context, 0, 0L);
        }
        Log.e("----", "onReceive: " + str);
    }
}
