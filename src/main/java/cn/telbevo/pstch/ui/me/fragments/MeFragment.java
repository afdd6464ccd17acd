/*
 * Shows the signed-in user's profile tab: it asks UserPresenter for the user's info when set up,
 * fills in the avatar and name when resultPersonInfo answers, and opens the settings, favourites,
 * class-circle and profile screens on taps. Tapping the header opens a media dialog. A camera shot
 * or a single gallery image comes back through onActivityResult and is sent through
 * MultiFileUploadTask. The upload callbacks then show the new avatar and pass its file id to the
 * presenter for a profile update. The taskId field ties an upload to its finish callback, and the
 * user field is passed to the profile screen and used to clear the cached avatar.
 */
package cn.telbevo.pstch.ui.me.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.util.FrescoUtil;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.base.ImmersionBaseFragment;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.upload.MultiFileUploadTask;
import cn.telbevo.pstch.ui.classzone.activity.MyClasszoneActivity;
import cn.telbevo.pstch.ui.login.entity.User;
import cn.telbevo.pstch.ui.me.activity.MyFavorActivity;
import cn.telbevo.pstch.ui.me.activity.PersonDocumnetActivity;
import cn.telbevo.pstch.ui.me.activity.SettingHomeActivity;
import cn.telbevo.pstch.ui.me.mvp.IUserView;
import cn.telbevo.pstch.ui.me.mvp.UserPresenter;
import cn.telbevo.pstch.util.CameraUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.dialog.MediaSelectDialog;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * 模块描述 个人中心
 */
@CreatePresenter(presenter = {UserPresenter.class})
public class MeFragment extends ImmersionBaseFragment implements IUserView, IMultiFileUploadListener{
    @BindView(R.id.me_user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.me_user_name)
    TextView userName;
    @BindView(R.id.me_person_document)
    RelativeLayout personDocument;
    @BindView(R.id.me_user_classzone)
    RelativeLayout userClasszone;
    @BindView(R.id.me_user_favor)
    RelativeLayout userFavor;
    @BindView(R.id.me_administrator_zone)
    RelativeLayout administratorZone;
    @BindView(R.id.me_setting_layout)
    RelativeLayout settingLayout;
    @PresenterVariable
    UserPresenter presenter;

    @BindView(R.id.me_head_layout)
    LinearLayout headLayout;
    @BindView(R.id.setting_mark_iv)
    ImageView redMarkIv;

    // Last user delivered to resultPersonInfo; stays null until that call brings a non-null user,
    // so until then the profile screen receives null and the avatar cache clear is skipped.
    private User user;

