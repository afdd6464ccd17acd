package cn.telbevo.pstch.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.telbevo.pstch.R;

/**
 * 本地推送工具
 */
public class NotificationUtils extends ContextWrapper {

    public static final int GLL_PLAY_ID = 0x113;

    private static NotificationUtils instance = null;
    private NotificationManager mManager;
    private Context mContext;

    public static NotificationUtils getInstance(Context context) {
        if (null == instance) {
            instance = new NotificationUtils(context);
        }
        return instance;
    }

    private NotificationUtils(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 通知管理器
     */
    private NotificationManager getManager() {
        if (null == mManager) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 发送通知
     *
     * @param title      标题
     * @param content    内容
     * @param pendingIntent 页面意图
     */
    public void sendNotification(String title, String content, PendingIntent pendingIntent) {
        sendNotification(NotificationCommon.DEFAULT_ID, title, content, pendingIntent);
    }

    /**
     * 发送通知
     *
     * @param id            通知ID
     * @param title         标题
     * @param content       内容
     * @param pendingIntent 页面意图
     */
    public void sendNotification(int id, String title, String content, PendingIntent pendingIntent) {
        Notification notification = getNotification(title, content, pendingIntent);
        getManager().notify(id, notification);
    }

    /**
     * 自定义推送通知栏
     * 需要指定特定id和remoteviews
     */
    public void sendCustomNotification(int id, PendingIntent pendingIntent, RemoteViews remoteViews) {
        Notification notification = getCustomNotification(pendingIntent, remoteViews);
        getManager().notify(id, notification);
    }

    /**
     * 自定义推送通知栏
     * 需要指定特定id和remoteviews
     */
    public void sendCustomNotification(Service service, int id, PendingIntent pendingIntent, RemoteViews remoteViews) {
        service.startForeground(id, getCustomNotification(pendingIntent, remoteViews));
    }

    public Notification getNotification(String title, String content, PendingIntent pendingIntent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(NotificationCommon.CHANNEL_ID, NotificationCommon.CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            getManager().createNotificationChannel(channel); //必须创建通道，官方是建议在 Application 的 onCreate 函数中创建
            Notification.Builder builder = new Notification.Builder(mContext, NotificationCommon.CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)//在通知栏上点击此通知后自动清除此通知
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里展示
                    .setSmallIcon(R.mipmap.ic_launcher_foreground);

            return builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationCommon.CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher_foreground)
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里展示
                    .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                    .setDefaults(8);
            return builder.build();
        }

    }

    public Notification getCustomNotification(PendingIntent pendingIntent, RemoteViews mRemoteViews) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(NotificationCommon.DOWN_CHANNEL_ID, NotificationCommon.DOWN_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);

            channel.setSound(null, null);
            getManager().createNotificationChannel(channel); //必须创建通道，官方是建议在 Application 的 onCreate 函数中创建
        }
        NotificationCompat.Builder builder1;
        builder1 = new NotificationCompat.Builder(mContext, NotificationCommon.DOWN_CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里展示
                .setCustomContentView(mRemoteViews)
                .setPriority(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? Notification.PRIORITY_LOW : NotificationManager.IMPORTANCE_LOW)//设置该通知优先级
                .setOngoing(true)
                .setDefaults(8);
        return builder1.build();
    }

    /**
     * 取消全部通知
     */
    public void cancelAll() {
        getManager().cancelAll();
    }

    /**
     * 取消指定通知
     */
    public void cancelNotification() {
        cancelNotification(NotificationCommon.DEFAULT_ID);
    }

    /**
     * 取消指定通知
     */
    public void cancelNotification(int id) {
        getManager().cancel(id);
    }

    /**
     * 取消指定通知
     */
    public void cancelNotification(Service service) {
        service.stopForeground(true);
    }

    /**
     * 获取普通通知栏改
     */
    public Notification getNormalNotification(int notificationId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel(NotificationCommon.DOWN_CHANNEL_ID, NotificationCommon.DOWN_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null,null);
            //必须创建通道，官方是建议在 Application 的 onCreate 函数中创建
            getManager().createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(mContext, NotificationCommon.DOWN_CHANNEL_ID);
            return builder.build();
        }else{

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,NotificationCommon.DOWN_CHANNEL_ID);
            return builder.build();
        }
    }

}
