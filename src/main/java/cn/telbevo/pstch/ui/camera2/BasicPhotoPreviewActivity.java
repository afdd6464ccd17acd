/*
 * Shows a freshly taken photo for a student and lets the user retake it or send it as the
 * student's basic attendance photo. Sending checks the network, shows a loading view and starts a
 * FileUploadTask tagged with tempId. This activity is the upload listener, and it acts only on
 * callbacks carrying that tempId. A finished upload hands the returned file id to
 * BasicPhotoPresenter.attendBasicPhoto, whose answer arrives in resultBasicPhoto. On success it
 * shows the message and closes; on failure it shows the message in the description line.
 */
package cn.telbevo.pstch.ui.camera2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.interfaces.IFileUploadListener;
import cn.telbevo.pstch.file.upload.FileUploadTask;
import cn.telbevo.pstch.ui.camera2.interfaces.IBasicPhotoView;
import cn.telbevo.pstch.ui.camera2.mvp.BasicPhotoPresenter;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.view.TitleBarView;

@CreatePresenter(presenter = BasicPhotoPresenter.class)
public class BasicPhotoPreviewActivity extends BaseActivity implements IBasicPhotoView, IFileUploadListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.image_iv)
    LoadImageView imageIv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.send_btn)
    TextView sendBtn;

    /**
     * Never assigned in this class; it is supplied through the CreatePresenter and
     * PresenterVariable annotations.
     */
    @PresenterVariable
    private BasicPhotoPresenter mPresenter;

    /**
     * Upload task id taken from the creation time in milliseconds, used to ignore callbacks from
     * other upload tasks. It is fixed per activity instance, so a second send reuses the same id.
     */
    private String tempId = String.valueOf(System.currentTimeMillis());

    private String imagePath;
    private String stuName;
    private String stuId;

    @Override
    public int getLayoutRes() {
        return R.layout.camera_activity_photo_preview;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        stuId = intent.getStringExtra("stuId");
        stuName = intent.getStringExtra("stuName");
        // The same path is displayed through ImageUtil.nativeImageToPath and later given unchanged
        // to the upload.
        imagePath = intent.getStringExtra("image");

        // Only stuId and the image path are required; stuName may be null.
        if (TextUtils.isEmpty(stuId) || TextUtils.isEmpty(imagePath)) {
            showToastMsg("缺少参数!");
            onBackPressed();
        }

        titleView.setTitleText(stuName);
        imageIv.setImageUrl(ImageUtil.nativeImageToPath(imagePath));
    }

    private void initEvent() {
        titleView.setLeftClick(v -> {
            onBackPressed();
        });
    }

    @OnClick({R.id.cancel_btn, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                gotoCamera();
                break;
            case R.id.send_btn:
                onSend();
                break;
        }
    }

    /**
     * Empty or null text hides the description with GONE, so it takes no layout space; any other
     * text is shown.
     */
    private void state(String desc) {
        if (TextUtils.isEmpty(desc)) {
            descTv.setText("");
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(desc);
            descTv.setVisibility(View.VISIBLE);
        }
    }

    private void onSend() {
        // The check comes before showLoading, so with no network there is no loading view left to
        // hide.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToastMsg(UiUtils.getString(R.string.network_text));
            return;
        }
        FileBean fileBean = new FileBean();
        fileBean.setFilePath(imagePath);
        fileBean.setFileType(1);
        fileBean.setMsgType(22);
        showLoading("上传中...");
        // The task reports back through the IFileUploadListener methods below, keyed by tempId.
        FileUploadTask fileUploadTask = new FileUploadTask(tempId, fileBean, this);
        fileUploadTask.start();
    }

    @Override
    public void fileUploadProgress(String taskId, int finishProgress) {

    }

    @Override
    public void fileUploadDone(String taskId, String fileId, String fileName) {
        // The presenter is called only after the file upload succeeds, using the file id the
        // upload returned.
        // FileUploadTask calls back on its own thread; the request and its loading view belong on
        // the main thread.
        if (tempId.equals(taskId)) {
            runOnUiThread(() -> mPresenter.attendBasicPhoto(stuId, fileId));
        }
    }

    @Override
    public void fileUploadError(String taskId, String errorMessage) {
        // The loading view must be hidden here because the presenter is not called after a failed
        // upload.
        if (tempId.equals(taskId)) {
            runOnUiThread(() -> {
                hideLoading();
                showToastMsg("图片上传失败, 请重试");
            });
        }
    }

    @Override
    public void resultBasicPhoto(boolean success, int code, String msg) {
        hideLoading();
        if (success) {
            showToastMsg(msg);
            onResult();
        } else {
            state(msg);
        }
    }

    @Override
    public void onBackPressed() {
        onResult();
    }

    private void onResult() {
        finish();
    }

    private void gotoCamera() {
        PermissionsUtil.openPermissions(activity, PermissionsUtil.PERMISSIONS_BASIC_PHOTO, granted -> {
            if (granted) {
                Intent intent = new Intent(activity, CameraVideoActivity.class);
                intent.putExtra("stuId", stuId);
                intent.putExtra("stuName", stuName);
                startActivity(intent);
                // The preview closes once the camera opens; a denied permission leaves it open.
                onBackPressed();
            }
        });
    }
}
