/*
 * install puts onCrash in place as the default uncaught-exception handler and keeps the one it
 * replaced. onCrash saves the crash time, then packs the config, stack trace, error class name
 * and, when tracked, the open screens into an intent. It starts the error activity and kills the
 * process. The error activity reads these values back through the getters and ends with
 * restartApplication or closeApplication.
 */
package cn.priraren.framework.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import cn.priraren.framework.base.FApplication;
import cn.priraren.framework.util.ActivityManager;
import cn.priraren.framework.util.AppUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An uncaught exception opens the configured error activity with the error in its intent, then
 * ends the crashed process. Disabled, without an error activity, or within the minimum time of the
 * last crash, the exception goes on to the handler that was there before.
 */
public final class CustomOnCrash {

    /**
     * Keys written by onCrash and read by the getters; both sides must use the same key.
     */
    private static final String EXTRA_CONFIG = "cn.priraren.framework.crash.EXTRA_CONFIG";
    private static final String EXTRA_STACK_TRACE = "cn.priraren.framework.crash.EXTRA_STACK_TRACE";
    private static final String EXTRA_ERROR_TYPE = "cn.priraren.framework.crash.EXTRA_ERROR_TYPE";
    private static final String EXTRA_ACTIVITY_LOG = "cn.priraren.framework.crash.EXTRA_ACTIVITY_LOG";
    private static final String PREFS = "custom_on_crash";
    private static final String LAST_CRASH = "last_crash_timestamp";

    private static CrashConfig config;
    private static Thread.UncaughtExceptionHandler previous;

    private CustomOnCrash() {
    }

    static synchronized void install(CrashConfig crashConfig) {
        // Only the first install replaces the default handler. Later calls only swap the config,
        // so previous never points back at onCrash.
        if (config == null) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(CustomOnCrash::onCrash);
        }
        config = crashConfig;
    }

    private static void onCrash(Thread thread, Throwable error) {
        Context context = FApplication.getInstance();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // The stored time outlives the killed process, so the gap is measured across restarts.
        // With no crash stored, the default 0 makes the gap larger than any minimum. With 10000
        // stored, a crash at 12000 under a 3000 ms minimum goes to previous.
        if (!config.enabled || config.errorActivityClass == null
                || now - prefs.getLong(LAST_CRASH, 0) < config.minTimeBetweenCrashesMs) {
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
            return;
        }
        // commit writes synchronously, so the time is saved before the process is killed below.
        prefs.edit().putLong(LAST_CRASH, now).commit();
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        Intent intent = new Intent(context, config.errorActivityClass)
                .putExtra(EXTRA_CONFIG, config)
                .putExtra(EXTRA_STACK_TRACE, trace.toString())
                .putExtra(EXTRA_ERROR_TYPE, error.getClass().getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (config.trackActivities) {
            intent.putExtra(EXTRA_ACTIVITY_LOG, ActivityManager.getInstance().toString());
        }
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    public static CrashConfig getConfigFromIntent(Intent intent) {
        return (CrashConfig) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    public static String getErrorTypeFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_ERROR_TYPE);
    }

    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        StringBuilder details = new StringBuilder()
                .append("Build version: ").append(AppUtils.getAppVersionName())
                .append(" (").append(AppUtils.getAppVersioCode()).append(")\n")
                .append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append("\n\n")
                .append("Stack trace:\n").append(intent.getStringExtra(EXTRA_STACK_TRACE));
        String activityLog = intent.getStringExtra(EXTRA_ACTIVITY_LOG);
        // The open-screens line is added only when trackActivities was on at crash time.
        if (activityLog != null) {
            details.append("\nOpen screens: ").append(activityLog);
        }
        return details.toString();
    }

    /** Closes the error screen and starts the restart activity in a new task. */
    public static void restartApplication(Activity activity, CrashConfig config) {
        Intent intent = new Intent(activity, config.restartActivityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    public static void closeApplication(Activity activity, CrashConfig config) {
        activity.finish();
        // Finishes every screen still tracked by ActivityManager before the process ends.
        ActivityManager.getInstance().popAllActivity();
        Process.killProcess(Process.myPid());
    }
}
