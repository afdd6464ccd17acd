package cn.telbevo.pstch.ui.camera2.util;

import java.io.File;

/**
 * The types CameraHelper speaks with its screen: which camera, what it takes, the flash and its
 * callbacks.
 */
public interface ICamera2 {

    enum CameraType { BACK, FRONT }

    enum CameraMode { TAKE_PHOTO }

    enum FlashState { AUTO, OPEN, CLOSE }

    enum MediaType { JPEG }

    interface TakePhotoListener {
        /**
         * Called on the camera's background thread once the JPEG is written. takePhotoFlash is 1
         * when the torch was on; flag is the CameraMode's ordinal.
         */
        void onTakePhotoFinish(File file, int orientation, int takePhotoFlash, int flag);
    }

    interface CameraReady {
        void onCameraReady();
    }
}
