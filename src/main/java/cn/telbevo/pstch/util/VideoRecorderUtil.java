package cn.telbevo.pstch.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Records a short video with the device's camera app; the result comes back to the activity's
 * onActivityResult under requestCode.
 */
public class VideoRecorderUtil {

    public static void videoRecorer(Activity activity, int requestCode, int maxSeconds) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        activity.startActivityForResult(intent, requestCode);
    }
}
