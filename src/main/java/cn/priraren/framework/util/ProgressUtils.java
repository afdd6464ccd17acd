/*
 * Keeps at most one ProgressDialog in a static field: show always dismisses the previous dialog
 * before building a new one, and dismiss clears the field.
 */
package cn.priraren.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time: a new show replaces the one showing.
 */
public class ProgressUtils {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String msg) {
        dismiss();
        // No dialog is built when there is no context or the activity is already finishing; by
        // this point the old dialog is gone either way.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
