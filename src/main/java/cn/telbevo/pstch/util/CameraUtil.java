/*
 * Opens the system camera to take a full-size photo, from either an Activity or a Fragment. Each
 * call picks a random file name under the app temp directory, creates the file and passes its Uri
 * as EXTRA_OUTPUT. It returns that path so the caller can read the photo when the result arrives
 * under the same requestCode.
 */
package cn.telbevo.pstch.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import cn.priraren.framework.util.AppUtils;

import java.io.File;
import java.util.UUID;

public class CameraUtil {
    public static final String IMAGE_PATH = FileUtil.getAppTempPath() + File.separator;

    public static String takePicture(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        String path = IMAGE_PATH + UUID.randomUUID().toString() + ".jpg";
        Uri imageUri;
        // If the file cannot be created, no EXTRA_OUTPUT is set, but the camera still starts and
        // the path is still returned.
        File file = FileUtil.createFile(path);
        if (file != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".file.provider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        activity.startActivityForResult(intent, requestCode);
        return path;
    }

    public static String takePicture(Fragment fragment, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        String path = IMAGE_PATH + UUID.randomUUID().toString() + ".jpg";
        File file = FileUtil.createFile(path);
        Uri imageUri;
        if (file != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                // Takes the authority from AppUtils.getPackageName, while the Activity version
                // uses activity.getPackageName.
                imageUri = FileProvider.getUriForFile(fragment.getActivity(),
                        AppUtils.getPackageName() + ".file.provider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        fragment.startActivityForResult(intent, requestCode);
        return path;
    }
}
