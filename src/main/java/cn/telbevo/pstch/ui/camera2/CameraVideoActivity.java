/*
 * Shows a camera preview, takes one photo through CameraHelper and hands the file to
 * BasicPhotoPreviewActivity. onCreateActivity runs three steps in order: initView creates the
 * helper, registers this activity for its photo-finished and camera-ready callbacks, selects photo
 * mode and registers sensors; initData then asks the helper for the output path; initEvent wires
 * the title bar's back, lens-switch and flash actions. onResume starts the helper's background
 * thread and opens the current lens once the TextureView surface exists, and onPause closes both.
 * A press on the record button checks permissions and calls takePhone, and onTakePhotoFinish then
 * opens the preview and finishes this screen.
 */
package cn.telbevo.pstch.ui.camera2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.params.RggbChannelVector;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.camera2.util.CameraHelper;
import cn.telbevo.pstch.ui.camera2.util.ICamera2;
import cn.telbevo.pstch.ui.camera2.view.AutoFitTextureView;
import cn.telbevo.pstch.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Limited to API 23 (M) and above. The activity is both the helper's listener and the sensor
 * listener registered in registerSensor.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CameraVideoActivity extends BaseActivity implements ICamera2.TakePhotoListener, SensorEventListener, ICamera2.CameraReady {

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @BindView(R.id.video_texture)
    AutoFitTextureView videoTexture;
    @BindView(R.id.video_switch_flash)
    ImageView videoSwitchFlash; //切换闪光灯
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.video_record)
    ImageButton videoRecord;   //录像
    @BindView(R.id.video_hint_text)
    TextView videoHintText;//提示语
    @BindView(R.id.video_fouces)
    ImageView videoFouces;   //聚焦图片
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.rl_camera)
    RelativeLayout rlCamera;
    @BindView(R.id.txt_sb_txt)
    TextView tvSbTxt;

    /**
     * Created in initCameraMode. initData, initFlashConfig and every title-bar action call it, so
     * they depend on initView having run first.
     */
    private CameraHelper cameraHelper;
    private FoucesAnimation mFoucesAnimation;

    private AlphaAnimation mAlphaInAnimation;
    private AlphaAnimation mAlphaOutAnimation;
    private TranslateAnimation mShowAction;

    /**
     * Set when camera, audio or storage permission is missing at start-up. onPause consumes it to
     * skip closing the camera exactly once.
     */
    private boolean isNoPremissionPause;
    private ICamera2.CameraType mNowCameraType = ICamera2.CameraType.BACK;
    /**
     * Output path fetched from cameraHelper in initData. Capture, delete and save all use it, and
     * capture is skipped while it is null.
     */
    private String mCameraPath;
    private boolean hasRecordClick = false;     //防止多次按录制按钮报错

    //输入色温值，换算为RGGB通道增益
    public RggbChannelVector colorTemperature(int paroess) {
        RggbChannelVector rggbChannelVector;
        int rawValue = paroess;
        // Integer division drops the last two digits: 6500 and 6550 both become 65, and any input
        // under 100 becomes 0.
        paroess /= 100;
        float red, green, blue;
        // Red is full at 66 or below and falls along a power curve above that. For example, 10000
        // gives 100-60=40, and 329.7*40^-0.1332 is about 202.
        if (paroess <= 66) {
            red = 255;
        } else {
            red = paroess - 60;
            red = (float) (329.698727446 * (Math.pow((double) red, -0.1332047592)));
            if (red < 0) {
                red = 0;
            }
            if (red > 255) {
                red = 255;
            }
        }

        if (paroess <= 66) {
            green = paroess;
            // An input of 0 makes the log negative infinity, which the lower clamp turns into 0.
            green = (float) (99.4708025861 * Math.log(green) - 161.1195681661);
            if (green < 0) {
                green = 0;
            }
            if (green > 255) {
                green = 255;
            }
        } else {
            green = paroess - 60;
            green = (float) (288.1221695283 * (Math.pow((double) green, -0.0755148492)));
            if (green < 0) {
                green = 0;
            }
            if (green > 255) {
                green = 255;
            }
        }

        // Blue is full at 66 and up, zero at 19 and below, and follows a log curve in between.
        if (paroess >= 66) {
            blue = 255;
        } else if (paroess <= 19) {
            blue = 0;
        } else {
            blue = paroess - 10;
            blue = (float) (138.5177312231 * Math.log(blue) - 305.0447927307);
            if (blue < 0) {
                blue = 0;
            }
            if (blue > 255) {
                blue = 255;
            }
        }
        Log.e(TAG, "red=" + red + ", green=" + green + ", blue=" + blue + ", paroess:" + rawValue);
        // Red and blue are scaled to 0..2 and both greens to 0..1. For 6500: 65 gives red 255,
        // green 99.47*ln65-161.12≈254.1 and blue 138.52*ln55-305.04≈250.0, so the vector is about
        // (2.0, 0.997, 0.997, 1.961).
        rggbChannelVector = new RggbChannelVector(red / 255 * 2, green / 255, green / 255, blue / 255 * 2);
        return rggbChannelVector;
    }


    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates cameraHelper, which initData reads for the photo path
        // and initEvent's handlers use.
        initView();
        initData();
        initEvent();

        Intent intent = getIntent();
        // The student id and name arrive as extras and are forwarded unchanged to the preview in
        // gotoPreview; the name also becomes the title.
        stuId = intent.getStringExtra("stuId");
        stuName = intent.getStringExtra("stuName");
        titleView.setTitleText(stuName);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.camera_activity_main;
    }

    private List<View> mLayoutList = new LinkedList<View>();

    /**
     * 初始化View
     */
    protected void initView() {
        // Clearing first keeps a repeated initView call from adding the bottom layout twice.
        mLayoutList.clear();
        mLayoutList.add(mLayoutBottom);
        // Slides a view from one full own-height above its place down to its resting position.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        // 动画时间
        mShowAction.setDuration(100);

        initCameraMode();
        // Must come after initCameraMode, because FoucesAnimation's field initialisers call
        // cameraHelper.dip2px.
        mFoucesAnimation = new FoucesAnimation();
        mAlphaInAnimation = new AlphaAnimation(0f, 1f);
        mAlphaInAnimation.setDuration(500);
        mAlphaOutAnimation = new AlphaAnimation(1f, 0f);
        mAlphaOutAnimation.setDuration(500);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager_video = new LinearLayoutManager(this);
        linearLayoutManager_video.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    protected void initData() {
        // Works only after initView has created the helper. The flash button is shown because the
        // back lens is the initial one.
        mCameraPath = cameraHelper.getPhotoFilePath();
        initFlashConfig(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initCameraMode() {
        // If audio, camera or storage permission is missing, the next pause is marked as one that
        // must not close the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != 0 ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0 ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            isNoPremissionPause = true;
        }
        // On first creation cameraHelper is still null at this point, so initCamera returns at
        // once; the camera is opened from onResume.
        initCamera(mNowCameraType);
        cameraHelper = new CameraHelper(this);
        cameraHelper.setTakePhotoListener(this);
        cameraHelper.setCameraReady(this);
        cameraHelper.setShowTextView(tvSbTxt);

        List<String> tabStatus = new ArrayList<>();
        tabStatus.add("拍照");

        cameraHelper.setCameraState(ICamera2.CameraMode.TAKE_PHOTO);
        videoHintText.setText("点击拍照");

        registerSensor();
    }

    private void initCamera(ICamera2.CameraType cameraType) {
        // Both guards make this a no-op until the helper exists and camera permission is granted.
        // The texture view is handed over before openCamera.
        if (cameraHelper == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
            return;
        }
        cameraHelper.setTextureView(videoTexture);
        cameraHelper.openCamera(cameraType);
    }

    private void initEvent() {
        titleView.setLeftClick(view -> finish());
        // Toggles between lenses and keeps mNowCameraType in step, so onResume reopens the same
        // lens. The flash button stays visible only for the back lens.
        titleView.setRightClick(view -> {
            if (mNowCameraType == ICamera2.CameraType.FRONT) {
                cameraHelper.switchCamera(ICamera2.CameraType.BACK);
                mNowCameraType = ICamera2.CameraType.BACK;
                initFlashConfig(true);
            } else {
                cameraHelper.switchCamera(ICamera2.CameraType.FRONT);
                mNowCameraType = ICamera2.CameraType.FRONT;
                initFlashConfig(false);
            }
        });
        titleView.setRightClick2(view -> {
            if (cameraHelper.isFlashing()) {
                cameraHelper.switchFlash(false);
            } else {
                cameraHelper.switchFlash(true);
            }
            // The icon is read back from isFlashing after the switch, so it shows the helper's
            // reported state.
            titleView.setRightIcon2(cameraHelper.isFlashing() ? R.mipmap.camera_flashing_open_icon : R.mipmap.camera_flashing_close_icon);
        });
    }

    private void initFlashConfig(boolean isShow) {
        // The icon mirrors the helper's current flash state, while isShow only decides visibility;
        // GONE also removes the button from layout.
        titleView.setRightIcon2(cameraHelper.isFlashing() ? R.mipmap.camera_flashing_open_icon : R.mipmap.camera_flashing_close_icon);
        titleView.setRightIcon2Visiaility(isShow ? View.VISIBLE : View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.video_switch_flash})
    public void cameraOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.video_switch_flash:
                // The view's tag picks the mode: null or Integer 0 gives AUTO, 1 gives OPEN, and
                // any other Integer such as 2 gives CLOSE. A non-Integer tag fails the cast.
                Object status = videoSwitchFlash.getTag();
                if (status == null || (Integer) status == 0) {
                    cameraHelper.flashSwitchState(ICamera2.FlashState.AUTO);
                } else if ((Integer) status == 1) {
                    cameraHelper.flashSwitchState(ICamera2.FlashState.OPEN);
                } else {
                    cameraHelper.flashSwitchState(ICamera2.FlashState.CLOSE);
                }
            default:
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int orientation = -1;
        // 只取方向传感器的z值进行简单判断,其实严格来说还要进行x、y判断
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];

            // 检测三个阈值范围值
            if (z > 55) {
                // z above 55 gives 1, below -55 gives -1 and exactly -55 gives 0. Everything else,
                // including z=55 or z=20, gives 1.
                orientation = 1;
            } else if (z < -55) {
                orientation = -1;
            } else if (z == -55) {
                orientation = 0;
            } else {
                orientation = 1;
            }
        }

        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            // For the light sensor, values[0] is ambient illuminance in lux, passed to the helper
            // on every event.
            float value = event.values[0];
            cameraHelper.setLight(value);
        }
    }

    private void registerSensor() {
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor sensor_light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Without an orientation sensor the method returns before the light sensor is registered
        // as well.
        if (sensor == null) {
            return;
        }
        sensorManager.registerListener(this, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        // 光线传感器采样间隔（微秒）
        sensorManager.registerListener(this, sensor_light,
                5);
    }

    @Override
    public void onTakePhotoFinish(final File file, int orientation, int takePhotoFlash, int flag) {
        // gotoPreview runs through runOnUiThread whichever thread delivers this callback. The
        // orientation, flash and flag arguments are not used.
        CameraVideoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gotoPreview(file.getAbsolutePath());
            }
        });
    }

    @Override
    public void onCameraReady() {
        // The capture button becomes clickable only after the helper reports ready; closeCamera
        // disables it again.
        videoRecord.setClickable(true);
    }

    private String stuId;
    private String stuName;

    private void gotoPreview(String path) {
        // Passes the image path with the student extras, then finishes, so leaving the preview
        // does not return to this camera screen.
        Intent intent = new Intent(activity, BasicPhotoPreviewActivity.class);
        intent.putExtra("stuId", stuId);
        intent.putExtra("stuName", stuName);
        intent.putExtra("image", path);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.video_record})
    public void recordVideoOrTakePhoto() {
        // Every exit path clears the flag before returning, so it only blocks a press that arrives
        // while this call is still running.
        if (hasRecordClick) {
            return;
        }
        hasRecordClick = true;
        // Capture needs audio and camera permission. Without them it only logs and clears the
        // flag.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != 0
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
            Log.e(TAG, "cameraOnClickListener: 动态权限获取失败...");
            hasRecordClick = false;
            return;
        }
        if (mCameraPath != null) {
            // The current display rotation goes to the helper before capture, and the result comes
            // back through onTakePhotoFinish.
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            cameraHelper.setDeviceRotation(rotation);
            cameraHelper.takePhone(mCameraPath, ICamera2.MediaType.JPEG);
        }
        hasRecordClick = false;
    }

    /**
     * 删除拍照或录制视频，删除文件并恢复相机状态。
     */
    public void deleteVideoOrPicture() {
        // mCameraPath must be non-null here, because the File constructor throws on a null path.
        File file = new File(mCameraPath);
        if (file.exists()) {
            file.delete();
        }
        // After the delete, the preview resumes, the capture controls reappear, and initData
        // fetches a fresh path and refreshes the flash icon.
        cameraHelper.resumePreview();
        videoTexture.setVisibility(View.VISIBLE);
        videoHintText.setText("点击拍照");
        initData();
        videoRecord.setVisibility(View.VISIBLE);
        videoHintText.setVisibility(View.VISIBLE);
        videoSwitchFlash.setVisibility(View.VISIBLE);
    }

    /**
     * 保存相机拍照或录制视频内容。
     */
    public void saveVideoOrPhoto() {
        Intent intent = new Intent();
        // The caller receives the path and the fixed media type "image". The media-scan broadcast
        // is sent before the result is set and the screen finishes.
        intent.putExtra("path", mCameraPath);
        intent.putExtra("mediaType", "image");
        saveMedia(new File(mCameraPath));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 移除图片聚焦
     */
    private void removeImageFoucesRunnable() {
        // Cancels any pending hide, so an earlier scheduled run cannot hide the marker for a newer
        // tap.
        videoFouces.removeCallbacks(mImageFoucesRunnable);
    }

    /**
     * 延迟500毫秒隐藏聚焦图片
     */
    private void imageFoucesDelayedHind() {
        videoFouces.postDelayed(mImageFoucesRunnable, 500);
    }

    /**
     * 隐藏聚焦图片的Runnable
     */
    private Runnable mImageFoucesRunnable = new Runnable() {

        @Override
        public void run() {
            videoFouces.setVisibility(View.GONE);
        }
    };

    private class FoucesAnimation extends Animation {
        /**
         * Size limits in pixels, converted from 150 dp and 65 dp when the animation is
         * constructed.
         */
        private int maxSize = cameraHelper.dip2px(CameraVideoActivity.this, 150);
        private int minSize = cameraHelper.dip2px(CameraVideoActivity.this, 65);
        private int oldMarginLeft;
        private int oldMarginTop;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoFouces.getLayoutParams();

            // Shrinks linearly from maxSize and stops at minSize. With 300 px and 130 px, t=0.5
            // gives 150 px, leftMargin oldMarginLeft-75 and topMargin oldMarginTop+18. From about
            // t=0.57 onward the size stays at 130.
            int newSize = (int) (maxSize * (1 - interpolatedTime));
            if (newSize < minSize) {
                newSize = minSize;
            }
            layoutParams.width = newSize;
            layoutParams.height = newSize;

            // Once the size is clamped, only the size is applied and the margins keep their last
            // values.
            if (newSize == minSize) {
                videoFouces.setLayoutParams(layoutParams);
                return;
            }
            layoutParams.leftMargin = oldMarginLeft - newSize / 2;
            layoutParams.topMargin = oldMarginTop + newSize / 8;

            videoFouces.setLayoutParams(layoutParams);
        }

        public void setOldMargin(int left, int top) {
            oldMarginLeft = left;
            oldMarginTop = top;
            // Each new tap reschedules the 500 ms hide, which moveFouces pairs with a 500 ms
            // animation.
            removeImageFoucesRunnable();
            imageFoucesDelayedHind();
        }
    }

    private void closeCamera() {
        videoRecord.setClickable(false);
        cameraHelper.closeCamera();
        cameraHelper.stopBackgroundThread();
    }

    private void moveFouces(int x, int y) {
        videoFouces.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoFouces.getLayoutParams();
        videoFouces.setLayoutParams(layoutParams);
        mFoucesAnimation.setDuration(500);
        mFoucesAnimation.setRepeatCount(0);
        mFoucesAnimation.setOldMargin(x, y);
        videoFouces.startAnimation(mFoucesAnimation);

        cameraHelper.requestFocus(x, y);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraHelper != null) {
            cameraHelper.startBackgroundThread();
        }
        registerSensor();
        // If the surface already exists the camera opens now; otherwise opening waits for
        // onSurfaceTextureAvailable.
        if (videoTexture.isAvailable()) {
            initCamera(mNowCameraType);
        } else {
            videoTexture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                                      int height) {
                    initCamera(mNowCameraType);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                                        int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        // 无权限时首次onPause不关闭相机
        if (isNoPremissionPause) {
            // Cleared so that only the first pause after a missing-permission start is skipped.
            // Sensors are unregistered before this check in every case.
            isNoPremissionPause = false;
            return;
        }
        cameraHelper.closeCamera();
        cameraHelper.stopBackgroundThread();
    }

    private void saveMedia(File path) {
        // Asks the system media scanner to add the file to the media store.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(path);
        intent.setData(uri);
        this.sendBroadcast(intent);
    }
}
