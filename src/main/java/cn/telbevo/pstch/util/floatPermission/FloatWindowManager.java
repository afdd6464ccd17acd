package cn.telbevo.pstch.util.floatPermission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps (the story player's floating window): when it is
 * missing, the caller asks the user and a confirmation opens the system's setting for this app.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public interface OnConfirmResult {
        void confirmResult(boolean confirm);
    }

    /**
     * Shows content to the user and reports the answer to result.
     */
    public interface OnApplyDialog {
        void showApplyDialog(String content, OnConfirmResult result);
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void applyOrShowFloatWindow(Activity activity, OnApplyDialog dialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return;
        }
        dialog.showApplyDialog("您的手机没有授予悬浮窗权限，请开启后再试", confirm -> {
            if (confirm) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            }
        });
    }
}
