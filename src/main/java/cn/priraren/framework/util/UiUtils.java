/*
 * Static resource lookups that all go through the FApplication instance, so they work without a
 * screen but never see an activity's theme.
 */
package cn.priraren.framework.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import cn.priraren.framework.base.FApplication;

/**
 * The app's resources, read through the application context.
 */
public class UiUtils {

    public static Resources getResources() {
        return FApplication.getInstance().getResources();
    }

    public static int getColor(@ColorRes int id) {
        // ContextCompat picks the right color or drawable call for the device's API level.
        return ContextCompat.getColor(FApplication.getInstance(), id);
    }

    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(FApplication.getInstance(), id);
    }
}
