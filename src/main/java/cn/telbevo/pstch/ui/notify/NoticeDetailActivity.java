package cn.telbevo.pstch.ui.notify;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.im.event.CEventCenter;
import cn.telbevo.pstch.im.event.I_CEventListener;
import cn.telbevo.pstch.im.ims.IMSClientBootstrap;
import cn.telbevo.pstch.share.ShareDialog;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.adapter.NotifyDetailStudetAdapter;
import cn.telbevo.pstch.ui.notify.adapter.NotifyDetailStudetGridAdapter;
import cn.telbevo.pstch.ui.notify.adapter.NotifyEnclosureAdapter;
import cn.telbevo.pstch.ui.notify.base.NotifyDetailBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.EnclosureFileEntity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.ui.notify.share.NotifyShare;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.CThreadPoolExecutor;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NotifyDetailChooseUnitDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belletor.im.protobuf.DataInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(presenter = NoticePresenter.class)
public class NoticeDetailActivity extends NotifyDetailBaseActivity implements INoticeView, IDownloadListener, I_CEventListener {
    /**
     * Names of the events this screen listens for. onCEvent handles each one.
     */
    private static final String[] EVENTS = { "chat_single_message" };
    NotifyDetailStudetAdapter studetAdapter;
    @BindView(R.id.notice_content_text)
    TextView noticeContent;
    @BindView(R.id.class_unit_name)
    TextView classUnitName;
    @BindView(R.id.class_unit_layout)
    RelativeLayout classUnitLayout;
    @BindView(R.id.notice_student_number)
    TextView studentNumber;
    @BindView(R.id.notice_student_recycle)
    RecyclerView studentRecycle;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.teacher_name_time_text)
    TextView teacherNameTime;
    private List<FileBean> images=new ArrayList<>();
    @BindView(R.id.notify_detail_enclosure_title)
    TextView enclosureTitle;
    @BindView(R.id.notify_detail_enclosure_recycle)
    RecyclerView enclosureRecycle;
    private List<MultiItemEntity> enclosureList=new ArrayList<>();
    private List<NotifyStudent> studentList=new ArrayList<>();
    @BindView(R.id.notify_detial_indicator)
    TabLayout indicator;
    @BindView(R.id.notice_student_feedback_layout)
    LinearLayout noticeFeedbackLayout;
    List<NotifyStudent> submitList=new ArrayList<>();
    List<NotifyStudent> noSubmitList=new ArrayList<>();
    private String msgId=null;
    private int status=0;
    @PresenterVariable
    NoticePresenter presenter;
    @BindView(R.id.notice_student_number_reminder)
    TextView reminder;
    private HashMap<String,ArrayList<NotifyStudent>> studentMap=new HashMap<>();
    List<UnitInfo> unitList=new ArrayList<>();
    String unitId=null;
    DownloadManager manager;
    HashMap<String,Integer> taskIdMap=new HashMap<>();
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * 0 selects the read tab, 1 the unread tab. The default shows unread first.
     */
    private int tabIndex=1;//选中的tablayoutIndex
    private BroadcastReceiver networkReceiver;
    NotifyDetailStudetGridAdapter studetGridAdapter;
    private int confirmFlag;//查阅开关 1打开查看
    private NotifyDetail notify;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_notice_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData must run first: it creates enclosureAdapter, which initEvent attaches listeners
        // to.
        initData();
        initEvent();
    }

    /**
     * Description: 初始化数据
     */
    private void initData() {
        manager = DownloadManager.getInstnce(activity);
        Intent intent = getIntent();
        msgId = intent.getStringExtra("msgId");
        status=intent.getIntExtra("status",0);
        titleView.setTitleText("通知详情");
        titleView.setRightIcon(R.mipmap.ic_title_share_icon);
        enclosureRecycle.setNestedScrollingEnabled(false);
        enclosureAdapter=new NotifyEnclosureAdapter(enclosureList);
        GridLayoutManager layoutManager=new GridLayoutManager(activity,4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int spanSize;
                // 图片占一格，其它附件占满一行
                if(enclosureAdapter.getItemViewType(i)!=1){
                    spanSize=4;
                }else{
                    spanSize=1;
                }
                return spanSize;
            }
        });
        enclosureRecycle.setAdapter(enclosureAdapter);
        enclosureRecycle.setLayoutManager(layoutManager);
        // The request is sent after the adapter is attached, so resultNoticeDetail can fill the
        // list.
        presenter.notifyDetailRequest(msgId,status);
    }

    private void initEvent() {
        CEventCenter.registerEventListener(this, EVENTS);
        //返回
        titleView.setLeftClick(v -> onBackPressed());
        //分享
        titleView.setRightClick(v -> NetworkUtils.isNetworkAvailable(activity, () -> onShare()));
        //提醒点击
        reminder.setOnClickListener(v -> presenter.notifyReminderRequest(msgId,unitId));
        noticeContent.setOnLongClickListener(v -> {
            String text = noticeContent.getText().toString();
            // An empty text leaves the long click unconsumed.
            if(!TextUtils.isEmpty(text)){
                copyTextDialog(activity,text);
                return true;
            }
            return false;
        });
        enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every entry in enclosureList is an EnclosureFileEntity. View types follow the
                // file types: 1 image, 2 audio, 3 other file, 4 video.
                FileBean fileBean = ((EnclosureFileEntity)enclosureList.get(position)).getFileBean();
                switch (adapter.getItemViewType(position)) {
                    case 2:
                        PermissionsUtil.openSDPermissions(activity, granted -> initAudioFile(position,fileBean));
                        break;
                    case 1:
                        PermissionsUtil.openSDPermissions(activity, granted -> {
                            //点击跳转到图片浏览
                            Intent intent = new Intent(activity, MediaBrowseActivity.class);
                            intent.putExtra("position",position);
                            intent.putExtra("files", (ArrayList) images);
                            startActivity(intent);
                        });

                        break;
                    case 3:
                        PermissionsUtil.openSDPermissions(activity, granted -> initFileMore(position,fileBean));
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
                    switch (view.getId()){
                        case R.id.icon:
                            FileBean fileBean = ((EnclosureFileEntity)enclosureList.get(position)).getFileBean();
                            // Tapping the icon asks for audio permission rather than storage
                            // permission before playing or downloading the clip.
                            PermissionsUtil.openAudioPermissions(activity, granted -> initAudioFile(position,fileBean));
                            break;
                    }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stop audio before finishing so playback does not outlive the screen.
        stopAudioPlay();
        finish();
    }

    /**
     * Description: 語音文件处理
     * @param position
     * @param fileBean
     */
    private void initAudioFile(int position,FileBean fileBean) {
        // A true result means the file is already on disk and can be played. Otherwise it is
        // downloaded first.
        boolean isAudioFile = FileUtil.nativeFileCheckAndDel(fileBean);
        if(isAudioFile){
            if(fileBean.isPlay()) {//处理暂停和播放
                stopAudioPlay();
            }else{
                // Stop whatever is playing before starting, so only one clip plays at a time.
                stopAudioPlay();//关闭播放，防止有些没有停止
                audioPlay(position,fileBean);
            }
        }else{
            downloadEnclosureFile(position,fileBean);
        }
    }

    /**
     * Description: 其它文件处理
     * @param fileBean
     */
    private void initFileMore(int position,FileBean fileBean) {
        boolean check = FileUtil.nativeFileCheckAndDel(fileBean);
        if (check) {
            FileUtil.openFile(activity,FileUtil.fileDownloadPath(fileBean.getFileName()));
        } else {
            downloadEnclosureFile(position,fileBean);
        }
    }

    /**
     * Description: 语音播放
     * @param position item-position
     * @param fileBean file-bean
     */
    private void  audioPlay(int position,FileBean fileBean) {
        // The play listener writes state and progress into the bean and redraws that row, so the
        // row shows live playback.
        AudioPlayUtil.getInstance().setDataSource(FileUtil.fileDownloadPath(fileBean.getFileName())).setPlayListener((isPlay,progress) -> {
            fileBean.setIsPlay(isPlay);
            fileBean.setProgress(progress);
            enclosureAdapter.notifyItemChanged(position);
        }).onStartPlay();
    }

    /**
     * Description: 停止播放
     */
    private void stopAudioPlay(){
        AudioPlayUtil.getInstance().onStopPlay();
    }

    /**
     * Description: 下载文件，视频文件，资源文件
     * @param position item-position
     * @param fileBean fileBean
     */
    private void downloadEnclosureFile(int position,FileBean fileBean) {
        // The stored value is position + 1, so every entry is at least 1 and the download
        // callbacks subtract 1 to get the row back. For example, the row at position 0 is stored
        // as 1. The task id passed to the manager is the file id, so this map is keyed the same
        // way.
        taskIdMap.put(fileBean.getFileId(),position+1);
        String filePath = FileUtil.fileDownloadPath(fileBean.getFileName());
        manager.addTask(fileBean.getFileId(), ImageUtil.fileIdToPath(fileBean.getFileId()), filePath, fileBean.getFileSize());
    }

    NotifyEnclosureAdapter enclosureAdapter;

    /**
     * Description: 初始化通知已读人员
     */
    private void  initStudentData(){
        studentList.clear();
        // Precondition: unitId has an entry in studentMap, which initStudents guarantees for the
        // first class it sees.
        studentList.addAll(studentMap.get(unitId));
        if(confirmFlag==1) {
            //页面Status控制
            noticeFeedbackLayout.setVisibility(View.VISIBLE);
            noSubmitList.clear();
            submitList.clear();
            indicator.setVisibility(View.VISIBLE);
            for (NotifyStudent student : studentList) {
                // Status 2 counts as read. The chat read-notification handler sets the same value.
                if (student.getStatus() == 2) {
                    submitList.add(student);
                } else {
                    noSubmitList.add(student);
                }
            }
            initReminderStudent();
            studetAdapter = new NotifyDetailStudetAdapter(studentList);
            studentRecycle.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            studentRecycle.setLayoutManager(manager);
            studentRecycle.setAdapter(studetAdapter);
            initTablayout();
        }else{
            noticeFeedbackLayout.setVisibility(View.GONE);
            // With confirmation off, only the total is shown, in a 4-column grid.
            studentNumber.setText("总计发送"+studentList.size()+"人");
            studetGridAdapter=new NotifyDetailStudetGridAdapter(studentList);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(activity,4,GridLayoutManager.VERTICAL,false);
            studentRecycle.setLayoutManager(gridLayoutManager);
            studentRecycle.setAdapter(studetGridAdapter);
        }
    }

    /**
     * Description: 展示未读人员名称（最多四个）
     */
    private void initReminderStudent(){
        //提醒学生名称
        if(noSubmitList!=null&&noSubmitList.size()>0){
            reminder.setVisibility(View.VISIBLE);
            String studentName="";
            for (int i=0;i<noSubmitList.size();i++){
                studentName=studentName+noSubmitList.get(i).getStuName()+",";
                // Stops after the fourth name (i = 3). With six unread students A..F the text
                // becomes "A,B,C,D等6人未读通知". With three it becomes "A,B,C3人未读通知".
                if(i==3){
                    break;
                }
            }
            // Drops the trailing comma. There is always at least one name here because the list is
            // non-empty.
            studentName=studentName.substring(0,studentName.length()-1);
            if(noSubmitList.size()>4){
                studentName=studentName+"等"+noSubmitList.size()+"人未读通知";
            }else {
                studentName=studentName+noSubmitList.size()+"人未读通知";
            }
            studentNumber.setText(studentName);
        }else{
            reminder.setVisibility(View.GONE);
            // Only reached when nobody is unread, so submitList holds every student sent to.
            studentNumber.setText("总计发送"+submitList.size()+"人");
        }
    }

    /**
     * Description: 初始化通知详情数据
     * @param notifyDetail 通知详情
     */
    @Override
    public void resultNoticeDetail(NotifyDetail notifyDetail) {
        this.notify=notifyDetail;
        // The signature and the send time are separated by four spaces.
        teacherNameTime.setText(notifyDetail.getSignature()+"    "+ TimeUtil.getTimeFormt(notifyDetail.getSenddate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        if(TextUtils.isEmpty(notifyDetail.getContent())){
            noticeContent.setVisibility(View.GONE);
        }else{
            noticeContent.setVisibility(View.VISIBLE);
            noticeContent.setText(notifyDetail.getContent());
        }
        //添加附件提示数据
        if(notifyDetail.getAttachfile()==1){
            enclosureTitle.setVisibility(View.VISIBLE);
        }else {
            enclosureTitle.setVisibility(View.VISIBLE);
        }
        enclosureList.clear();
        if(notifyDetail.getFiles()!=null&&notifyDetail.getFiles().size()>0){
            enclosureTitle.setVisibility(View.VISIBLE);
            for (FileBean bean:notifyDetail.getFiles()){
                if(bean.getFileType()==1){
                    // Inserting at index 0 reverses the server order of the images. With server
                    // images A, B, C, both lists hold C, B, A.
                    images.add(0,bean);
                    // Images are inserted at the front and all other types are appended, so images
                    // take positions 0..k-1 in enclosureList. Because images also gets add(0), its
                    // order matches those rows, which lets an adapter position be passed straight
                    // to MediaBrowseActivity as an index into images.
                    enclosureList.add(0,new EnclosureFileEntity(1,bean));
                }else if(bean.getFileType()==2){
                    bean.setPlay(false);
                    enclosureList.add(new EnclosureFileEntity(2,bean));
                }else if(bean.getFileType()==3){
                    enclosureList.add(new EnclosureFileEntity(3,bean));
                }else if(bean.getFileType()==4){
                    enclosureList.add(new EnclosureFileEntity(4,bean));
                }else{
                    // A file type outside 1 to 4 is skipped.
                    continue;
                }
            }
        }else {
            enclosureTitle.setVisibility(View.GONE);
        }
        enclosureAdapter.notifyDataSetChanged();
        studentRecycle.setNestedScrollingEnabled(false);
        confirmFlag=notifyDetail.getConfirmFlag();
        //初始化查阅信息
        initStudents(notifyDetail);
    }

    /**
     * Description: 初始化查看班级人员
     * @param detail
     */
    private void initStudents(NotifyDetail detail){
        if(detail.getDestStudents()!=null&&detail.getDestStudents().size()>0){
            // The first destination student's class becomes the class shown by default.
            unitId=detail.getDestStudents().get(0).getUnitId();
            classUnitName.setText(detail.getDestStudents().get(0).getUnitName());
            for (NotifyStudent student:detail.getDestStudents()){
                // A fresh list is built per student by copying what the map already holds for that
                // class, then adding the student. unitList gets one entry per class, in the order
                // each class first appears.
                ArrayList<NotifyStudent> students=new ArrayList<>();
                if(studentMap.get(student.getUnitId())!=null){
                    students.addAll(studentMap.get(student.getUnitId()));
                }else{
                    UnitInfo info=new UnitInfo();
                    info.setUnitId(student.getUnitId());
                    info.setUnitName(student.getUnitName());
                    unitList.add(info);
                }
                students.add(student);
                studentMap.put(student.getUnitId(),students);
            }
            initStudentData();
        }
    }

    /**
     * Description: 初始化选项卡
     */
    private void initTablayout() {
        indicator.removeAllTabs();
        // Remove the old listener before adding a new one. Otherwise each rebuild would stack
        // another listener and every tab change would run several times.
        if(tabSelectedListener!=null){
            indicator.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new tabSelectedListener();
        indicator.addOnTabSelectedListener(tabSelectedListener);
        // Adding a tab with selected = true fires onTabSelected. That call swaps studentList to
        // the read or unread subset and refreshes studetAdapter, so studetAdapter must already
        // exist.
        if(tabIndex==0) {
            indicator.addTab(indicator.newTab().setText("已读（" + submitList.size() + "）"), true);
            indicator.addTab(indicator.newTab().setText("未读（" + noSubmitList.size() + "）"), false);
        }else{
            indicator.addTab(indicator.newTab().setText("已读（" + submitList.size() + "）"), false);
            indicator.addTab(indicator.newTab().setText("未读（" + noSubmitList.size() + "）"), true);
        }
        tablayoutDiv();
    }

    private void tablayoutDiv() {
        // This relies on the tab strip being child 0 of the TabLayout. The divider is drawn
        // between the two tabs.
        LinearLayout linearLayout = (LinearLayout) indicator.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.xml_tab_divider_vertical_line));
        linearLayout.setDividerPadding(38);
    }

    @OnClick({R.id.class_unit_name, R.id.notice_student_number_reminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_unit_name:
                if(unitList!=null&&unitList.size()>0){
                    // Falls back to the first class when none is selected yet.
                    if(TextUtils.isEmpty(unitId)) {
                        unitId = unitList.get(0).getUnitId();
                    }
                    initPopupWindow();
                }
                break;
            case R.id.notice_student_number_reminder://提醒所以人
                presenter.notifyReminderRequest(msgId,unitId);
                break;
        }
    }

    /**
     * Description: 初始化班级选项布局
     */
    private void initPopupWindow() {
        NotifyDetailChooseUnitDialog dialog=new NotifyDetailChooseUnitDialog();
        dialog.setUnitId(unitId);
        dialog.setItemData(unitList);
        dialog.setShowBottomEnable(true);
        dialog.setOutCancel(true);
        dialog.setItemClickListener((position, info) -> {
            unitId=info.getUnitId();
            classUnitName.setText(info.getUnitName());
            // Changing class always reopens on the unread tab (index 1).
            tabIndex=1;
            initStudentData();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(),"notify_detail_choose_unit");
    }

    /**
     * Description: 选项tab 选中监听事件
     */
    private class tabSelectedListener implements TabLayout.OnTabSelectedListener{
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            studentList.clear();
            if(tab.getPosition()==0){
                studentList.addAll(submitList);
            }else{
                studentList.addAll(noSubmitList);
            }
            tabIndex=tab.getPosition();
            Log.d("tabPosition",""+tabIndex);
            studetAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    @Override
    public void onStartTask(String taskId) {
        // Entries are always at least 1 because downloadEnclosureFile adds 1 to the position.
        if(taskIdMap.get(taskId)>0){
            int position=taskIdMap.get(taskId)-1;
            ((EnclosureFileEntity)enclosureList.get(position)).getFileBean().setProgress(1);
            enclosureAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onProgress(String taskId, long progress) {

    }

    @Override
    public void onSuccess(String taskId) {
        if(taskIdMap.get(taskId)>0){
            int position=taskIdMap.get(taskId)-1;
            FileBean fileBean = ((EnclosureFileEntity)enclosureList.get(position)).getFileBean();
            File file = new File(FileUtil.fileDownloadPath(fileBean.getFileName()));
            // 101 is set only when the download path holds a regular file. If the path exists but
            // is not a file, it is deleted instead.
            if (file.exists() && file.isFile()) {
                fileBean.setProgress(101);
                enclosureAdapter.notifyItemChanged(position);
            } else if (file.exists()) {
                file.delete();
            }

        }
    }

    @Override
    public void onError(String taskId) {
        if(taskIdMap.get(taskId)>0){
            int position=taskIdMap.get(taskId)-1;
            FileBean fileBean = ((EnclosureFileEntity)enclosureList.get(position)).getFileBean();
            // Progress goes back to 0 on failure, the same value as a file never started.
            fileBean.setProgress(0);
            enclosureAdapter.notifyItemChanged(position);
            showToastMsg(fileBean.getFileName() + "文件下载失败");
        }
    }

    @Override
    public void onStopTask(String taskId) {

    }

    @Override
    public void resultNoticeList(int page, List<Notice> result,boolean isRefer) {

    }

    @Override
    public void resultNoticeReminder(Data status) {

    }

    /**
     * Description: 分享
     */
    private void onShare() {
        if(notify!=null){
            ShareDialog dialog=new ShareDialog();
            NotifyShare notifyShare=new NotifyShare();
            dialog.setData(notifyShare.shareNoticeDetail(notify));
            dialog.show(getSupportFragmentManager(),"share_homework_detail");
        }
    }

    /**
     * 事件回调
     * @param eventName   event-name
     * @param code		code
     * @param error       error
     * @param data        Object
     */
    @Override
    public void onCEvent(String eventName, int code, int error, Object data) {
        switch (eventName) {
            case "chat_single_message":
                DataInfo.Message message = (DataInfo.Message) data;
                // The map and views are changed on the main thread because the event is delivered
                // on another thread.
                CThreadPoolExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The ids are turned into strings because studentMap keys and getStuId()
                        // are strings.
                        String stuId=String.valueOf(message.getNotify().getReadNotification().getStuId());
                        // This local unitId shadows the field. It only picks which class list in
                        // studentMap gets updated.
                        String unitId=String.valueOf(message.getNotify().getReadNotification().getUnitId());
                        ArrayList<NotifyStudent> stud=studentMap.get(unitId);
                        if(stud!=null&&stud.size()>0){
                            for (int i=0;i<stud.size();i++){
                                NotifyStudent student=stud.get(i);
                                if(student.getStuId().equals(stuId)){
                                    student.setStatus(2);
                                }
                            }
                            studentMap.put(unitId,stud);
                            // initStudentData reads the field unitId, so the view rebuilt is the
                            // class currently shown, even when the read notice came from another
                            // class.
                            initStudentData();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent, so events stop reaching a destroyed screen.
        CEventCenter.unregisterEventListener(this,EVENTS);
    }

    /**
     * Description: 初始化imsService
     */
    private void initIms() {
        String strUserId = SharePrefUtil.getInstance().getUserId();
        String psToken =SharePrefUtil.getInstance().getUserToken();
        IMSClientBootstrap.getInstance().init(this,Integer.parseInt(strUserId), psToken,"[{\"host\":\"chat-server.example\", \"port\":1111}]",1);
    }

    private void unRegReceive(){
        if(networkReceiver!=null) {
            unregisterReceiver(networkReceiver);
        }
    }
}
