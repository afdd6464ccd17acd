/*
 * Shows one meeting's details, its attachments and its attendee list, and lets the user reply,
 * cancel the meeting, play audio and open or download attachment files. onCreateActivity builds
 * both lists and asks MeetingPresenter for the meeting. resultMeetingDetail then fills the text
 * views, rebuilds the attachment list and picks which actions to show. Attachment clicks either
 * use a local copy or queue a download through DownloadManager. Download callbacks use taskIdMap
 * to find the list row and update its FileBean progress. On back, audio stops and the isRefresh
 * flag goes back to the caller as the activity result.
 */
package cn.telbevo.pstch.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.notify.adapter.NotifyEnclosureAdapter;
import cn.telbevo.pstch.ui.notify.adapter.NotifyMeetingUsersAdapter;
import cn.telbevo.pstch.ui.notify.base.NotifyDetailBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.EnclosureFileEntity;
import cn.telbevo.pstch.ui.notify.bean.Meeting;
import cn.telbevo.pstch.ui.notify.bean.MeetingUser;
import cn.telbevo.pstch.ui.notify.mvp.IMeetingView;
import cn.telbevo.pstch.ui.notify.mvp.MeetingPresenter;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(presenter = MeetingPresenter.class)
public class MeetingDetailActivity extends NotifyDetailBaseActivity implements IMeetingView,IDownloadListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.meeting_title_name)
    TextView meetingTitleName;
    @BindView(R.id.meeting_host_name_time)
    TextView meetingHostNameTime;
    @BindView(R.id.state)
    TextView stateTv;
    @BindView(R.id.meeting_content_text)
    TextView meetingContent;
    @BindView(R.id.meeting_time)
    TextView meetingTime;
    @BindView(R.id.meeting_address)
    TextView meetingAddress;
    @BindView(R.id.notify_detail_enclosure_title)
    TextView enclosureTitle;
    @BindView(R.id.notify_detail_enclosure_recycle)
    RecyclerView enclosureRecycle;
    @BindView(R.id.notify_detail_join_layout)
    RelativeLayout joinMeetingLayout;
    @BindView(R.id.notify_detail_join)
    TextView join;
    @BindView(R.id.notify_detail_no_join)
    TextView noJoin;
    @BindView(R.id.notify_people_list_recycle)
    RecyclerView recyclerView;
    @PresenterVariable
    MeetingPresenter presenter;
    /**
     * Image attachments only, in the same order as the first entries of enclosureList, so a list
     * position can double as an index into this list.
     */
    private List<FileBean> images = new ArrayList<>();//图片、视频集合
    /**
     * Backing list of enclosureAdapter; each entry is an EnclosureFileEntity whose item type is
     * the file type 1 to 4.
     */
    private List<MultiItemEntity> enclosureList = new ArrayList<>();//附件集合
    List<MeetingUser> users = new ArrayList<>();//用户集合
    NotifyEnclosureAdapter enclosureAdapter;
    NotifyMeetingUsersAdapter studetAdapter;
    /**
     * Read from the launching intent and passed unchanged to every presenter request.
     */
    private String meetingId = null;//会议id
    DownloadManager manager;
    /**
     * Maps a file id to its list position plus one, so a stored value above zero marks a row. For
     * example, a download started from position 0 is stored as 1 and read back as 1 - 1 = 0.
     */
    HashMap<String,Integer> taskIdMap = new HashMap<>();
    /**
     * Set from each detail callback and by killMyself, and returned to the caller under the key
     * "isRefresh".
     */
    private boolean isRefresh = false;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData must run first because initEvent registers listeners on enclosureAdapter, which
        // initData creates.
        initData();
        initEvent();
    }

    private void initData() {
        // Passes this activity to the manager; download callbacks arrive through the
        // IDownloadListener methods below.
        manager = DownloadManager.getInstnce(activity);
        titleView.setTitleText("会议详情");
        meetingId = getIntent().getStringExtra("meetingId");
        //设置附件
        enclosureRecycle.setNestedScrollingEnabled(false);
        enclosureAdapter = new NotifyEnclosureAdapter(enclosureList);
        GridLayoutManager enclosureManager = new GridLayoutManager(activity, 4);
        // On a 4-column grid, image items (type 1) take one column so four fit in a row, and every
        // other type takes all four columns, one per row.
        enclosureManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = enclosureAdapter.getItemViewType(position);
                if (itemType == 1) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        enclosureRecycle.setAdapter(enclosureAdapter);
        enclosureRecycle.setLayoutManager(enclosureManager);

        recyclerView.setNestedScrollingEnabled(false);
        studetAdapter = new NotifyMeetingUsersAdapter(users);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(studetAdapter);

        // Both adapters must exist before this request because resultMeetingDetail fills their
        // lists and notifies them.
        presenter.meetingDetailRequest(false, meetingId);
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        // The right button only sends a cancel request; resultMeetingDetail decides whether it
        // shows the cancel text.
        titleView.setRightClick(v -> presenter.meetingCancelRequest(meetingId));
        // Returns true, consuming the long press, only when there is text to copy; otherwise the
        // press is left unhandled.
        meetingContent.setOnLongClickListener(view -> {
            String msg = meetingContent.getText().toString();
            if (!TextUtils.isEmpty(msg)) {
                copyTextDialog(MeetingDetailActivity.this.activity,msg);
                return true;
            }
            return false;
        });
        meetingTitleName.setOnLongClickListener(view -> {
            String msg = meetingTitleName.getText().toString();
            if (!TextUtils.isEmpty(msg)) {
                copyTextDialog(MeetingDetailActivity.this.activity,msg);
                return true;
            }
            return false;
        });
        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes enclosureList directly, since the adapter was built
                // on that list.
                EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(position);
                FileBean fileBean = entity.getFileBean();
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        // For images the same position is sent with the images list; this works
                        // because initEnclosureData puts every image at the front of both lists in
                        // the same order.
                        PermissionsUtil.openSDPermissions(activity, (aBoolean) -> {
                                    Intent intent = new Intent(activity, MediaBrowseActivity.class);
                                    intent.putExtra("position", position);
                                    // Cast to ArrayList so the list can be stored as a
                                    // Serializable extra.
                                    intent.putExtra("files", (ArrayList) images);
                                    startActivity(intent);
                        });
                        break;
                    case 2:
                        PermissionsUtil.openSDPermissions(activity, (aBoolean) -> initAudioFile(position, fileBean));
                        break;
                    case 3:
                        PermissionsUtil.openSDPermissions(activity, (aBoolean) -> initFileMore(position,fileBean));
                        break;
                    case 4:
                        PermissionsUtil.openSDPermissions(activity, (aBoolean) -> {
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
                // Only taps on the row's icon child are handled here, after asking for audio
                // permission, and they go through the same play, stop or download path as an audio
                // row click.
                if (view.getId() == R.id.icon) {
                    EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(position);
                    FileBean fileBean = entity.getFileBean();
                    PermissionsUtil.openAudioPermissions(activity, (aBoolean) -> initAudioFile(position, fileBean));
                }
            }
        });
    }

    private void initAudioFile(int position, FileBean fileBean){
        //音频文件
        boolean isExist = FileUtil.nativeFileCheckAndDel(fileBean);
        if (isExist) {
            // Acts as a toggle: the bean's play flag, kept up to date by the listener in
            // audioPlay, picks stop or start.
            if (fileBean.isPlay()) {
                stopAudioPlay();
            } else {
                audioPlay(position,fileBean);
            }
        } else {
            downloadEnclosureFile(position,fileBean);
        }
    }

    //处理点击文件逻辑
    private void initFileMore(int position,FileBean fileBean){
        //文档文件
        boolean isExist = FileUtil.nativeFileCheckAndDel(fileBean);
        if (isExist) {
            // The file is opened from the same download path that downloadEnclosureFile saves to.
            FileUtil.openFile(activity, FileUtil.fileDownloadPath(fileBean.getFileName()));
        } else {
            downloadEnclosureFile(position, fileBean);
        }
    }

    private void audioPlay(int position, FileBean bean) {
        AudioPlayUtil.getInstance()
                .setDataSource(FileUtil.fileDownloadPath(bean.getFileName()))
                .setPlayListener((isPlaying, progress) -> {
                    bean.setIsPlay(isPlaying);
                    bean.setProgress(progress);
                    enclosureAdapter.notifyItemChanged(position);
                })
                .onStartPlay();
    }

    private void stopAudioPlay() {
        AudioPlayUtil.getInstance()
                .onStopPlay();
    }

    private void downloadEnclosureFile(int position,FileBean bean) {
        // Stores position + 1 keyed by file id; a row at position 3 is stored as 4. Download
        // callbacks subtract the one.
        taskIdMap.put(bean.getFileId(),position+1);
        String savePath = FileUtil.fileDownloadPath(bean.getFileName());
        manager.addTask(bean.getFileId(),
                ImageUtil.fileIdToPath(bean.getFileId()),savePath, bean.getFileSize());
    }

    /**
     * 会议列表回调
     * @param isLoadMore
     * @param allList
     */
    @Override
    public void resultMeetingList(boolean isLoadMore, List<Meeting> allList) {

    }

    /**
     * 会议详情回调
     * @param meeting
     */
    @Override
    public void resultMeetingDetail(boolean isRefresh, Meeting meeting) {
        // Kept so that onResult can report it when the user leaves.
        this.isRefresh = isRefresh;
        String sendUserId = meeting.getSendUserId();
        String userId = SharePrefUtil.getInstance().getUserId();
        meetingHostNameTime.setText("会议发起人：" + meeting.getSignature() + "    " +
                TimeUtil.getTimeFormt(meeting.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1));
        meetingContent.setText("会议内容：" + meeting.getContent());
        meetingContent.setVisibility(TextUtils.isEmpty(meeting.getContent())?View.GONE:View.VISIBLE);
        meetingTitleName.setText(meeting.getName());
        meetingTime.setText("会议时间：" + TimeUtil.getTimeFormt(meeting.getMeettime(), TimeUtil.YYYYMMDDHHMM_FORMAT1));
        meetingAddress.setText("会议地址：" + meeting.getAddress());
        //初始化附件
        initEnclosureData(meeting.getFileIds());
        //判断当前用户是否为会议发起人
        if (!TextUtils.isEmpty(sendUserId) && sendUserId.equals(userId)) {
            // The cancel text shows only while the meeting time is still in the future and the
            // meeting state is not -1; otherwise the right icon is hidden.
            if (new Date().getTime() < meeting.getMeettime() && meeting.getState() != -1) {//判断时间
                titleView.setRightText("取消会议");
            } else {
                titleView.setRightIconVisiaility(View.GONE);
            }
            // The join and decline buttons are hidden from the user who sent the meeting.
            joinMeetingLayout.setVisibility(View.GONE);
        } else {
            // For other users the first entry of getUserState() decides the reply buttons, so the
            // list must hold at least one entry here.
            MeetingUser user = (MeetingUser) meeting.getUserState().get(0);
            // The buttons show when the meeting state is above -1 and that entry's state is 1 or
            // less.
            if (meeting.getState() > -1 && user.getState() <= 1) {
                joinMeetingLayout.setVisibility(View.VISIBLE);
            } else {
                joinMeetingLayout.setVisibility(View.GONE);
            }
        }
        // The state label shows only when the meeting state is -1 or lower, the case the buttons
        // above treat as not active.
        stateTv.setVisibility(meeting.getState() > -1 ? View.GONE : View.VISIBLE);//会议已取消时显示状态
        //更新参会人员列表
        initMeetingUsersData(meeting.getUserState());
    }

    private void initEnclosureData(List<FileBean> fileBeanList) {
        // Both lists are emptied first, so a refresh replaces the attachments instead of adding to
        // them.
        enclosureList.clear();
        images.clear();
        if (fileBeanList != null && fileBeanList.size() > 0) {
            enclosureTitle.setVisibility(View.VISIBLE);
            for (FileBean file : fileBeanList) {
                if (file.getFileType() == 1) {
                    // Images are inserted at index 0 of both lists, so they come first in reverse
                    // input order and keep the same indices in both. Input [A img, B doc, C img]
                    // gives enclosureList [C, A, B] and images [C, A].
                    images.add(0, file);
                    enclosureList.add(0, new EnclosureFileEntity(1, file));
                }else if (file.getFileType() == 2) {
                    enclosureList.add(new EnclosureFileEntity(2, file));
                }else if (file.getFileType() == 3) {
                    enclosureList.add(new EnclosureFileEntity(3, file));
                }else if (file.getFileType() == 4) {
                    enclosureList.add(new EnclosureFileEntity(4, file));
                }else{
                    // Files whose type is not 1 to 4 are left out of the list.
                    continue;
                }
            }
        } else {
            enclosureTitle.setVisibility(View.GONE);
        }
        // Called in every case, so the adapter also redraws an emptied list.
        enclosureAdapter.notifyDataSetChanged();
    }

    private void initMeetingUsersData(List<MeetingUser> userStates) {
        // A null or empty list leaves the current attendees on screen instead of clearing them.
        if (userStates != null && userStates.size() > 0) {
            users.clear();
            users.addAll(userStates);
            studetAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.notify_detail_join, R.id.notify_detail_no_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notify_detail_join:
                // Join sends reply code 2 and decline sends 3; both use this activity's meetingId.
                presenter.meetingReplyRequest(meetingId, 2);
                break;
            case R.id.notify_detail_no_join:
                presenter.meetingReplyRequest(meetingId, 3);
                break;
        }
    }

    /**
     * 开始任务
     * @param taskId
     */
    @Override
    public void onStartTask(String taskId) {
        // The stored value minus one is the row. Its progress is set to 1 and the row is redrawn.
        if (taskIdMap.get(taskId) > 0) {
            int position = taskIdMap.get(taskId)-1;
            EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(position);
            entity.getFileBean().setProgress(1);
            enclosureAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onStopTask(String s) {

    }

    @Override
    public void onProgress(String taskId, long progress) {}

    @Override
    public void onSuccess(String s) {
        // Progress is set to 101 only when the download path holds a regular file. If something
        // else exists there it is deleted, and the row keeps its current progress.
        if (taskIdMap.get(s) > 0) {
            int position = taskIdMap.get(s)-1;
            EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(position);
            FileBean fileBean = entity.getFileBean();
            File file = new File(FileUtil.fileDownloadPath(fileBean.getFileName()));
            if (file.exists()&&file.isFile()) {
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
    public void onError(String s) {
        // Progress goes back to 0 and the row is redrawn before the toast names the file that
        // failed.
        if (taskIdMap.get(s) > 0) {
            int position = taskIdMap.get(s)-1;
            EnclosureFileEntity entity = (EnclosureFileEntity) enclosureList.get(position);
            FileBean fileBean = entity.getFileBean();
            fileBean.setProgress(0);
            enclosureAdapter.notifyItemChanged(position);
            showToastMsg(fileBean.getFileName()+"文件下载失败");
        }
    }

    @Override
    public void killMyself() {
        // Set before the base handling runs, so a result sent later reports that the caller should
        // refresh.
        isRefresh = true;
        super.killMyself();
    }

    @Override
    public void onBackPressed() {
        // Playback stops first so audio does not continue after the screen closes.
        stopAudioPlay();
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        onResult();
        super.onBackPressed();
    }

    private void onResult(){
        Intent intent = new Intent();
        intent.putExtra("isRefresh",isRefresh);
        setResult(Activity.RESULT_OK,intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_meeting_detail;
    }

}
