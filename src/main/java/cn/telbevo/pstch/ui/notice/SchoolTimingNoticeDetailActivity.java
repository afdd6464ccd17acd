/*
 * Shows one scheduled notice. It reads msgId and status from the launching intent, asks the
 * presenter for the detail, and fills the signature, send time, content, recipients and a grid of
 * attachments in resultNoticeDetail. Tapping an attachment first waits for a permission callback
 * and then browses images, plays audio, opens another file type, or plays video. Audio and other
 * files are downloaded first when they are not on disk. Downloads go through DownloadManager, and
 * taskIdMap maps each file id to its list position plus one so the IDownloadListener callbacks can
 * update and redraw the matching item.
 */
package cn.telbevo.pstch.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.adapter.NotifyEnclosureAdapter;
import cn.telbevo.pstch.ui.notify.base.NotifyDetailBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.EnclosureFileEntity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 校务定时通知
 */
@CreatePresenter(presenter = NoticePresenter.class)
public class SchoolTimingNoticeDetailActivity extends NotifyDetailBaseActivity implements INoticeView, IDownloadListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @PresenterVariable
    NoticePresenter presenter;
    @BindView(R.id.teacher_name_time_text)
    TextView teacherNameTime;
    @BindView(R.id.notify_send_time_text)
    TextView timingText;
    @BindView(R.id.notice_content_text)
    TextView noticeContent;
    @BindView(R.id.notify_detail_enclosure_title)
    TextView enclosureTitle;
    @BindView(R.id.notify_detail_enclosure_recycle)
    RecyclerView enclosureRecycle;
    @BindView(R.id.notify_timing_sender_text)
    TextView senderText;

    DownloadManager manager;

    NotifyEnclosureAdapter enclosureAdapter;

    /**
     * Image attachments only; they are handed to the media browser together with the tapped
     * position.
     */
    private List<FileBean> images = new ArrayList<>();
    /**
     * Backing list of the attachment adapter. resultNoticeDetail rebuilds it in place.
     */
    private List<MultiItemEntity> enclosureList = new ArrayList<>();
    private String msgId = null;
    private int status = 0, confirmFlag;
    private HashMap<String, ArrayList<NotifyStudent>> studentMap = new HashMap<>();

    public SchoolTimingNoticeDetailActivity() {
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }

    private void initData() {
        manager = DownloadManager.getInstnce(activity);
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        status = intent.getIntExtra("status", 0);
        titleView.setTitleText("通知详情");
        enclosureRecycle.setNestedScrollingEnabled(false);
        enclosureAdapter = new NotifyEnclosureAdapter(enclosureList);
        // This local variable shadows the DownloadManager field of the same name for the rest of
        // initData.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        // The grid has 4 columns. View type 1 (images) takes one cell, so four thumbnails share a
        // row; every other type takes the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (enclosureAdapter.getItemViewType(position) == 1) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        enclosureRecycle.setAdapter(enclosureAdapter);
        enclosureRecycle.setLayoutManager(manager);
        // status defaults to 0 when the intent lacks it; the list screen sends 1.
        presenter.notifyDetailRequest(msgId, status);
    }

    private void initEven() {
        titleView.setLeftClick(view -> finish());
        // Long press offers to copy the text only when there is some. Returning false for empty
        // text leaves the long click unconsumed.
        noticeContent.setOnLongClickListener(view -> {
            String copyNoticeContent = noticeContent.getText().toString();
            if (!TextUtils.isEmpty(copyNoticeContent)) {
                copyTextDialog(activity, copyNoticeContent);
                return true;
            } else {
                return false;
            }
        });
        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        PermissionsUtil.openSDPermissions(activity, granted -> {
                            // Each image is inserted at index 0 of both images and enclosureList,
                            // so for one detail's files the image positions line up. Files [imgA,
                            // audio, imgB] give enclosureList [imgB, imgA, audio] and images
                            // [imgB, imgA], and position 0 is imgB in both.
                            Intent intent = new Intent(activity, MediaBrowseActivity.class);
                            intent.putExtra("position", position);
                            // The cast holds because images is created as an ArrayList.
                            intent.putExtra("files", (ArrayList<FileBean>) images);
                            startActivity(intent);
                        });
                        break;
                    case 2:
                        PermissionsUtil.openSDPermissions(activity, granted -> initAudioFile(position, fileBean));
                        break;
                    case 3:
                        PermissionsUtil.openSDPermissions(activity, granted -> initFileMore(position, fileBean));
                        break;
                    case 4:
                        PermissionsUtil.openSDPermissions(activity, granted -> {
                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                            intent.putExtra("filebean", fileBean);
                            startActivity(intent);
                        });
                        break;
                }
            }
        });
        enclosureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Tapping the icon child also plays or stops audio, but it goes through the audio
                // permission rather than the storage one.
                if (id == R.id.icon) {
                    FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
                    PermissionsUtil.openAudioPermissions(activity, granted -> initAudioFile(position, fileBean));
                }
            }
        });
    }


    /**
     * When FileUtil.nativeFileCheckAndDel returns true, the file counts as present and the tap
     * toggles playback using the bean's isPlay flag; otherwise the file is downloaded.
     */
    private void initAudioFile(int position, FileBean fileBean) {
        if (FileUtil.nativeFileCheckAndDel(fileBean)) {
            if (fileBean.isPlay()) {
                stopAudioPlay();
            } else {
                audioPlay(position, fileBean);
            }
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }

    /**
     * Same check as for audio; a present file is opened from its download path.
     */
    private void initFileMore(int position, FileBean fileBean) {
        if (FileUtil.nativeFileCheckAndDel(fileBean)) {
            FileUtil.openFile(activity, FileUtil.fileDownloadPath(fileBean.getFileName()));
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }


    /**
     * The play listener writes play state and progress into the bean and redraws that row, so the
     * adapter draws audio state from the bean itself.
     */
    private void audioPlay(int position, FileBean fileBean) {
        AudioPlayUtil.getInstance()
                .setDataSource(FileUtil.fileDownloadPath(fileBean.getFileName()))
                .setPlayListener((isPlay, progress) -> {
                    fileBean.setIsPlay(isPlay);
                    fileBean.setProgress(progress);
                    enclosureAdapter.notifyItemChanged(position);
                }).onStartPlay();
    }

    private void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    // file id -> list position + 1
    HashMap<String, Integer> taskIdMap = new HashMap<>();

    /**
     * The plus one keeps every stored value above zero, which the callbacks test for. Position 0
     * is stored as 1 and read back as 0.
     */
    private void downloadEnclosureFile(int position, FileBean fileBean) {
        taskIdMap.put(fileBean.getFileId(), position + 1);
        String filePath = FileUtil.fileDownloadPath(fileBean.getFileName());
        // The source is derived from the file id, and the target is the same download path that
        // onSuccess checks and that playback and opening read.
        manager.addTask(
                fileBean.getFileId(),
                ImageUtil.fileIdToPath(fileBean.getFileId()),
                filePath, fileBean.getFileSize());
    }

    @Override
    public void resultNoticeDetail(NotifyDetail resultDetail) {
        teacherNameTime.setText(resultDetail.getSignature());
        // The send date is formatted and wrapped in fixed text before and after it.
        timingText.setText("将于" + TimeUtil.getTimeFormt(resultDetail.getSenddate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1) + "发送");
        noticeContent.setText(resultDetail.getContent());
        if (resultDetail.getAttachfile() == 1) {
            enclosureTitle.setVisibility(View.VISIBLE);
        } else {
            enclosureTitle.setVisibility(View.VISIBLE);
        }
        // Cleared before rebuilding, so a repeated detail result does not duplicate rows.
        enclosureList.clear();
        if (resultDetail.getFiles() != null && resultDetail.getFiles().size() > 0) {
            enclosureTitle.setVisibility(View.VISIBLE);
            for (FileBean fileBean : resultDetail.getFiles()) {
                // Type codes match the click dispatch: 1 image, 2 audio, 3 other file, 4 video.
                // Files of any other type are skipped. Images go to the front in reverse order of
                // arrival; the other types are appended in order.
                if (fileBean.getFileType() == 1) {
                    images.add(0, fileBean);
                    enclosureList.add(0, new EnclosureFileEntity(1, fileBean));
                } else {
                    if (fileBean.getFileType() == 2) {
                        // Audio rows start in the stopped state.
                        fileBean.setPlay(false);
                        enclosureList.add(new EnclosureFileEntity(2, fileBean));
                    } else {
                        if (fileBean.getFileType() == 3) {
                            enclosureList.add(new EnclosureFileEntity(3, fileBean));
                        } else {
                            if (fileBean.getFileType() == 4) {
                                enclosureList.add(new EnclosureFileEntity(4, fileBean));
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }
        } else {
            enclosureTitle.setVisibility(View.GONE);
        }
        enclosureAdapter.notifyDataSetChanged();
        senderText.setText("发送对象：" + resultDetail.getDestInfo());
    }

    @Override
    public void onStartTask(String id) {
        // A progress of 1 marks a started download. onSuccess writes 101 and onError resets it to
        // 0.
        if (taskIdMap.get(id) > 0) {
            int position = taskIdMap.get(id) - 1;
            ((EnclosureFileEntity) enclosureList.get(position)).getFileBean().setProgress(1);
            enclosureAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onProgress(String id, long Progress) {
    }

    @Override
    public void onStopTask(String id) {
    }

    @Override
    public void onSuccess(String id) {
        if (taskIdMap.get(id) > 0) {
            int position = taskIdMap.get(id) - 1;
            FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
            File file = new File(FileUtil.fileDownloadPath(fileBean.getFileName()));
            // The row is marked complete only if a regular file is now at the path. If something
            // else exists there, it is deleted and the row is left unchanged.
            if (file.exists() && file.isFile()) {
                fileBean.setProgress(101);
                enclosureAdapter.notifyItemChanged(position);
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onError(String id) {
        if (taskIdMap.get(id) > 0) {
            int position = taskIdMap.get(id) - 1;
            FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
            fileBean.setProgress(0);
            enclosureAdapter.notifyItemChanged(position);
            // Besides resetting the row, the failed file's name is shown in a toast.
            showToastMsg(fileBean.getFileName() + "文件下载失败");
        }
    }

    /**
     * Part of INoticeView; this screen shows no list or reminder, so these callbacks are empty.
     */
    @Override
    public void resultNoticeList(int type, List<Notice> noticelist, boolean isRefresh) {
    }

    @Override
    public void resultNoticeReminder(Data data) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_notice_timing_detail;
    }
}
