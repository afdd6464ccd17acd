/*
 * Base screen for composing a notice with text, a signature and up to MAX_COUNT attachments.
 * Buttons open the recording dialog, image picker, video recorder or file picker after a
 * permission check. Results come back through onActivityResult or the dialog callback as FileBean
 * entries, stored by kind in tempImages or tempFiels. showFilesUpdate rebuilds files from those
 * two lists, refreshes the grid and re-checks the right title-bar action, so every add and delete
 * goes through it. Attachment audio plays through the shared AudioPlayUtil, and app-wide media is
 * stopped by broadcast before recording or playing.
 */
package cn.telbevo.pstch.ui.notify.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.constans.ConfigCommon;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileEditAdapter;
import cn.telbevo.pstch.ui.notify.SendMeetingActivity;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.MediaPlayerUtil;
import cn.telbevo.pstch.util.NativeFileUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.VideoRecorderUtil;
import cn.telbevo.pstch.util.filepicker.FilePickerUtil;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalEditDialog;
import cn.telbevo.pstch.view.dialog.RecordAudioDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * des: 通知发送基类,添加附件等公用代码
 */

public abstract class NotifySendBaseActivity extends BaseActivity {
    @BindView(R.id.title_view)
    protected TitleBarView titleView;
    @BindView(R.id.signature_tv)
    protected TextView signatureTv;//签名
    @BindView(R.id.content_ed)
    protected PLEditText contentEd;
    @BindView(R.id.content_num_tv)
    protected TextView contentNumTv;
    @BindView(R.id.record_audio_btn)
    protected TextView recordAudioBtn;

    @BindView(R.id.select_image_btn)
    protected TextView selectImageBtn;

    @BindView(R.id.record_video_btn)
    protected TextView recordVideoBtn;

    @BindView(R.id.select_file_btn)
    protected TextView selectFileBtn;

    @BindView(R.id.file_rv)
    protected RecyclerView fileRv;

    @BindView(R.id.signature_layout)
    protected LinearLayout signatureLayout;

    /**
     * Built in initView over the files list itself, so changes to files appear after
     * notifyDataSetChanged.
     */
    private NoticeFileEditAdapter fileAdapter;

    /**
     * Request codes matched in onActivityResult; recorded audio comes back through
     * RecordAudioDialog's callback instead.
     */
    private final int RESULT_SELECT_AUDIO = 101;
    private final int RESULT_SELECT_IMAGE = 102;
    private final int RESULT_SELECT_VIDEO = 103;
    private final int RESULT_SELECT_FILE = 104;
    /**
     * Limit counted over files, meaning images plus all other kinds together; setMaxFileCount
     * changes it.
     */
    private int MAX_COUNT = 5;//最多附件数量

    /**
     * When false, onRecordAudio refuses to record while any type 2 attachment is present.
     */
    private boolean isMultiAudio = false;//是否允许多个音频

    /**
     * Used as the denominator of the counter shown under the editor.
     */
    public int CONTENT_MAX_LENGTH = 1000;

    /**
     * tempImages holds type 1 entries; tempFiels holds types 2, 3 and 4. files is the combined
     * list handed to the adapter and is rebuilt by showFilesUpdate, so additions and removals go
     * through the temp lists.
     */
    protected List<FileBean> tempImages = new ArrayList<>();//按类型暂存的附件
    protected List<FileBean> tempFiels = new ArrayList<>();
    protected List<FileBean> files = new ArrayList<>();


    public InputFilter emojiFilter = InputFilterUtil.getEmojiInputFilter();//表情过滤
    public InputFilter textFilter20 = InputFilterUtil.getInputFilterCount(20);
    InputMethodManager inputMethodManager;//软键盘控制器

