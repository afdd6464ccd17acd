/*
 * Each check reads the ConnectivityManager's active network and treats a missing or not yet
 * connected network as offline.
 */
package cn.priraren.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * The state of the active network.
 */
public class NetworkUtils {

    public interface OnNetworkAvailable {
        void onAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** Runs the callback only when a network is connected. */
    public static void isNetworkAvailable(Context context, OnNetworkAvailable callback) {
        if (isNetworkAvailable(context)) {
            callback.onAvailable();
        }
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // True only when the active network is Wi-Fi and connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "mobile" or another type name, or the text "null" without a connection. */
    public static String getCurrentNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "null";
        }
        // Other types use the system's type name lowercased, so an active mobile network gives
        // "mobile". Locale.ROOT keeps the lowercasing free of locale rules such as the Turkish
        // dotless i.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName().toLowerCase(Locale.ROOT);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which each caller checks before use.
        return manager.getActiveNetworkInfo();
    }
}
