/*
 * Screen width and status bar height in pixels, read from the given context's resources.
 */
package cn.priraren.framework.util;

import android.content.Context;
import android.content.res.Resources;

public class WindowUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimen; an id of 0 means it was not found, and
        // the result is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
