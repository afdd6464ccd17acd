/*
 * install registers the camera once per CameraManager. Reader.setOnImageAvailableListener records
 * its reader in the static last. Session.capture checks that a request targets that reader's
 * surface, stores a fresh JPEG in it and posts the listener on its handler. acquireNextImage then
 * hands the bytes out once, wrapped in Jpeg. Only the reader that most recently set a listener
 * receives captures, so the listener must be set before capture is called.
 */
package standin.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's camera, played in the host: one back camera (640x480) registered with Robolectric's
 * Camera2 shadows; a still capture aimed at an ImageReader hands that reader a JPEG (a solid blue
 * picture) through its listener, as the camera's hardware would; a TextureView gets its surface
 * (Robolectric draws none). Needs native graphics.
 */
public final class ShadowCameraDevice {

    /** The host has one back camera (a second driver finds it there). */
    public static void install(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager.getCameraIdList().length > 0) {
            return;
        }
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = org.robolectric.shadow.api.Shadow.extract(c);
        s.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // The HAL's formats: 0x21 a blob (JPEG), 0x22 the preview's.
        StreamConfiguration[] sizes = {new StreamConfiguration(0x21, 640, 480, false),
                new StreamConfiguration(0x22, 640, 480, false)};
        StreamConfigurationDuration[] none = {new StreamConfigurationDuration(0x21, 640, 480, 0),
                new StreamConfigurationDuration(0x22, 640, 480, 0)};
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes, none, none,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        shadowOf(manager).addCamera("0", c);
    }

    /** A capture session whose still captures reach the ImageReader they target. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Override
        @Implementation
        protected int capture(CaptureRequest request, android.hardware.camera2.CameraCaptureSession.CaptureCallback callback,
                              Handler handler) {
            Reader reader = Reader.last;
            if (reader != null && reader.listener != null && request.containsTarget(reader.reader.getSurface())) {
                reader.jpeg = photo();
                reader.handler.post(() -> reader.listener.onImageAvailable(reader.reader));
            }
            // Unlike a real session, the callback is never called and the sequence id is always 1.
            return 1;
        }
    }

    /** An ImageReader that gives out the JPEG the camera took. */
    @Implements(ImageReader.class)
    public static class Reader {
        static Reader last;
        @RealObject
        ImageReader reader;
        ImageReader.OnImageAvailableListener listener;
        Handler handler;
        byte[] jpeg;

        @Implementation
        protected static void nativeClassInit() {
        }

        @Implementation
        protected void nativeInit(Object weakSelf, int w, int h, int format, long usage, int maxImages, int dataSpace) {
        }

        @Implementation
        protected void nativeClose() {
        }

        @Implementation
        protected Surface nativeGetSurface() {
            return new Surface();
        }

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener l, Handler h) {
            listener = l;
            handler = h;
            last = this;
        }

        @Implementation
        protected Image acquireNextImage() {
            byte[] bytes = jpeg;
            jpeg = null;
            return bytes == null ? null : new Jpeg(bytes);
        }
    }

    /** The screen gives a TextureView its surface as soon as someone listens for it. */
    @Implements(TextureView.class)
    public static class Display extends ShadowTextureView {
        @RealObject
        TextureView view;

        @Implementation
        protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener l) {
            ReflectionHelpers.setField(view, "mListener", l);
            if (l != null && view.getSurfaceTexture() == null) {
                SurfaceTexture texture = new SurfaceTexture(false);
                ReflectionHelpers.setField(view, "mSurface", texture);
                new Handler(Looper.getMainLooper()).post(() -> l.onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight()));
            }
        }
    }

    static byte[] photo() {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F7FBF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    static class Jpeg extends Image {
        private final ByteBuffer data;

        Jpeg(byte[] bytes) {
            data = ByteBuffer.wrap(bytes);
        }

        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getWidth() { return 480; }
        @Override public int getHeight() { return 640; }
        /**
         * The timestamp is always 0 here, while a real camera image carries its capture time.
         */
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                @Override public int getRowStride() { return 0; }
                @Override public int getPixelStride() { return 0; }
                @Override public ByteBuffer getBuffer() { return data; }
            }};
        }
    }
}