    /**
     * initView must run first because it creates fileAdapter, which baseInitEvent then attaches a
     * listener to.
     */
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        baseInitEvent();
    }

    private void baseInitEvent() {
        signatureTv.setOnClickListener(view -> showEditSign());
        recordAudioBtn.setOnClickListener(view -> onRecordAudio());
        selectImageBtn.setOnClickListener(view -> onSelectImage());
        recordVideoBtn.setOnClickListener(view -> onSelectVideo());
        selectFileBtn.setOnClickListener(view -> onSelectFile());
        contentEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String temp = charSequence.toString();
                // Updates the counter; for example, 12 characters gives "12/1000". It then
                // re-checks whether sending is allowed.
                contentNumTv.setText(temp.length() + "/" + CONTENT_MAX_LENGTH);
                textChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Child clicks on attachment rows: del_btn removes an image from tempImages, del removes a
        // non-image from tempFiels, and icon toggles audio playback. Each branch checks position
        // against files, because the adapter's items come from that list.
        fileAdapter.setOnItemChildClickListener(((baseQuickAdapter, view, position) -> {
            FileBean pathbean = (FileBean) baseQuickAdapter.getItem(position);
            if (view.getId() == R.id.del_btn) {
                if (files.size() > position) {
                    for (Iterator<FileBean> iterator = tempImages.iterator(); iterator.hasNext(); ) {
                        FileBean pathbean1 = iterator.next();
                        // Entries are matched by file path and only the first match is removed; an
                        // entry with an empty path never matches.
                        if (!TextUtils.isEmpty(pathbean1.getFilePath()) && pathbean1.getFilePath().equals(pathbean.getFilePath())) {
                            iterator.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (view.getId() == R.id.del) {
                if (files.size() > position) {
                    for (Iterator<FileBean> iterator = tempFiels.iterator(); iterator.hasNext(); ) {
                        FileBean pathbean1 = iterator.next();
                        if (!TextUtils.isEmpty(pathbean1.getFilePath()) && pathbean1.getFilePath().equals(pathbean.getFilePath())) {
                            // Stops the shared player before an audio entry is removed, which
                            // halts whatever clip is playing.
                            if (pathbean1.getFileType() == 2) {
                                stopAudioPlay();
                            }
                            iterator.remove();
                            break;
                        }
                    }
                    showFilesUpdate();
                }
            } else if (view.getId() == R.id.icon) {
                if (files.size() > position) {
                    // A playing item stops. Otherwise current playback is stopped first, so only
                    // one clip plays at a time.
                    if (pathbean.isPlay()) {
                        stopAudioPlay();
                    } else {
                        stopAudioPlay();
                        audioPlay(pathbean);
                    }
                }
            }
        }));
    }

    private void initView() {
        //隐藏录视频功能按钮
        recordVideoBtn.setVisibility(View.GONE);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The meeting screen may send with text alone, so its right title action starts enabled.
        // Other screens start with it disabled until textChange sees text or an attachment.
        if (this instanceof SendMeetingActivity) {
            titleView.setRightEnabled(true);
        } else {
            titleView.setRightEnabled(false);
        }
        fileAdapter = new NoticeFileEditAdapter(files);
        // Four columns: items of view type 1 take one cell, so four fit per row, and every other
        // type spans the full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1 == fileAdapter.getItemViewType(position) ? 1 : 4;
            }
        });
        fileRv.setAdapter(fileAdapter);
        fileRv.setLayoutManager(gridLayoutManager);
    }

    /**
     * Changes only the limit. Existing attachments stay even if they exceed it, and getCount then
     * returns a negative number.
     */
    public void setMaxFileCount(int maxCount) {
        this.MAX_COUNT = maxCount;
    }

    public void setMultiAudio(boolean flag) {
        isMultiAudio = flag;
    }

    /**
     * Enables the right title action when there is text or at least one attachment. With MAX_COUNT
     * 5, no text and no files gives getCount() 5, and 5 >= 5 disables it; one file gives 4 and
     * enables it.
     */
    private void textChange() {
        //会议通知文字可以发送
        if (this instanceof SendMeetingActivity) {
            return;
        }
        if (TextUtils.isEmpty(contentEd.getText().toString()) && getCount() >= MAX_COUNT) {
            titleView.setRightEnabled(false);
        } else {
            titleView.setRightEnabled(true);
        }
    }

    //获取剩余添加附件数量
    public int getCount() {
        // Remaining slots; for example, MAX_COUNT 5 with 3 files gives 2.
        int count = files.size();
        return MAX_COUNT - count;
    }

    /**
     * Gate used by every add action; when no slot is left, it shows the limit in a toast and
     * returns false.
     */
    public boolean isSelectAttachment() {
        boolean flag = getCount() > 0;
        if (!flag) {
            showToastMsg("最多上传" + MAX_COUNT + "个附件");
        }
        return flag;

    }

    /*============================添加录音==============================*/
    public void onRecordAudio() {
        if (isSelectAttachment()) {
            boolean flag = true;
            // Unless multiple audio is allowed, an existing type 2 attachment blocks a new
            // recording.
            if (!isMultiAudio) {
                for (FileBean data : files) {
                    if (data.getFileType() == 2) {
                        flag = false;
                        showToastMsg("音频文件已存在");
                    }
                }
            }
            if (flag) {
                //关闭媒体播放
                stopMediaPlay();
                // The recording dialog opens only when audio permission is granted; other media
                // was already stopped by the broadcast.
                PermissionsUtil.openAudioPermissions(activity, granted -> {
                    if (granted) {
                        showRecordAudioDialog();
                    }
                });
            }
        }
    }

    /*============================添加照片==============================*/
    public void onSelectImage() {
        if (isSelectAttachment()) {
            PermissionsUtil.openCameraPermissions(activity, granted -> {
                if (granted) {
                    // Passes the remaining slot count so the picker limits the selection;
                    // onActivityResult caps it again.
                    BoxingUtil.openMultipleImage(activity, getCount(), RESULT_SELECT_IMAGE);
                }
            });
        }
    }


    /*============================添加文件==============================*/

    public void onSelectFile() {
        if (isSelectAttachment()) {
            PermissionsUtil.openSDPermissions(activity, granted -> {
                if (!granted) {
                    return;
                }
                // An ActivityNotFoundException means no app handles the file-pick request; it is
                // reported with a toast.
                try {
                    FilePickerUtil.selectMimeTypeFile(this, RESULT_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    showToastMsg("请先安装文件管理器");
                }
            });
        }
    }
    /*============================添加小视频==============================*/

    public void onSelectVideo() {
        if (isSelectAttachment()) {
            PermissionsUtil.openVideoPermissions(activity, granted -> {
                //关闭媒体播放
                stopMediaPlay();
                VideoRecorderUtil.videoRecorer(activity, RESULT_SELECT_VIDEO, 30);
            });
        }
    }


    /*============================回调接收==============================*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed; a cancelled video recording just shows a toast.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case RESULT_SELECT_AUDIO:
                    break;
                case RESULT_SELECT_IMAGE:
                    showLoading();
                    // Paths arrive in a callback, and at most the remaining slots are added; for
                    // example, 3 slots and 5 paths adds the first 3. showFilesUpdate runs even
                    // when no paths come back.
                    BoxingUtil.getResultPath(activity, data, paths -> {
                        if (paths != null && paths.size() > 0) {
                            int cnt = getCount();
                            int tempCount = paths.size() > cnt ? cnt : paths.size();
                            for (int i = 0; i < tempCount; i++) {
                                String temp = paths.get(i);
                                FileBean file = new FileBean();
                                file.setFilePath(temp);
                                file.setFileType(1);
                                file.setMsgType(1);
                                tempImages.add(file);
                            }
                        }
                        showFilesUpdate();
                    });
                    hideLoading();
                    break;
                case RESULT_SELECT_VIDEO:
                    if (data != null) {
                        // The two result types carry the video path under different extras: 4001
                        // under crop_path and 4002 under output_path. Any other value adds
                        // nothing.
                        int result_type = data.getIntExtra("result_type", 0);
                        if (result_type == 4001) {
                            String cropPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(cropPath)) {
                                // A clip whose formatted size is equal to or above
                                // ConfigCommon.VIDEO_CROP_MAX_SIZE_MB is rejected; a smaller one
                                // becomes a type 4 entry in tempFiels.
                                if (NativeFileUtil.FormatFileSize(NativeFileUtil.getNativeFileSize(cropPath), 3) >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                } else {
                                    FileBean file = new FileBean();
                                    file.setFilePath(cropPath);
                                    file.setFileType(4);
                                    file.setMsgType(1);
                                    tempFiels.add(file);
                                    showFilesUpdate();
                                }
                            }
                        } else if (result_type == 4002) {
                            String outPath = data.getStringExtra("output_path");
                            if (!TextUtils.isEmpty(outPath)) {
                                if (NativeFileUtil.FormatFileSize(NativeFileUtil.getNativeFileSize(outPath), 3) >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                } else {
                                    FileBean file = new FileBean();
                                    file.setFilePath(outPath);
                                    file.setFileType(4);
                                    file.setMsgType(1);
                                    tempFiels.add(file);
                                    showFilesUpdate();
                                }
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        showToastMsg("取消录制");
                    }
                    break;
                case RESULT_SELECT_FILE:
                    //文件大小<=10m，检测文件类型，音频文件，文本文件，照片文件，大于10M，toast
                    try {
                        // Only the first picked path is used. Its size must be positive and, after
                        // FormatFileSize with 3, not above 10, so a value of exactly 10 is
                        // accepted.
                        List<String> dataList = FilePickerManager.INSTANCE.obtainData();
                        if (dataList.size() == 0) {
                            showToastMsg("未选择文件");
                        } else {
                            String temp = dataList.get(0);
                            long fileSize = NativeFileUtil.getNativeFileSize(temp);
                            if (fileSize <= 0) {
                                showToastMsg("该文件无法被选择");
                            } else if (NativeFileUtil.FormatFileSize(fileSize, 3) > 10) {
                                showToastMsg("单个文件大小不能超过10M");
                            } else {
                                // Classified by path: images go to tempImages as type 1, audio to
                                // tempFiels as type 2 with its MediaPlayerUtil duration as
                                // fileParam, office documents to tempFiels as type 3. Any other
                                // kind is refused.
                                if (NativeFileUtil.isImageByFilePath(temp)) {
                                    FileBean file = new FileBean();
                                    file.setFilePath(temp);
                                    file.setFileType(1);
                                    file.setMsgType(1);
                                    tempImages.add(file);
                                    showFilesUpdate();
                                } else if (NativeFileUtil.isVoiceByFilePath(temp)) {
                                    FileBean file = new FileBean();
                                    file.setFilePath(temp);
                                    MediaPlayerUtil mediaPlayerUtil = MediaPlayerUtil.getInstance();
                                    file.setFileParam(String.valueOf(mediaPlayerUtil.getMediaDuration(temp)));
                                    file.setFileType(2);
                                    file.setMsgType(1);
                                    tempFiels.add(file);
                                    showFilesUpdate();
                                } else if (NativeFileUtil.isOfficeByFilePath(temp)) {
                                    FileBean file = new FileBean();
                                    file.setFilePath(temp);
                                    file.setFileType(3);
                                    file.setMsgType(1);
                                    tempFiels.add(file);
                                    showFilesUpdate();


                                } else {
                                    showToastMsg("无法选择该文件类型");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading or classifying the picked file is printed
                        // and reported with a single toast.
                        e.printStackTrace();
                        showToastMsg("该文件无法被选择");
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == RESULT_SELECT_VIDEO) {
            showToastMsg("取消录制");
        }
    }

    /*============================文件播放==============================*/
    private void audioPlay(final FileBean filebean) {
        // Stops app-wide media by broadcast before starting. The listener refreshes the whole
        // adapter because it has no row position.
        stopMediaPlay();
        AudioPlayUtil.getInstance().setDataSource(filebean.getFilePath()).setPlayListener((isPlay, progress) -> {
            filebean.setIsPlay(isPlay);
            filebean.setProgress(progress);
            fileAdapter.notifyDataSetChanged();
        }).onStartPlay();
    }

    private void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    /*============================文件预览&&删除==============================*/
    private void showFilesUpdate() {
        // files is cleared and refilled so images always come first, followed by the other kinds
        // in the order they were added. The grid hides when the list is empty, and textChange
        // re-checks the send state.
        files.clear();
        files.addAll(tempImages);
        files.addAll(tempFiels);
        fileAdapter.notifyDataSetChanged();

        //显示隐藏
        if (files.size() > 0) {
            fileRv.setVisibility(View.VISIBLE);
        } else {
            fileRv.setVisibility(View.GONE);
        }
        textChange();
    }

    /*============================录音对话框显示==============================*/
    private void showRecordAudioDialog() {
        //弹出录音框
        RecordAudioDialog recordAudioDialog = new RecordAudioDialog();
        // On completion the recording becomes a type 2 entry whose fileParam holds its length in
        // seconds, and the dialog then closes.
        recordAudioDialog.setDoneListener((path, second) -> {
            FileBean file = new FileBean();
            file.setFilePath(path);
            file.setFileType(2);
            file.setMsgType(1);
            file.setFileParam(String.valueOf(second));
            tempFiels.add(file);
            showFilesUpdate();
            AppLogger.e("录音文件路径=" + path);
            recordAudioDialog.dismiss();
        });
        recordAudioDialog.show(getSupportFragmentManager(), "notify");
    }


    /*============================监听底部签名被点击==============================*/
    private void showEditSign() {
        NormalEditDialog normalEditDialog = new NormalEditDialog();
        normalEditDialog.setContentText(signatureTv.getText().toString());
        // The dialog limits the signature to 10 characters. Blank or whitespace-only input is
        // refused and keeps the dialog open, while accepted text is saved untrimmed.
        normalEditDialog.setContentLength(10);
        normalEditDialog.setOnClickListener(view -> {
            if (TextUtils.isEmpty(normalEditDialog.getContentText().trim())) {
                showToastMsg("签名内容不能为空!");
            } else {
                signatureTv.setText(normalEditDialog.getContentText());
                normalEditDialog.dismiss();
            }
        });
        normalEditDialog.show(getSupportFragmentManager(), "edittext");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(contentEd);
    }

    private void stopMediaPlay() {
        //发送广播，暂停音乐，并且清除内容
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_STOP, null);
    }
}
