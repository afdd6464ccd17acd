/*
 * Every request goes through openPermissions; the four open*Permissions helpers only choose the
 * array. Below Android M, or when every permission is already granted, it answers true on the
 * caller's thread before returning. Otherwise it adds a RequestFragment with no UI, which asks in
 * onStart, removes itself in onRequestPermissionsResult and then answers. The callback can
 * therefore come either at once or later, so callers must not assume either.
 */
package cn.telbevo.pstch.util;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for runtime permissions and reports whether all of them were granted. Permissions that are
 * already granted answer at once; otherwise a headless fragment asks the user.
 */
public class PermissionsUtil {

    /**
     * Public so other code can reuse the camera-plus-storage pair; openCameraPermissions passes
     * this same array.
     */
    public static final String[] PERMISSIONS_BASIC_PHOTO = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionResult {
        void onResult(boolean granted);
    }

    public static void openSDPermissions(Activity activity, PermissionResult result) {
        openPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, result);
    }

    public static void openAudioPermissions(Activity activity, PermissionResult result) {
        openPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, result);
    }

    public static void openCameraPermissions(Activity activity, PermissionResult result) {
        openPermissions(activity, PERMISSIONS_BASIC_PHOTO, result);
    }

    public static void openVideoPermissions(Activity activity, PermissionResult result) {
        openPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, result);
    }

    public static void openPermissions(Activity activity, String[] permissions, PermissionResult result) {
        if (allGranted(activity, permissions)) {
            result.onResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.result = result;
        FragmentManager manager = activity.getFragmentManager();
        // After the activity has saved its state a plain commit would throw;
        // commitAllowingStateLoss lets the add go through.
        manager.beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    private static boolean allGranted(Activity activity, String[] permissions) {
        // Before Android M permissions are granted at install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        /**
         * Package-private fields that openPermissions sets before adding the fragment; a fragment
         * the system recreates comes back with both null, so it neither asks nor answers.
         */
        String[] permissions;
        PermissionResult result;

        @Override
        public void onStart() {
            super.onStart();
            // Asked once: the permission dialog may stop and start this screen again.
            if (permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] asked = permissions;
                permissions = null;
                // Request code 1 is fixed; the result comes back to this fragment's own callback,
                // which does not check the code.
                requestPermissions(asked, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grants) {
            // An empty grants array, which Android gives when the request is interrupted, counts
            // as denied; e.g. {GRANTED, DENIED} gives false.
            boolean granted = grants.length > 0;
            for (int grant : grants) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            // The fragment removes itself before answering, so a callback that asks again adds a
            // new fragment rather than reusing this one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (result != null) {
                result.onResult(granted);
            }
        }
    }
}
