/*
 * Shows a student's stored basic attendance photo with its capture time and lets the user retake
 * it. The student id, name and a StuBasicPhoto arrive as intent extras; without the photo, the
 * screen shows a toast and closes. Retaking first asks for the basic-photo permissions, then opens
 * CameraVideoActivity for the same student and closes this screen.
 */
package cn.telbevo.pstch.ui.camera2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.manager.bean.StuBasicPhoto;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.TitleBarView;

public class BasicPhotoActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.image_iv)
    LoadImageView imageIv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.camera_btn)
    TextView cameraBtn;

    private String stuName;
    private String stuId;

    @Override
    public int getLayoutRes() {
        return R.layout.camera_activity_basic_photo;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initEvent runs first, so the title bar's back action is set even when initData closes
        // the screen early.
        initEvent();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        stuId = intent.getStringExtra("stuId");
        stuName = intent.getStringExtra("stuName");

        StuBasicPhoto stuPhoto = (StuBasicPhoto) intent.getSerializableExtra("basicPhoto");
        // Only the photo extra is checked; a missing stuId or stuName is carried on as null. The
        // return keeps the views from being filled after the screen starts closing.
        if (stuPhoto == null) {
            showToastMsg("缺少参数!");
            onBackPressed();
            return;
        }

        titleView.setTitleText(stuName);
        imageIv.setImageUrl(stuPhoto.getPicUrl());
        // createtime is formatted with TimeUtil's YYYYMMDDHHMMSS_FORMAT1 pattern and placed into
        // the caption text.
        descTv.setText(String.format("照片拍摄于%s", TimeUtil.getTimeFormt(stuPhoto.getCreatetime(),
                TimeUtil.YYYYMMDDHHMMSS_FORMAT1)));
    }

    private void initEvent() {
        titleView.setLeftClick(v -> {
            onBackPressed();
        });
    }

    @OnClick(R.id.camera_btn)
    public void onViewClicked() {
        onRecamera();
    }

    private void onRecamera() {
        // If permission is denied, nothing happens and this screen stays open.
        PermissionsUtil.openPermissions(activity, PermissionsUtil.PERMISSIONS_BASIC_PHOTO, granted -> {
            if (granted) {
                Intent intent = new Intent(activity, CameraVideoActivity.class);
                intent.putExtra("stuId", stuId);
                intent.putExtra("stuName", stuName);
                startActivity(intent);
                // This screen closes right after the camera starts, so the camera takes its place.
                onBackPressed();
            }
        });
    }
}
