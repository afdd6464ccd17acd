/*
 * Lets a teacher step through a list of students' submissions for one homework, either drafting a
 * correction (text, an excellence flag and up to nine attachments) or viewing and revoking an
 * existing one. The launching Intent supplies the student list and workId. correctPosition picks
 * the current student, and onLoadData asks the presenter for that student's content. The presenter
 * answers through the result* callbacks, and those callbacks decide whether the read-only
 * correction panel or the editing panel is shown. Draft attachments are kept in editImageList and
 * editFileList and merged into editFiles by showFilesUpdate; editFiles is both what the edit grid
 * shows and what gets submitted.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileEditAdapter;
import cn.telbevo.pstch.ui.notice.bean.HomeworkContent;
import cn.telbevo.pstch.ui.notice.bean.HomeworkTchContent;
import cn.telbevo.pstch.ui.notify.base.HomeworkBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;
import cn.telbevo.pstch.ui.notify.http.HomeworkCorrectTask;
import cn.telbevo.pstch.ui.notify.mvp.HomeworkPresenter;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.MediaPlayerUtil;
import cn.telbevo.pstch.util.NativeFileUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.filepicker.FilePickerUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.HkCorrectTemplateDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.RecordAudioDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 *
 * 批改作业的详情
 */
@CreatePresenter(presenter = HomeworkPresenter.class)
public class HomeworkContentActivity extends HomeworkBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Every request on this screen (content, submit, cancel, templates) goes through this
     * presenter, and its answers arrive in the matching result* overrides further down.
     */
    @PresenterVariable
    private HomeworkPresenter mPresenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 作业批改内容
     */
    @BindView(R.id.edit_hk_layout)
    LinearLayout editHkLayout;
    /**
     * Each of the three attachment buttons first passes through isSelectAttachment, so none of
     * them opens a picker once nine drafts exist.
     */
    @BindView(R.id.select_image_btn)
    TextView selectImageBtn;
    @BindView(R.id.record_audio_btn)
    TextView recordAudioBtn;
    @BindView(R.id.select_file_btn)
    TextView selectFileBtn;
    //是否优秀作业
    @BindView(R.id.edit_ch)
    CheckBox editCh;
    //批改内容
    @BindView(R.id.content_ed)
    PLEditText editContentEd;
    /**
     * Shows editFiles, the draft attachments, with per-item delete buttons handled by the
     * child-click listener in initEvent.
     */
    @BindView(R.id.edit_file_rv)
    RecyclerView editFileRv;
    /**
     * Triggers sendHomeworkCorrectRequest.
     */
    @BindView(R.id.send_correct)
    TextView sendCorrect;
    /**
     * 详情内容
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Replaces refreshLayout when a load fails before any content has arrived; tapping it calls
     * onRefresh again.
     */
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    /**
     * Shows files, the student's own attachments, in the order produced by initFile.
     */
    @BindView(R.id.file_rv)
    RecyclerView fileRv;
    @BindView(R.id.bottom_mark)
    TextView bottomMark;
    /**
     * Visible only when the loaded content reports getExcellence() == 1.
     */
    @BindView(R.id.stu_good_mark)
    ImageView stuGoodMark;

    /**
     * 老师批改内容
     */
    @BindView(R.id.tch_layout)
    RelativeLayout tchLayout;
    @BindView(R.id.tch_name_tv)
    TextView tchNameTv;
    @BindView(R.id.tch_time_tv)
    TextView tchTimeTv;
    /**
     * Shown only when the existing correction's userId equals the logged-in user id from
     * SharePrefUtil, so only the teacher who wrote it can revoke it.
     */
    @BindView(R.id.tch_cancal_btn)
    TextView tchCancalBtn;
    @BindView(R.id.tch_content_tv)
    TextView tchContentTv;
    /**
     * Shows tchFiles, the attachments of the existing correction.
     */
    @BindView(R.id.tch_recycler_view)
    RecyclerView tchFileRv;
    /**
     * Requests correction templates; a chosen template replaces the text in editContentEd.
     */
    @BindView(R.id.tch_template)
    TextView tchTemplate;
    /**
     * 作业内容
     */
    private HomeworkContent mHkContent;
    private final int RESULT_SELECT_AUDIO = 101;

    /**
     * Request code for the multi-image picker; onActivityResult turns its paths into draft images.
     */
    private final int RESULT_SELECT_IMAGE = 102;

    private final int RESULT_SELECT_VIDEO = 103;

    /**
     * Request code for the document picker; onActivityResult reads only the first chosen path.
     */
    private final int RESULT_SELECT_FILE = 104;

    /**
     * Request code for HkImagePreviewActivity; the image paths it returns under "images" become
     * draft images.
     */
    private final int RESULT_TCH_CORRECT_IMAGE = 110;
    /**
     * Cap on draft attachments across images and other files. getCount subtracts editFiles.size(),
     * so with 3 drafts, 6 slots remain.
     */
    private final int MAX_COUNT = 9;
    /**
     * Sent with stuId in every content request; stuId is refreshed from corrects on each
     * onLoadData.
     */
    private String workId;
    private String stuId;

    /**
     * The student's attachments, images first; the adapter holds this same list, so it is refilled
     * in place rather than reassigned.
     */
    private List<FileBean> files = new ArrayList<>();
    private NoticeFileAdapter fileAdapter;

    /**
     * Draft images. They are kept apart from editFileList so that showFilesUpdate can always put
     * images ahead of audio and documents.
     */
    private List<FileBean> editImageList = new ArrayList<>();
    /**
     * Draft audio recordings and documents.
     */
    private List<FileBean> editFileList = new ArrayList<>();

    /**
     * Merged draft list rebuilt only by showFilesUpdate. editFileAdapter was built on this
     * instance, so it must be changed with clear/addAll and never replaced.
     */
    private List<FileBean> editFiles = new ArrayList<>();
    private NoticeFileEditAdapter editFileAdapter;

    /**
     * Attachments of the existing correction, refilled in place by tchEditContent.
     */
    private List<FileBean> tchFiles = new ArrayList<>();
    private NoticeFileAdapter tchFileAdapter;

    /**
     * Students queued for correction; correctPosition is the index of the one on screen and only
     * ever increases.
     */
    private List<NotifyStudent> corrects = new ArrayList<>();
    private int correctPosition = 0;

    /**
     * Combined in initView with a 400-character limit on the correction text.
     */
    public InputFilter emojiFilter = InputFilterUtil.getEmojiInputFilter();
    /**
     * initView must run before initEvent because initEvent attaches listeners to the adapters
     * created there; initData runs last because it starts the first load.
     */
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();

        initData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.homework_activity_content;
    }

    /**
     * Routes the bound buttons to their actions; the title bar and the empty image get their
     * listeners in initEvent instead.
     */
    @OnClick({R.id.record_audio_btn, R.id.select_image_btn, R.id.select_file_btn, R.id.send_correct, R.id.tch_template, R.id.tch_cancal_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.record_audio_btn:
                onRecordAudio();
                break;
            case R.id.select_image_btn:
                onSelectImage();
                break;
            case R.id.select_file_btn:
                onSelectFile();
                break;
            case R.id.send_correct:
                sendHomeworkCorrectRequest();
                break;
            case R.id.tch_cancal_btn:
                showTchCorrectCancelDialog();
                break;
            case R.id.tch_template:
                tchCorrectTemplateRequest();
                break;
        }
    }

    private void initView() {
        // Caps the correction at 400 characters and filters emoji.
        editContentEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(400),emojiFilter});
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        fileAdapter = new NoticeFileAdapter(files);
        // View type 1 (image) takes one of the four columns and every other type takes a full row.
        // For example, 5 images followed by a document lay out as 4 images, then 1 image, then the
        // document on its own row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = fileAdapter.getItemViewType(position);
                return (1 != type) ? 4 : 1;
            }
        });
        fileRv.setAdapter(fileAdapter);
        fileRv.setLayoutManager(layoutManager);

        // Same grid rule for the draft attachments; images come first because showFilesUpdate
        // orders them that way.
        editFileAdapter = new NoticeFileEditAdapter(editFiles);
        GridLayoutManager editlayoutManager = new GridLayoutManager(activity, 4);
        editlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = editFileAdapter.getItemViewType(position);
                return (1 != type) ? 4 : 1;
            }
        });
        editFileRv.setAdapter(editFileAdapter);
        editFileRv.setLayoutManager(editlayoutManager);


        // Same grid rule for the correction's attachments.
        tchFileAdapter = new NoticeFileAdapter(tchFiles);
        GridLayoutManager tchlayoutManager = new GridLayoutManager(activity, 4);
        tchlayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = tchFileAdapter.getItemViewType(position);
                return (1 != type) ? 4 : 1;
            }
        });
        tchFileRv.setAdapter(tchFileAdapter);
        tchFileRv.setLayoutManager(tchlayoutManager);
    }

    private void initEvent() {
        // The right title button moves to the next student, asking first if a draft would be lost.
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> checkIsNext());
        //点击空图片刷新
        emptyIv.setOnClickListener(v->{
            onRefresh();
        });

        // A CheckBox has already flipped its state when this listener runs. A fresh check is
        // therefore undone at once and only takes effect when the confirm button in
        // showGoodHomeworkDialog sets it; an uncheck simply stays unchecked.
        editCh.setOnClickListener(v -> {
            if (editCh.isChecked()) {
                editCh.setChecked(false);
                showGoodHomeworkDialog();
            } else {
                editCh.setChecked(false);
            }
        });
        // View types 1 to 4 open image preview, audio playback, document preview and video
        // playback respectively.
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean fileBean =(FileBean) adapter.getItem(position);
            if (fileBean == null) {
                return;
            }
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                case 1:
                    // While the student's work has no correction yet, images open in
                    // HkImagePreviewActivity for a result so the images it returns join the draft.
                    // initFile puts images first, so position in files is also the index in the
                    // filtered image list.
                    if (mHkContent!=null&&mHkContent.getResult() ==null){
                        gotoEditImagePreview(position, files);

                    }else {
                        gotoImagePreview(position, files);
            }
                    break;
                case 2:
                    gotoAudioPlay(position, fileBean, fileAdapter);
                    break;
                case 4:
                    gotoVideoPlay(position, fileBean);
                    break;
                case 3:
                    gotoDocPreview(position, fileBean);
                    break;
                default:
                    break;
            }
        });
        // Child clicks on draft items: del_btn removes an image, del removes an audio or document
        // item, icon toggles audio playback.
        editFileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FileBean fileBean =(FileBean) adapter.getItem(position);
            int vId = view.getId();
            if (vId == R.id.del_btn) {
                // Guards against a position that no longer exists in editFiles.
                if (editFiles.size()>position){
                    Iterator<FileBean> it = editImageList.iterator();
                    while(it.hasNext()){
                        FileBean x = it.next();
                        // An item matches when the fileIds agree or, failing that, the paths
                        // agree; only the first match is removed, then editFiles is rebuilt.
                        if (!TextUtils.isEmpty(x.getFileId())&&x.getFileId().equals(fileBean.getFileId())){
                            it.remove();
                            break;
                        }
                        if (!TextUtils.isEmpty(x.getFilePath())&&x.getFilePath().equals(fileBean.getFilePath())){
                            it.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (vId == R.id.del) {
                if (editFiles.size()>position){
                    Iterator<FileBean> it = editFileList.iterator();
                    while(it.hasNext()){
                        FileBean x = it.next();
                        if (!TextUtils.isEmpty(x.getFileId())&&x.getFileId().equals(fileBean.getFileId())){
                            // A removed audio item (type 2) stops playback first so nothing keeps
                            // playing for an item that is gone.
                            if (x.getFileType() ==2){
                                stopAudioPlay();
                            }
                            it.remove();
                            break;
                        }
                        if (!TextUtils.isEmpty(x.getFilePath())&&x.getFilePath().equals(fileBean.getFilePath())){
                            if (x.getFileType() ==2){
                                stopAudioPlay();
                            }
                            it.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (vId == R.id.icon) {
                if (editFiles.size()>position){
                    // Playback is stopped in both branches, so starting one recording always ends
                    // any other first and at most one plays.
                    if (fileBean.isPlay()) {
                        stopAudioPlay();
                    } else {
                        stopAudioPlay();
                        nviteAudioPlay(position,fileBean, editFileAdapter);
                    }
                }
            }
        });

        // The existing correction is read-only, so its images always open the plain preview.
        tchFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean fileBean =(FileBean) adapter.getItem(position);
            if (fileBean == null) {
                return;
            }
            int viewType = adapter.getItemViewType(position);
            switch (viewType) {
                case 1:
                    gotoImagePreview(position, tchFiles);
                    break;
                case 2:
                    gotoAudioPlay(position, fileBean, tchFileAdapter);
                    break;
                case 4:
                    gotoVideoPlay(position, fileBean);
                    break;
                case 3:
                    gotoDocPreview(position, fileBean);
                    break;
                default:
                    break;
            }
        });
    }

    private void initData() {
        Intent mIntent = getIntent();
        // "students" must be a non-empty list; otherwise the screen shows an error and closes
        // without loading anything.
        List<NotifyStudent> childs = (List<NotifyStudent>) mIntent.getSerializableExtra("students");
        workId = mIntent.getStringExtra("workId");
        if (childs == null || childs.size() == 0) {
            showToastMsg("数据错误, 请稍候重试!");
            onBackPressed();
            return;
        }
        corrects.addAll(childs);
        onLoadData();
    }

    /**
     * Past the end of the queue there is nothing left, so it toasts and closes. With several
     * students the title shows the progress, e.g. 3 students at index 1 gives "(2/3)" with the
     * next button visible, and index 2 gives "(3/3)" with it hidden.
     */
    private void onLoadData() {
        if (corrects.size() <= correctPosition) {
            showToastMsg("已没有可批改作业");
            onBackPressed();
            return;
        }

        if (corrects.size() <= 1) {
            titleView.setTitleText("批改作业");
            titleView.setRightTextVisiaility(View.GONE);
        } else {
            titleView.setTitleText(String.format("批改作业(%s/%s)", (correctPosition + 1), corrects.size()));
            titleView.setRightTextVisiaility(correctPosition != corrects.size() - 1 ? View.VISIBLE : View.GONE);
        }

        stuId = corrects.get(correctPosition).getStuId();
        // Clearing the old content lets onErrorView show the error image if this load fails, and
        // makes send, revoke and the excellence dialog do nothing until new content arrives.
        mHkContent = null;
        onRefresh();
    }

    /**
     * 检查是否有批改内容
     */
    private void checkIsNext() {
        // Unsent text (ignoring whitespace) or any draft attachment triggers a confirmation before
        // the draft is thrown away.
        if (!TextUtils.isEmpty(editContentEd.getText().toString().trim())||editFiles.size()!=0) {
            showCorrextNextHomewoekDialog();
            return;
        }
        editNexthomework();
    }

    /**
     * Clears the draft before advancing so nothing carries over to the next student.
     */
    private void editNexthomework() {
        clearTchInputContent();
        correctPosition++;
        onLoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview leaves the draft untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_SELECT_IMAGE:
                showLoading();
                BoxingUtil.getResultPath(activity, data, paths -> {
                    if (paths!=null&&paths.size()>0){
                        // Takes at most the remaining slots. With 7 drafts getCount() is 2, so
                        // picking 5 images adds only the first 2.
                        int maxCount = getCount();
                        for (int i=0;i < (paths.size()> maxCount?maxCount:paths.size()); i++){
                            String filePath = paths.get(i);
                            FileBean fileBean = new FileBean();
                            fileBean.setFilePath(filePath);
                            fileBean.setFileType(1);
                            fileBean.setMsgType(1);
                            editImageList.add(fileBean);
                        }
                        showFilesUpdate();
                    }
                });
                hideLoading();
                break;
            case RESULT_SELECT_FILE:
                try {
                    // Only the first chosen path is used; an empty selection, a non-positive size
                    // or a converted size above 10 (reported as 10M) is rejected with a toast.
                    List<String> paths =  FilePickerManager.INSTANCE.obtainData();
                    if (paths.size() ==0){
                        showToastMsg("未选择文件");
                        return;
                    }
                    String file = paths.get(0);
                    long fileSize = NativeFileUtil.getNativeFileSize(file);
                    if (fileSize<=0){
                        showToastMsg("该文件无法被选择");
                        return;
                    }
                    if (NativeFileUtil.FormatFileSize(fileSize,3)>10){
                        showToastMsg("单个文件大小不能超过10M");
                        return;
                    }
                    // The path decides the type: images go to editImageList as type 1, voice files
                    // to editFileList as type 2 with their duration in fileParam, office documents
                    // to editFileList as type 3, and anything else is refused.
                    if (NativeFileUtil.isImageByFilePath(file)){
                        FileBean fileBean = new FileBean();
                        fileBean.setFilePath(file);
                        fileBean.setFileType(1);
                        fileBean.setMsgType(1);
                        editImageList.add(fileBean);
                        showFilesUpdate();
                    }else if (NativeFileUtil.isVoiceByFilePath(file)){
                        FileBean fileBean = new FileBean();
                        fileBean.setFilePath(file);
                        fileBean.setFileParam(String.valueOf(MediaPlayerUtil.getInstance().getMediaDuration(file)));
                        fileBean.setFileType(2);
                        fileBean.setMsgType(1);
                        editFileList.add(fileBean);
                        showFilesUpdate();
                    }else if (NativeFileUtil.isOfficeByFilePath(file)){
                        FileBean fileBean = new FileBean();
                        fileBean.setFilePath(file);
                        fileBean.setFileType(3);
                        fileBean.setMsgType(1);
                        editFileList.add(fileBean);
                        showFilesUpdate();
                    }else {
                        showToastMsg("无法选择该文件类型");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToastMsg("该文件无法被选择");
                }

                break;
            case RESULT_TCH_CORRECT_IMAGE:
                ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("images");
                for (String filePath:images){
                    // editFiles is only rebuilt in showFilesUpdate, so count the source lists
                    if (editImageList.size() + editFileList.size()>=MAX_COUNT){
                        break;
                    }
                    FileBean fileBean = new FileBean();
                    fileBean.setFilePath(filePath);
                    fileBean.setFileType(1);
                    fileBean.setMsgType(1);
                    editImageList.add(fileBean);
                }
                showFilesUpdate();
                break;
        }
    }

    /**
     * 发送作业批改
     */
    private void sendHomeworkCorrectRequest() {
        // Nothing can be submitted before the current student's content has loaded, since
        // workStuId comes from it.
        if (mHkContent==null) return;

        if(!NetworkUtils.isNetworkAvailable(activity)){
            showToastMsg(UiUtils.getString(R.string.network_text));
            return;
        }
        String contentStr = editContentEd.getText().toString();
        // Needs either non-blank text or at least one attachment; the text is sent untrimmed.
        if (TextUtils.isEmpty(contentStr.trim())&&editFiles.size()==0) {
            showToastMsg("请输入内容或者选择附件");
            return;
        }

        // Excellence is sent as 1 or 0 from the checkbox, and editFiles is passed as the
        // attachment list.
        HomeworkCorrectTask mTask = HomeworkCorrectTask.getInstance(activity)
                .setWorkStuId(mHkContent.getWorkStuId())
                .setContent(contentStr)
                .setExcellence(editCh.isChecked()?1:0)
                .setFiles(editFiles);

        mPresenter.submitHomeworkCorrect(mTask);
    }

    /**
     * 老师批注模板请求
     */
    private void tchCorrectTemplateRequest() {
        mPresenter.homeworkTchCorrectTemplate();
    }

    @Override
    public void onRefresh() {
        // Loads content for the current workId and stuId; the answer comes back through
        // resultHomeworkContent.
        mPresenter.homeworkContent(workId, stuId);
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Ends the pull-to-refresh spinner once a load has finished.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorView(int state, String errorMsg) {
        super.onErrorView(state, errorMsg);
        // For states above 100, and only while no content is loaded, the error image replaces the
        // content area; an error after content is already shown keeps that content visible.
        if (state>100&&mHkContent==null){
            emptyIv.setImageResource(R.mipmap.network_error_image);
            emptyIv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultHomeworkContent(HomeworkContent result) {
        // Stored before rendering so that the send, revoke and excellence actions work on this
        // result.
        this.mHkContent = result;
        homeworkContent(result);
    }

    @Override
    public void resultHomeworkCorrectSubmit(boolean isOk, String msg) {
        // On success the caller is flagged to refresh and the next student is loaded. The toast
        // adds the auto-advance note only if a student remains; otherwise onLoadData has already
        // closed the screen.
        if (isOk) {
            isQuitRefresh = true;
            correctPosition++;
            clearTchInputContent();
            onLoadData();
            showToastMsg(String.format((corrects.size() > correctPosition) ? "%s, 自动跳转下一个" : "%s", msg));
        } else {
            showToastMsg(msg);
        }
    }


    @Override
    public void resultHomeworkCorrectCancel(boolean isOk, String msg) {
        showToastMsg(msg);
        // On a successful revoke the same student is reloaded; with no correction, the editing
        // panel comes back.
        if (isOk) {
            isQuitRefresh = true;
            clearTchInputContent();
            onRefresh();
        }
    }

    @Override
    public void resultHomeworkCorrectTemplate(List<HkCorrectTemplate> result) {
        // An empty template list only shows a toast.
        if (result.size()>0){
            showCorrectTemplateDialog(result);
        }else{
            showToastMsg("没有可用模板");
        }

    }

    private void homeworkContent(HomeworkContent mHkContent) {
        titleTv.setText(String.format("%s的作业", mHkContent.getStuName()));
        nameTv.setText(mHkContent.getUserName());
        timeTv.setText(String.format("提交于 %s", TimeUtil.getTimeFormt(mHkContent.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        // Blank student text hides the text view instead of leaving an empty gap.
        if (!TextUtils.isEmpty(mHkContent.getContent().trim())) {
            contentTv.setText(mHkContent.getContent());
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setText("");
            contentTv.setVisibility(View.GONE);
        }

        stuGoodMark.setVisibility(mHkContent.getExcellence() == 1 ?View.VISIBLE:View.GONE);//优秀标记

        // With no attachments the grid is only hidden; files keeps its previous entries until
        // content with attachments arrives.
        if (mHkContent.getFiles().size() > 0) {
            files.clear();
            files.addAll(initFile(mHkContent.getFiles()));
            fileAdapter.notifyDataSetChanged();
            fileRv.setVisibility(View.VISIBLE);
        } else {
            fileRv.setVisibility(View.GONE);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        emptyIv.setVisibility(View.GONE);
        // An existing correction shows the read-only panel and hides the editor; without one, the
        // editor is shown.
        if (mHkContent.getResult() != null) {
            tchEditContent(mHkContent.getResult());
            tchLayout.setVisibility(View.VISIBLE);
            editHkLayout.setVisibility(View.GONE);
        } else {
            tchLayout.setVisibility(View.GONE);
            editHkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void tchEditContent(HomeworkTchContent result) {
        tchNameTv.setText(result.getUserName());
        tchTimeTv.setText(String.format("批改于 %s", TimeUtil.getTimeFormt(result.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        tchContentTv.setText(result.getContent());

        // Only the author of the correction sees the revoke button.
        tchCancalBtn.setVisibility(result.getUserId().equals(SharePrefUtil.getInstance().getUserId())?View.VISIBLE:View.GONE);
        if (result.getFiles().size() > 0) {
            tchFiles.clear();
            tchFiles.addAll(initFile(result.getFiles()));
            tchFileAdapter.notifyDataSetChanged();
            tchFileRv.setVisibility(View.VISIBLE);
        } else {
            tchFileRv.setVisibility(View.GONE);
        }
    }

    /**
     * Stable split that puts images (type 1) ahead of everything else while keeping each group's
     * order, e.g. [doc, imgA, audio, imgB] becomes [imgA, imgB, doc, audio].
     */
    protected List<FileBean> initFile(List<FileBean> result) {
        List<FileBean> fileBeans = new ArrayList<>();
        List<FileBean> images = new ArrayList<>();
        List<FileBean> others = new ArrayList<>();

        for (FileBean frb : result){
            if (frb.getFileType()==1){
                images.add(frb);
            }else {
                others.add(frb);
            }
        }
        fileBeans.clear();
        fileBeans.addAll(images);
        fileBeans.addAll(others);

        return fileBeans;
    }


    public int getCount(){
        // Relies on editFiles, which only changes in showFilesUpdate or clearTchInputContent, so
        // callers must run after the draft lists have been merged.
        return MAX_COUNT - editFiles.size();
    }

    /**
     * 检查是否可选择附件
     */
    public boolean isSelectAttachment() {
        // Shows the limit in a toast when no slot is left.
        boolean is = getCount()>0;
        if (!is){
            showToastMsg("最多上传" + MAX_COUNT + "个附件");
        }
        return  is;
    }

    /**
     * 录音
     */
    public void onRecordAudio() {
        if (!isSelectAttachment()) return;

        // Stops other media through a broadcast before recording starts.
        stopMediaPlay();
        PermissionsUtil.openAudioPermissions(activity, granted -> {
            if (granted) {
                showRecordAudioDialog();
            }
        });
    }

    public void onSelectImage() {
        if (!isSelectAttachment()) return;
        // The picker is limited to the remaining slots.
        PermissionsUtil.openCameraPermissions(activity, granted -> {
            if (granted) {
                BoxingUtil.openMultipleImage(activity, getCount(),RESULT_SELECT_IMAGE);
            }
        });
    }

    public void onSelectFile() {
        if (!isSelectAttachment()) return;

        PermissionsUtil.openSDPermissions(activity, granted -> {
            if (!granted) {
                return;
            }
            try {
                // Without an app that can handle the picker intent, the user is told to install a
                // file manager.
                FilePickerUtil.selectMimeTypeFile(this, RESULT_SELECT_FILE);
            }catch (ActivityNotFoundException e){
                showToastMsg("请先安装文件管理器");
            }
        });
    }
    /**
     * Images are added before other files, which keeps the image-first grid layout and the draft
     * preview indices consistent.
     */
    private void showFilesUpdate() {
        editFiles.clear();
        editFiles.addAll(editImageList);
        editFiles.addAll(editFileList);
        editFileAdapter.notifyDataSetChanged();
        if (editFiles.size() > 0) {
            editFileRv.setVisibility(View.VISIBLE);
        } else {
            editFileRv.setVisibility(View.GONE);
        }
    }

    private void stopMediaPlay() {
        // Playback is stopped by a broadcast, not a direct call, so any receiver listening for
        // GLL_SERVICE_STOP can react.
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_STOP, null);
    }



    /**
     * 下载监听
     */
    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String taskId, long progress) {
        // A download task id is matched against fileId in the student's attachments first and then
        // in the correction's attachments. The first match gets the progress, and only the adapter
        // that owns it is refreshed.
        boolean is = false;
        if (files.size()>0){
            for (FileBean fileBean :files){
                if (fileBean.getFileId().equals(taskId)){
                    is = true;
                    fileBean.setProgress((int) progress);
                    break;
                }
            }
            if (is){
                fileAdapter.notifyDataSetChanged();
            }
        }
        if (is){
            return;
        }
        if (tchFiles.size()>0){
            for (FileBean fileBean :tchFiles){
                if (fileBean.getFileId().equals(taskId)){
                    is = true;
                    fileBean.setProgress((int) progress);
                    break;
                }
            }
            if (is){
                tchFileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(String taskId) {
        // The toast is chosen by whether the downloaded file exists at the download path for the
        // task's file name.
        String path = FileUtil.fileDownloadPath(taskIdMap.get(taskId).getFileName());
        File file = new File(path);
        if (file.exists()) {
            showToastMsg("下载完成!");
        } else {
            showToastMsg("下载失败!");
        }
        // Marks the matching attachment as 100% done, using the same two-list search as
        // onProgress.
        boolean is = false;
        if (files.size()>0){

            for (FileBean fileBean :files){
                if (fileBean.getFileId().equals(taskId)){
                    is = true;
                    fileBean.setProgress(100);
                    break;
                }
            }
            if (is){
                fileAdapter.notifyDataSetChanged();
            }
        }
        if (is) return;
        if (tchFiles.size()>0){
            for (FileBean fileBean :tchFiles){
                if (fileBean.getFileId().equals(taskId)){
                    is = true;
                    fileBean.setProgress(100);
                    break;
                }
            }
            if (is){
                tchFileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStopTask(String taskId) {
    }

    @Override
    public void onError(String taskId) {
        showToastMsg("下载失败!");
    }


    private void showRecordAudioDialog() {
        RecordAudioDialog dialog = new RecordAudioDialog();
        // A finished recording becomes a type 2 draft with its duration in fileParam, and the
        // dialog closes.
        dialog.setDoneListener((filePath,duration) -> {
            FileBean fileBean = new FileBean();
            fileBean.setFilePath(filePath); fileBean.setFileType(2);
            fileBean.setMsgType(1);
            fileBean.setFileParam(String.valueOf(duration));
            editFileList.add(fileBean);
            showFilesUpdate();
            AppLogger.e("录音文件路径="+filePath);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "notify");
    }

    private void showTchCorrectCancelDialog() {
        // Revoking needs loaded content that already has a correction.
        if (mHkContent==null||mHkContent.getResult()==null) return;

        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("撤销后不能恢复, 您需要重新编辑内容, 确定撤销评语吗?");
        dialog.setOnClickListener(view -> {
            // The request is keyed by the correction's workTeaId; the result arrives in
            // resultHomeworkCorrectCancel.
            mPresenter.homeworkCorrectCancel(mHkContent.getResult().getWorkTeaId());
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_tch_correct");
    }

    private void showCorrectTemplateDialog(List<HkCorrectTemplate> result) {
        HkCorrectTemplateDialog dialog = new HkCorrectTemplateDialog();
        dialog.setData(result);
        dialog.setOnDialogItemListener((position, t) -> {
            // The chosen template replaces any text already typed.
            editContentEd.setText(t.getContent());
        });
        dialog.show(getSupportFragmentManager(), "show_tch_correct");
    }

    /**
     * 弹出推送优秀作业标记弹窗
     */
    private void showGoodHomeworkDialog() {
        // Without loaded content there is no student name to ask about, so the checkbox stays
        // unchecked.
        if (mHkContent == null) {
            return;
        }

        NormalDialog dialog = new NormalDialog();
        dialog.setTitleText(String.format("将'%s'的作业标记为优秀作业?", mHkContent.getStuName()));
        dialog.setContentText("优秀作业将展示给班级学生, 学生家长也会收到评选为优秀作业的短信通知.");
        dialog.setOnClickListener(view -> {
            // This is the only place the excellence box becomes checked; an empty text field is
            // then filled with "好" so the submission is never empty.
            editCh.setChecked(true);
            if (TextUtils.isEmpty(editContentEd.getText().toString()) && editCh.isChecked()) {
                editContentEd.setText("好");
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_tch_correct");
    }

    /**
     * 切换下一个学生
     */
    private void showCorrextNextHomewoekDialog() {

        // Only the confirm button advances; dismissing keeps the current student and the draft.
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("您有批改内容没有发送, 确定切换学生吗?");
        dialog.setOnClickListener(view -> {
            editNexthomework();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_correct_next");
    }
    private void clearTchInputContent() {
        // Resets the whole draft (text, both source lists, the merged list and the excellence
        // flag) so the next student starts empty.
        editContentEd.setText("");
        editImageList.clear();
        editFileList.clear();
        editFiles.clear();
        editFileAdapter.notifyDataSetChanged();
        editCh.setChecked(false);
    }

    public void gotoEditImagePreview(int position, List<FileBean> atts) {
        // Only images are passed on, so position must already be an image index, which holds
        // because files lists images first.
        List<FileBean> images = new ArrayList<>();
        for (FileBean fb : atts) {
            if (fb.getFileType() == 1) {
                images.add(fb);
            }
        }
        if (images.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, HkImagePreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("files", (ArrayList<FileBean>) images);
        startActivityForResult(intent,RESULT_TCH_CORRECT_IMAGE);
    }
    /**
     * Set after a successful submit or revoke and returned to the caller as "isRefresh".
     */
    private boolean isQuitRefresh = false;
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        onResult();
        super.onBackPressed();

    }

    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh",isQuitRefresh);
        setResult(RESULT_OK,intent);
    }
}
