/*
 * Shows a short toast through the application instance, so it needs no activity context.
 */
package cn.priraren.framework.util;

import android.widget.Toast;

import cn.priraren.framework.base.FApplication;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(FApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