    // Request codes for the camera, the image picker and the profile screen, matched again in
    // onActivityResult; they must stay distinct.
    private final int RESULT_SELECT_CAMERA = 100;
    private final int RESULT_SELECT_IMAGE = 101;
    private final int RESULT_PERSON_DOCUMENT = 102;
    String photoPath;//拍照图片路径
    // Set to the current time in milliseconds when an upload starts and compared with the id
    // handed to allFileUploadFinish, so a finish report carrying any other id shows the failure
    // toast.
    String taskId = null;//单个图片上传任务ID


    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    // Sets the uploaded avatar on the Looper of the thread that created this fragment;
    // fileUploadDone posts what 1 with the file id as obj, and other what values are ignored.
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String fileId = (String) msg.obj;
                userAvatar.setImageUrl(ImageUtil.fileIdImageToPath(fileId), R.mipmap.head_portrait_icon);
            }
        }
    };

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }

    // Requests the profile only when a user id is stored; with an empty or null id the tab keeps
    // its layout defaults and user stays null.
    private void initData() {
        String userId = SharePrefUtil.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            presenter.userInfoRequest(userId);
        }
    }

    private void initEven() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // fitsSystemWindows keeps the content below the status bar, and dark status-bar icons keep
        // them readable on the white bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).
                statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_fragment_me;
    }

    @Override
    public void showLoading() {

    }

    // One handler for all six bound views, chosen by view id; the administrator entry does nothing
    // and the header opens the avatar source dialog.
    @OnClick({R.id.me_head_layout, R.id.me_setting_layout, R.id.me_administrator_zone,
            R.id.me_user_favor, R.id.me_user_classzone, R.id.me_person_document})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_head_layout:
                showMediaDialog();
                break;
            case R.id.me_setting_layout://设置
                Intent intent = new Intent(getActivity(), SettingHomeActivity.class);
                startActivity(intent);
                break;
            case R.id.me_administrator_zone:
                break;
            case R.id.me_user_favor://我的收藏
                Intent intentSC = new Intent(getActivity(), MyFavorActivity.class);
                startActivity(intentSC);
                break;
            case R.id.me_user_classzone://我的班级圈
                Intent intentBJQ = new Intent(getActivity(), MyClasszoneActivity.class);
                startActivity(intentBJQ);
                break;
            case R.id.me_person_document://个人信息
                Intent intentGR = new Intent(getActivity(), PersonDocumnetActivity.class);
                // Sends the current user, which is null if no profile has arrived yet, and waits
                // for a result so an edited profile can be reloaded in onActivityResult.
                intentGR.putExtra("user_info", user);
                startActivityForResult(intentGR, RESULT_PERSON_DOCUMENT);
                break;
            default:
        }
    }

    // Each time the tab becomes visible, compares the version code stored under appVersionCode
    // with the installed one; a missing value defaults to the installed code and hides the mark.
    // For example, stored 12 and installed 11 shows the red mark on settings, while 11 and 11
    // hides it.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            int APP_VERSION_CODE = SharePrefUtil.getInstance().get("appVersionCode", AppUtils.getAppVersioCode());
            int versioCode = AppUtils.getAppVersioCode();
            if(APP_VERSION_CODE > versioCode) {
                redMarkIv.setVisibility(View.VISIBLE);
            }else{
                redMarkIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示照相弹窗
     */
    private void showMediaDialog() {
        // The dialog is shown first and its video and text items hidden after, leaving camera and
        // gallery. The camera choice stores the photo's target path in photoPath, because the
        // camera result intent is not read later. The gallery choice passes 1 as the image count.
        MediaSelectDialog mediaDialog = new MediaSelectDialog();
        mediaDialog.show(getChildFragmentManager(), "user_info");
        mediaDialog.setItemVideoGone();
        mediaDialog.setItemTextGone();
        mediaDialog.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.camera_btn:
                    photoPath = CameraUtil.takePicture(MeFragment.this, RESULT_SELECT_CAMERA);
                    mediaDialog.dismiss();
                    break;
                case R.id.photo_btn:
                    BoxingUtil.openMultipleImage(this, 1, RESULT_SELECT_IMAGE);
                    mediaDialog.dismiss();
                    break;
                default:
            }
        });
    }

    @Override
    public void resultPersonInfo(User user) {
        // A null user leaves the screen and the user field unchanged. The avatar URL is built by
        // ImageUtil from the account id, not taken from a field of the user.
        if(user != null) {
            this.user = user;
            userAvatar.setImageUrl(ImageUtil.headerPicByUserIdRefresh(user.getAccountId()), R.mipmap.head_portrait_icon);
            userName.setText(user.getTeacherName());
        }
    }

    @Override
    public void resultUserModi(Data object) {
        // Result code 1 means success; any other code shows the server's message instead.
        if(1 == object.getResultCode()) {
            //修改头像更新缓存
            if (user != null) {
                // Drops the Fresco cache entry for the avatar URL built from the account id and
                // today's date, so the next load fetches the new picture.
                FrescoUtil.getInstance().clearCache("https://avatar-host.example/app/user/avatar/" + user.getAccountId()
                        + "?time=" + TimeUtil.getYYYY_MM_DD());
            }
        }else{
            showToastMsg(object.getResultMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_CAMERA://拍照照片回调
                    // Uploads only when a camera path was recorded. The task id is the current
                    // millisecond time and is stored before the task starts, so
                    // allFileUploadFinish can match it.
                    ArrayList<FileBean> fList = new ArrayList<>();
                    if (!TextUtils.isEmpty(photoPath)) {
                        taskId = String.valueOf(System.currentTimeMillis());
                        FileBean fileBean = new FileBean();
                        fileBean.setFilePath(photoPath);
                        fileBean.setFileType(1);
                        fileBean.setMsgType(0);
                        fList.add(fileBean);
                        MultiFileUploadTask multiFileUploadTask = new MultiFileUploadTask(taskId, fList, this);
                        // Runs on the shared thread pool rather than the serial AsyncTask
                        // executor, so it does not wait behind other AsyncTasks.
                        multiFileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    break;
                case RESULT_SELECT_IMAGE://图库照片回调
                    // Paths arrive through a callback; only the first path is uploaded, with the
                    // same file and message types as the camera case.
                    BoxingUtil.getResultPath(mActivity, data, paths -> {
                        ArrayList<FileBean> fileList = new ArrayList<>();
                        if (paths != null) {
                            taskId = String.valueOf(System.currentTimeMillis());
                            FileBean fileBean = new FileBean();
                            fileBean.setFilePath(paths.get(0));
                            fileBean.setFileType(1);
                            fileBean.setMsgType(0);
                            fileList.add(fileBean);
                            MultiFileUploadTask multiFileUploadTask = new MultiFileUploadTask(taskId, fileList, this);
                            multiFileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
                    break;
                case RESULT_PERSON_DOCUMENT:
                    // The profile screen reports an edit through the isRefresh extra, and only
                    // then is the profile requested again.
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    if(isRefresh) {
                        String userId = SharePrefUtil.getInstance().getUserId();
                        if (!TextUtils.isEmpty(userId)) {
                            presenter.userInfoRequest(userId);
                        }
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public void allFileUploadFinish(boolean isAllSuc, String uploadTaskId) {
        // Success needs every file uploaded and an id equal to the latest taskId, so a finish from
        // an earlier task shows the failure toast.
        if (isAllSuc && !TextUtils.isEmpty(taskId) && taskId.equals(uploadTaskId)) {
            this.showToastMsg("头像上传成功");
        } else {
            this.showToastMsg("头像上传失败");
        }
    }

    @Override
    public void fileUploadDone(String uploadTaskId, String fileId, String remoteUrl) {
        // Goes through the handler so the avatar is set on the handler's thread, then sends the
        // new file id to the presenter as the avatar with the other arguments empty or 0.
        handler.obtainMessage(1, fileId).sendToTarget();
        presenter.userModiRequest("", 0, "", fileId);
    }

    // Progress and per-file error reports produce no output here.
    @Override
    public void fileUploadProgress(String taskId, int progress) {

    }

    @Override
    public void fileUploadError(String taskId, String errorDesc) {

    }
}
