/*
 * Reads the version name and code from the PackageManager entry of the app's own package, looked
 * up anew on each call.
 */
package cn.priraren.framework.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.priraren.framework.base.FApplication;

/**
 * The app's package name and version.
 */
public class AppUtils {

    public static String getPackageName() {
        return FApplication.getInstance().getPackageName();
    }

    public static int getAppVersioCode() {
        return packageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            return FApplication.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped unchecked so that callers need not declare the lookup's checked exception.
            throw new IllegalStateException(e);
        }
    }
}
