/*
 * Runs one Camera2 device for a photo screen. openCamera picks the first camera facing the
 * requested way, sizes a JPEG ImageReader to its largest output and the texture view to a matching
 * preview size, then opens the device on a background HandlerThread. onOpened leads to
 * startPreview, whose configured session starts the repeating preview and fires cameraReady on the
 * UI thread. takePhone sends one still capture into the reader, and savePhoto writes the bytes to
 * photoFile on the background thread before calling the listener. The torch flag and flash state
 * reach both requests through applyFlash, and the texture view's surface must exist before
 * openCamera.
 */
package cn.telbevo.pstch.ui.camera2.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.TextView;

import cn.telbevo.pstch.ui.camera2.view.AutoFitTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Camera2 for the photo screen: preview on an AutoFitTextureView, front/back switch, torch and
 * flash modes, tap to focus, and a still JPEG written to a file.
 */
public class CameraHelper {
    private static final String TAG = "CameraHelper";
    /** Below this many lux the hint asks for the flash. */
    private static final float DARK_LUX = 10f;
    /**
     * Degrees for rotation codes 0 to 3; jpegOrientation masks deviceRotation with & 3, so any int
     * picks one of these four.
     */
    private static final int[] ROTATION_DEGREES = {0, 90, 180, 270};

    private final Activity activity;
    private final CameraManager manager;
    private AutoFitTextureView textureView;
    private TextView showTextView;
    private ICamera2.TakePhotoListener takePhotoListener;
    private ICamera2.CameraReady cameraReady;
    private ICamera2.CameraMode cameraMode = ICamera2.CameraMode.TAKE_PHOTO;
    private ICamera2.FlashState flashState = ICamera2.FlashState.AUTO;

    /**
     * Camera callbacks, capture requests and the ImageReader listener all run on this thread's
     * handler; openCamera starts it on demand.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private CameraCharacteristics characteristics;
    /**
     * True while the torch is lit; applyFlash and setLight read it, savePhoto reports it as 1 or
     * 0, and switchCamera resets it.
     */
    private boolean flashing = false;
    private int deviceRotation = 0;
    /**
     * Destination of the next savePhoto, set by takePhone just before its capture is sent.
     */
    private File photoFile;
    /** The camera an open is pending or done for; null once closeCamera ran. */
    private volatile String openCameraId;

