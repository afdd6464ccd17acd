package cn.priraren.framework.util;

import android.app.Activity;
import android.view.Window;

public class OsUtils {

    /** Height of the window's content area, below the status bar. */
    public static int getContentHeight(Activity activity) {
        return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
    }
}
