package cn.telbevo.pstch.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cn.telbevo.pstch.provider.YBTProviderUtil;

import java.io.File;

/**
 * Records a short video with the device's camera app. The result reaches the caller's
 * onActivityResult under requestCode as the short-video recorder gives it: extra "result_type"
 * 4002 with the video's path in "output_path"; no data when the user cancels.
 */
public class VideoRecorderUtil {

    public static void videoRecorer(Activity activity, int requestCode, int maxSeconds) {
        Intent intent = new Intent(activity, RecorderActivity.class);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSeconds);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the camera app a file in the app's temp folder and turns its answer into the result
     * above.
     */
    public static class RecorderActivity extends Activity {
        private String path;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                path = savedInstanceState.getString("output_path");
                return;
            }
            path = FileUtil.getAppTempPath() + "/VID_" + System.currentTimeMillis() + ".mp4";
            Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, YBTProviderUtil.provider(), new File(path)));
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(capture, 1);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("output_path", path);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == RESULT_OK && new File(path).length() > 0) {
                setResult(RESULT_OK, new Intent().putExtra("result_type", 4002).putExtra("output_path", path));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
