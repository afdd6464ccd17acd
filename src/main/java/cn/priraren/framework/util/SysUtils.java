/*
 * Static helpers over Android system services and intents; each call stands alone and keeps no
 * state between calls.
 */
package cn.priraren.framework.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Clipboard, settings, installs and running components.
 */
public class SysUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Whether the app's topmost open screen is of the named class. */
    public static boolean isTopActivity(String className, Context context) {
        // Asks the framework's own ActivityManager for the current activity, not the system's
        // ActivityManager service.
        Activity top = ActivityManager.getInstance().currentActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager manager =
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the list. Since Android 8 the system returns only this
        // app's own services here.
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches the full class name, e.g. "a.b.SyncService", not the simple name.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user lets the app post notifications. */
    public static boolean checkMsgNoticeSwitch(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the system's settings page of this app. */
    public static void gotoAppSetting(Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        // Builds the URI "package:<name>", which tells the app details screen which app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Hands the apk to the package installer through the app's file provider. */
    public static void installApk(Context context, File apk) {
        // The authority is the package name plus ".file.provider". It must match the
        // FileProvider's declared authority, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file.provider", apk);
        // The read grant lets the installer open the content URI; NEW_TASK again allows a context
        // that is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
