/*
 * Schedules and cancels a single wake-up alarm that broadcasts to AlarmReceive after a delay in
 * milliseconds.
 */
package cn.telbevo.pstch.ui.learn.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.telbevo.pstch.ui.learn.service.GllPlayService;

public class AlarmUtils {

    /**
     * 获取AlarmManager
     */
    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 定时=毫秒
     *
     * @param time 延迟毫秒数
     */
    public static void sendMusicTime(Context context, int time) {
        GllPlayService.setCountTime();
        AlarmManager aManager = getAlarmManager(context);
        Intent intent = new Intent(context, AlarmReceive.class);
        intent.putExtra("msg", "send");
        // Request code 0 and the AlarmReceive target match the cancel below; PendingIntent
        // matching ignores extras, so the "cancle" extra still finds this alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        //设置在延迟time毫秒之后发送广播
        aManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pi);
    }


    /**
     * 取消定时
     */
    public static void cancleMusicTime(Context context) {
        // A null context returns early and leaves any scheduled alarm in place.
        if (context == null) {
            return;
        }
        AlarmManager aManager = getAlarmManager(context);
        Intent intent = new Intent(context, AlarmReceive.class);
        intent.putExtra("msg", "cancle");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        aManager.cancel(pi);
    }
}
