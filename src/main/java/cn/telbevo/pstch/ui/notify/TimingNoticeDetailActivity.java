/*
 * Shows the detail of a notice that is scheduled to be sent later, and lets the user view, play,
 * open or download its attachments. initData reads msgId and status from the launching intent,
 * sets up the attachment grid and asks the presenter for the detail. resultNoticeDetail then fills
 * the text views and rebuilds enclosureList. Attachment clicks pass a permission check and then
 * open a viewer, toggle audio, open a local file or queue a download. The download callbacks map
 * task ids back to list rows through taskIdMap and refresh only that row.
 */
package cn.telbevo.pstch.ui.notify;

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
 * NoticePresenter is the presenter that the field below refers to, and this activity calls it for
 * the detail request.
 */
@CreatePresenter(presenter = {NoticePresenter.class})
public class TimingNoticeDetailActivity extends NotifyDetailBaseActivity implements INoticeView, IDownloadListener {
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

    NotifyEnclosureAdapter enclosureAdapter;

    // Holds only image attachments and is handed to MediaBrowseActivity together with the tapped
    // position.
    private List<FileBean> images = new ArrayList<>();
    // Backs the adapter, and every entry is an EnclosureFileEntity whose item type (1 to 4) picks
    // both the row layout and the click action.
    private List<MultiItemEntity> enclosureList = new ArrayList<>();
    private String msgId = null;
    // Defaults to 0 when the intent has no "status" extra, and is passed unchanged to the detail
    // request.
    private int status = 0;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        // initData must run first because it creates enclosureAdapter, and initEven registers
        // listeners on that adapter.
        initData();
        initEven();
    }

    private HashMap<String, ArrayList<NotifyStudent>> studentMap = new HashMap<>();
    private int confirmFlag;

    private void initData() {
        // Must be set before any download starts, because downloadEnclosureFile queues tasks on
        // it.
        manager = DownloadManager.getInstnce(activity);
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        status = intent.getIntExtra("status", 0);
        titleView.setTitleText("通知详情");

        enclosureRecycle.setNestedScrollingEnabled(false);
        enclosureAdapter = new NotifyEnclosureAdapter(enclosureList);
        // The grid has four columns, and the span lookup below decides how many columns each
        // attachment takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Images take one span and every other type takes all four. For example, five
                // images fill one row plus one cell of the next, and a following file starts its
                // own full-width row.
                if (enclosureAdapter.getItemViewType(position) == 1) {
                    return 1;
                }
                //只要不是图片，不管是文件还是语言还是视频，都只占一行
                return 4;
            }
        });
        enclosureRecycle.setAdapter(enclosureAdapter);
        enclosureRecycle.setLayoutManager(gridLayoutManager);

        // Sent last so that the adapter and grid already exist when the result fills
        // enclosureList.
        presenter.notifyDetailRequest(msgId, status);
    }

    private void initEven() {
        titleView.setLeftClick(view -> {
            finish();
        });

        // Copying is offered only for non-empty text. Returning false lets the long press fall
        // through to default handling.
        noticeContent.setOnLongClickListener(v -> {
            String contentText = noticeContent.getText().toString();
            if (!TextUtils.isEmpty(contentText)) {
                copyTextDialog(activity, contentText);
                return true;
            }
            return false;
        });

        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because resultNoticeDetail adds only EnclosureFileEntity items.
                EnclosureFileEntity enclosureFileEntity = (EnclosureFileEntity) enclosureList.get(position);
                FileBean fileBean = enclosureFileEntity.getFileBean();
                // 1: image, 2: audio, 3: other file, 4: video
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        PermissionsUtil.openSDPermissions(activity, aBoolean -> {
                            Intent i = new Intent(activity, MediaBrowseActivity.class);
                            i.putExtra("position", position);
                            // The adapter position can be used as an index into images because
                            // both lists prepend images, so image rows lead enclosureList in the
                            // same order as images.
                            i.putExtra("files", (ArrayList) images);
                            startActivity(i);
                        });
                        break;
                    // Audio rows toggle playback, or start a download if there is no local copy.
                    case 2:
                        PermissionsUtil.openSDPermissions(activity, aBoolean -> {
                            initAudioFile(position, fileBean);
                        });
                        break;
                    case 3:
                        PermissionsUtil.openSDPermissions(activity, aBoolean -> {
                            initFileMore(position, fileBean);
                        });
                        break;
                    case 4:
                        PermissionsUtil.openSDPermissions(activity, aBoolean -> {
                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                            intent.putExtra("filebean", fileBean);
                            startActivity(intent);
                        });
                    default:
                        break;
                }
            }
        });

        enclosureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row's icon asks for audio permission rather than storage
                // permission, then runs the same play, stop or download toggle.
                if (view.getId() == R.id.icon) {
                    EnclosureFileEntity enclosureFileEntity = (EnclosureFileEntity) enclosureList.get(position);
                    FileBean fileBean = enclosureFileEntity.getFileBean();
                    PermissionsUtil.openAudioPermissions(activity, aBoolean -> {
                        initAudioFile(position, fileBean);
                    });

                }
            }
        });

    }

    private void initAudioFile(int position, FileBean fileBean) {
        // A true result means a local copy is used. Otherwise the attachment is downloaded, and a
        // later tap finds it on disk.
        boolean isExists = FileUtil.nativeFileCheckAndDel(fileBean);
        if (isExists) {
            // isPlay is kept current by the play listener in audioPlay, so the same tap alternates
            // between stop and play.
            if (fileBean.isPlay()) {
                stopAudioPlay();
            } else {
                audioPlay(position, fileBean);
            }
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }

    private void initFileMore(int position, FileBean fileBean) {
        boolean isExists = FileUtil.nativeFileCheckAndDel(fileBean);
        if (isExists) {
            // The path depends only on the file name, the same as the download target, so a file
            // downloaded earlier is found here.
            String localFilePath = FileUtil.fileDownloadPath(fileBean.getFileName());
            FileUtil.openFile(activity, localFilePath);
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }

    private void audioPlay(int position, FileBean fileBean) {
        // Each playback update writes isPlay and progress into the bean and refreshes only that
        // row.
        AudioPlayUtil.getInstance()
                .setDataSource(FileUtil.fileDownloadPath(fileBean.getFileName()))
                .setPlayListener((isPlay, progress) -> {
                    fileBean.setIsPlay(isPlay);
                    fileBean.setProgress(progress);
                    enclosureAdapter.notifyItemChanged(position);
                })
                .onStartPlay();
    }

    private void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    private void downloadEnclosureFile(int position, FileBean fileBean) {
        // Stores the position plus one so the stored value is always positive. For example, row 0
        // is stored as 1, and the callbacks subtract one to get back index 0.
        taskIdMap.put(fileBean.getFileId(), position + 1);
        String donloadPath = FileUtil.fileDownloadPath(fileBean.getFileName());
        // The file id doubles as the task id, which is how the callbacks find the entry in
        // taskIdMap.
        manager.addTask(fileBean.getFileId(), ImageUtil.fileIdToPath(fileBean.getFileId()), donloadPath, fileBean.getFileSize());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_notice_timing_detail;
    }

    // Left empty because this screen uses only the detail result.
    @Override
    public void resultNoticeList(int page, List<Notice> message, boolean lastPage) {

    }

    @Override
    public void resultNoticeReminder(Data data) {

    }

    @Override
    public void resultNoticeDetail(NotifyDetail notifyDetail) {
        teacherNameTime.setText(notifyDetail.getSignature());
        String timingTimes = TimeUtil.getTimeFormt(notifyDetail.getSenddate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
		
        // Places the formatted send time inside the fixed sentence shown in the send-time view.
        timingText.setText("将于" + timingTimes + "发送");
        noticeContent.setText(notifyDetail.getContent());

        if (notifyDetail.getAttachfile() == 1) {
            enclosureTitle.setVisibility(View.VISIBLE);
        } else {
            enclosureTitle.setVisibility(View.VISIBLE);
        }

        // Cleared before rebuilding so that a repeated result does not duplicate attachments.
        enclosureList.clear();
        if (notifyDetail.getFiles() != null && notifyDetail.getFiles().size() > 0) {
            enclosureTitle.setVisibility(View.VISIBLE);
            for (FileBean attmach : notifyDetail.getFiles()) {
                if (attmach.getFileType() == 1) {
                    // Prepended to both lists, so images appear first in reverse order of arrival,
                    // and all other types keep their order after them.
                    images.add(0, attmach);
                    enclosureList.add(0, new EnclosureFileEntity(1, attmach));
                } else if (attmach.getFileType() == 2) {
                    // Audio entries start as not playing, so the row first shows the stopped
                    // state.
                    attmach.setPlay(false);
                    enclosureList.add(new EnclosureFileEntity(2, attmach));
                } else if (attmach.getFileType() == 3) {
                    enclosureList.add(new EnclosureFileEntity(3, attmach));
                } else if (attmach.getFileType() == 4) {
                    enclosureList.add(new EnclosureFileEntity(4, attmach));
                } else {
                    // Files of any type other than 1 to 4 are left out of the list.
                    continue;
                }
            }
        } else {
            // With no files, the attachment title is hidden.
            enclosureTitle.setVisibility(View.GONE);
        }

        // A full refresh is needed because the list was cleared and reordered.
        enclosureAdapter.notifyDataSetChanged();

        senderText.setText("发送对象：" + notifyDetail.getDestInfo());
    }

    DownloadManager manager;
    HashMap<String, Integer> taskIdMap = new HashMap<>();

    @Override
    public void onStartTask(String taskId) {
        // Only a positive stored value maps to a row, and that row's index is the stored value
        // minus one.
        if (taskIdMap.get(taskId) > 0) {
            int index = taskIdMap.get(taskId) - 1;
            EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(index);
            FileBean fileBean = entity.getFileBean();
            // Progress 1 marks the download as started for the row's display.
            fileBean.setProgress(1);
            enclosureAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onStopTask(String taskId) {

    }

    @Override
    public void onSuccess(String taskId) {
        if (taskIdMap.get(taskId) > 0) {
            int index = taskIdMap.get(taskId) - 1;
            EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(index);
            FileBean fileBean = entity.getFileBean();
            File file = new File(FileUtil.fileDownloadPath(fileBean.getFileName()));
            // Progress 101 is set only when the path is an existing regular file. If something
            // else exists at that path, it is deleted and the row is left unchanged.
            if (file.exists() && file.isFile()) {
                fileBean.setProgress(101);
                enclosureAdapter.notifyItemChanged(index);
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    public void onError(String taskId) {
        if (taskIdMap.get(taskId) > 0) {
            int index = taskIdMap.get(taskId) - 1;
            EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(index);
            FileBean fileBean = entity.getFileBean();
            // Resets progress to 0 so the row returns to its not-downloaded state, then names the
            // file in the failure toast.
            fileBean.setProgress(0);
            enclosureAdapter.notifyItemChanged(index);
            showToastMsg(fileBean.getFileName() + "文件下载失败");
        }
    }

    @Override
    public void onProgress(String taskId, long progress) {
    }
}