    public CameraHelper(Activity activity) {
        this.activity = activity;
        this.manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setTakePhotoListener(ICamera2.TakePhotoListener listener) {
        this.takePhotoListener = listener;
    }

    public void setCameraReady(ICamera2.CameraReady cameraReady) {
        this.cameraReady = cameraReady;
    }

    public void setShowTextView(TextView textView) {
        this.showTextView = textView;
    }

    public void setCameraState(ICamera2.CameraMode mode) {
        this.cameraMode = mode;
    }

    public void setTextureView(AutoFitTextureView textureView) {
        this.textureView = textureView;
    }

    public void setDeviceRotation(int rotation) {
        this.deviceRotation = rotation;
    }

    /**
     * Where the next photo goes: the app's pictures folder, one name per call.
     */
    public String getPhotoFilePath() {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is the fallback.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // The name comes from the millisecond clock, so two calls within the same millisecond
        // return the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public boolean isFlashing() {
        return flashing;
    }

    public int dip2px(Context context, int dp) {
        // Adds 0.5 before truncating so the result rounds: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void startBackgroundThread() {
        // Idempotent: openCamera calls this every time, and a running thread is kept.
        if (backgroundThread != null) {
            return;
        }
        backgroundThread = new HandlerThread("camera2");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets messages already queued run before the looper stops.
        backgroundThread.quitSafely();
        backgroundThread = null;
        backgroundHandler = null;
    }

    @SuppressLint("MissingPermission")
    public void openCamera(ICamera2.CameraType type) {
        startBackgroundThread();
        try {
            String cameraId = null;
            int facing = type == ICamera2.CameraType.FRONT ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            // Takes the first id in the manager's order whose lens faces the wanted way; any later
            // match is ignored.
            for (String id : manager.getCameraIdList()) {
                Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == facing) {
                    cameraId = id;
                    break;
                }
            }
            // With no match nothing is opened and cameraReady never fires.
            if (cameraId == null) {
                Log.e(TAG, "no camera facing " + type);
                return;
            }
            characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Largest JPEG output by area, for example 4032x3024; a missing map throws
            // NullPointerException, which the catch below logs.
            Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), BY_AREA);
            // Room for one image: savePhoto copies and closes each image so the next capture can
            // be acquired.
            imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this::savePhoto, backgroundHandler);
            // Continuing the example, the 4:3 photo picks 1440x1080 over 1920x1080, whose 16:9
            // shape does not match.
            Size preview = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class), largest);
            // Requires the texture's SurfaceTexture to exist already; if it is null the
            // NullPointerException is caught and the camera is not opened.
            textureView.getSurfaceTexture().setDefaultBufferSize(preview.getWidth(), preview.getHeight());
            // The sensor is landscape and the screen portrait.
            activity.runOnUiThread(() -> textureView.setAspectRatio(preview.getHeight(), preview.getWidth()));
            // Set before the open so onOpened can tell this open from one that closeCamera or a
            // later open has since replaced.
            openCameraId = cameraId;
            manager.openCamera(cameraId, deviceCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException | NullPointerException e) {
            Log.e(TAG, "openCamera", e);
        }
    }

    public void closeCamera() {
        // Cleared first so a device still opening is closed in onOpened instead of being kept.
        openCameraId = null;
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void switchCamera(ICamera2.CameraType type) {
        closeCamera();
        // The torch belongs to the old camera, so the new one starts with it off; flashState is
        // kept.
        flashing = false;
        openCamera(type);
    }

    /**
     * Turns the torch on or off while previewing.
     */
    public void switchFlash(boolean on) {
        flashing = on;
        // With no session yet this only records the flag; the resumePreview in onConfigured
        // applies it later.
        resumePreview();
    }

    public void flashSwitchState(ICamera2.FlashState state) {
        flashState = state;
        resumePreview();
    }

    /**
     * The ambient light from the screen's sensor; in the dark the hint asks for the flash.
     */
    public void setLight(float lux) {
        if (showTextView != null) {
            // For example 5 lux with the torch off shows the hint; with the torch on, or at 10 lux
            // or more, the text is cleared.
            showTextView.setText(lux < DARK_LUX && !flashing ? "光线较暗, 请打开闪光灯" : "");
        }
    }

    /**
     * Focuses on the point (x, y) of the preview view.
     */
    public void requestFocus(int x, int y) {
        // Needs a configured session; taps before that are ignored.
        if (session == null || previewBuilder == null || characteristics == null) {
            return;
        }
        Rect array = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The preview is rotated a quarter turn against the sensor.
        int sensorX = (int) ((float) y / textureView.getHeight() * array.width());
        int sensorY = (int) ((1f - (float) x / textureView.getWidth()) * array.height());
        // Example: a 1080x1440 view on a 4000x3000 array, tapped at (540, 360), gives sensor point
        // (1000, 1500) and half = 200.
        int half = array.width() / 20;
        // The square is clipped to the array, here (800, 1300)-(1200, 1700); near an edge it
        // shrinks instead of shifting.
        Rect area = new Rect(Math.max(sensorX - half, 0), Math.max(sensorY - half, 0),
                Math.min(sensorX + half, array.width()), Math.min(sensorY + half, array.height()));
        previewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{new MeteringRectangle(area, MeteringRectangle.METERING_WEIGHT_MAX)});
        previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        // The start trigger goes in a single capture, not the repeating request, so focus is
        // triggered once.
        previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            session.capture(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "requestFocus", e);
        }
        // Reset to idle before the repeating request resumes, else every frame would trigger focus
        // again; the AF mode stays AUTO with the tapped region until startPreview builds a new
        // request.
        previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        resumePreview();
    }

    /**
     * (Re)starts the repeating preview with the current torch and flash settings.
     */
    public void resumePreview() {
        // Silent before the session is configured; onConfigured calls this once it is.
        if (session == null || previewBuilder == null) {
            return;
        }
        // Writes into the shared previewBuilder, so the focus settings from requestFocus ride
        // along.
        applyFlash(previewBuilder);
        try {
            session.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "resumePreview", e);
        }
    }

    /**
     * Takes one still photo into path; onTakePhotoFinish follows once it is written.
     */
    public void takePhone(String path, ICamera2.MediaType mediaType) {
        // Needs an opened device and a configured session; otherwise there is no photo and no
        // callback.
        if (cameraDevice == null || session == null || imageReader == null) {
            return;
        }
        photoFile = new File(path);
        try {
            // A fresh still request, separate from previewBuilder, so the preview's settings are
            // left as they are.
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            applyFlash(builder);
            // Rotation for the JPEG from the sensor angle and the last setDeviceRotation value.
            builder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation());
            session.capture(builder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "takePhone", e);
        }
    }

    private void applyFlash(CaptureRequest.Builder builder) {
        // The torch needs AE mode ON: Camera2 honours FLASH_MODE only when AE is ON or OFF.
        if (flashing) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            return;
        }
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        // A null FLASH_INFO_AVAILABLE counts as no flash.
        boolean hasFlash = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
        // No flash unit: plain ON. OPEN: always flash. AUTO: auto flash. CLOSE: plain ON.
        builder.set(CaptureRequest.CONTROL_AE_MODE, !hasFlash ? CaptureRequest.CONTROL_AE_MODE_ON : flashState == ICamera2.FlashState.OPEN ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                : flashState == ICamera2.FlashState.AUTO ? CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH : CaptureRequest.CONTROL_AE_MODE_ON);
    }

    private int jpegOrientation() {
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        boolean front = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
        int device = ROTATION_DEGREES[deviceRotation & 3];
        // An unknown sensor angle defaults to 90.
        int s = sensor == null ? 90 : sensor;
        // The back camera subtracts the device turn and the front adds it: sensor 90 at rotation
        // code 1 (90 degrees) gives 0 for back; sensor 270 at code 1 gives 0 for front.
        return front ? (s + device) % 360 : (s - device + 360) % 360;
    }

    /**
     * Runs on the background handler given to the ImageReader in openCamera.
     */
    private void savePhoto(ImageReader reader) {
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        // Copies the JPEG bytes out and closes the image before the file write, freeing the
        // reader's single slot.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        image.close();
        // On a write failure the error is logged and the listener is not called.
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            out.write(bytes);
        } catch (IOException e) {
            Log.e(TAG, "savePhoto", e);
            return;
        }
        if (takePhotoListener != null) {
            // The orientation is recomputed here from the rotation at save time, and the flash
            // value reports only the torch.
            takePhotoListener.onTakePhotoFinish(photoFile, jpegOrientation(), flashing ? 1 : 0, cameraMode.ordinal());
        }
    }

    /**
     * Compares areas as long so large products do not overflow int, then reduces the difference to
     * -1, 0 or 1.
     */
    private static final Comparator<Size> BY_AREA = (a, b) -> Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());

    /**
     * The largest preview size, at most 1920 wide, with the photo's aspect ratio; else the first.
     */
    private static Size choosePreviewSize(Size[] choices, Size photo) {
        Size best = null;
        for (Size s : choices) {
            // Exact aspect match by cross-multiplying in long; widths over 1920 are skipped.
            if (s.getWidth() <= 1920 && (long) s.getHeight() * photo.getWidth() == (long) s.getWidth() * photo.getHeight()
                    && (best == null || BY_AREA.compare(s, best) > 0)) {
                best = s;
            }
        }
        // With no match the first offered size is used, whatever its shape.
        return best != null ? best : choices[0];
    }

    private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // An open that closeCamera or a later openCamera superseded is closed on arrival.
            if (!camera.getId().equals(openCameraId)) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // The device is dropped, so takePhone returns early until a new open.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Log.e(TAG, "camera error " + error);
            camera.close();
            cameraDevice = null;
        }
    };

    private void startPreview() {
        try {
            // Wraps the texture for the preview target; its buffer size was set in openCamera.
            Surface surface = new Surface(textureView.getSurfaceTexture());
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            // Continuous focus until a tap switches requestFocus to AUTO.
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // Both the preview surface and the reader surface are session outputs; takePhone can
            // target the reader only because it is listed here.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    // Stored before resumePreview, which returns early without it.
                    session = captureSession;
                    resumePreview();
                    if (cameraReady != null) {
                        activity.runOnUiThread(cameraReady::onCameraReady);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    // The session stays null, so resumePreview, requestFocus and takePhone all do
                    // nothing.
                    Log.e(TAG, "preview session failed");
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "startPreview", e);
        }
    }
}
