/*
 * Shows one homework's detail screen: the detail is requested through the presenter by the
 * "workId" intent extra, and each result fills the header texts, the attachment grid and the
 * per-class student list. Students are grouped by unit id, and the selected unit decides which
 * students the list shows. When the confirm flag is 1, the unit's students are split into
 * submitted, not submitted and excellent tabs. Tapping a submitted student opens the grading
 * screen, and an OK result from it reloads the detail. Download callbacks update the progress of
 * the attachment whose file id equals the task id.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.share.ShareDialog;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notify.adapter.HomeworkStuAdapter;
import cn.telbevo.pstch.ui.notify.base.HomeworkBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;
import cn.telbevo.pstch.ui.notify.mvp.HomeworkPresenter;
import cn.telbevo.pstch.ui.notify.share.NotifyShare;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.UrlUtils;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.ExpandLinearLayout;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NotifyDetailChooseUnitDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyViewTop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 作业详情
 */

@CreatePresenter(presenter = HomeworkPresenter.class)
public class HomeworkDetailActivity extends HomeworkBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.root_view)
    SwipeRefreshLayout rootView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.expand_content_layout)
    ExpandLinearLayout expandContentLayout;
    @BindView(R.id.file_rv)
    RecyclerView fileRv;
    @BindView(R.id.expand_layout)
    LinearLayout expandLayout;
    //是否需要确认信息
    @BindView(R.id.done_title)
    TextView doneTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.remind_btn)
    TextView remindBtn;
    @BindView(R.id.stu_recycler_view)
    RecyclerView stuRecyclerView;
    //班级
    @BindView(R.id.class_layout)
    LinearLayout classLayout;
    @BindView(R.id.class_unit_layout)
    RelativeLayout classUnitLayout;
    @BindView(R.id.class_unit_name)
    TextView classUnitName;

    @PresenterVariable
    HomeworkPresenter mPresenter;

    private HomeworkStuAdapter stuAdapter;
    private LinearLayoutManager stuLlm;
    private NoticeFileAdapter fileAdapter;
    /**
     * Read once in initData and passed to every detail and reminder request.
     */
    private  String workId;
    /**
     * Null until the first detail arrives; showLoading uses this so only the first load shows the
     * base loading view.
     */
    private Homework mHomework;
    /**
     * Request code for the grading screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private final int RESULT_TCH_CORRECT = 0;
    /**
     * Students of the latest detail keyed by unit id, rebuilt on every detail result.
     */
    private Map<String, List<NotifyStudent>> stuMaps = new HashMap<>();
    /**
     * One entry per distinct unit id, taken from a HashMap, so the order need not follow the
     * student list.
     */
    private List<UnitInfo> units = new ArrayList<>();
    /**
     * Cleared by onRefresh so a pull-to-refresh falls back to the first unit; kept by loadData so
     * the same unit is chosen again after grading.
     */
    private UnitInfo selectUnit;
    /**
     * Submitted students (state 2 or 3) of the selected unit.
     */
    private List<NotifyStudent> stu1s = new ArrayList<>();
    /**
     * Students of the selected unit in any other state.
     */
    private List<NotifyStudent> stu2s = new ArrayList<>();
    /**
     * Submitted students with excellence 1; always a subset of stu1s.
     */
    private List<NotifyStudent> stu3s = new ArrayList<>();
    /**
     * The adapter holds this very list, so it is cleared and refilled in place and then notified.
     */
    private List<NotifyStudent> students = new ArrayList<>();//基础数据
    private List<FileBean> files = new ArrayList<>();
    /**
     * Never cleared, so a unit reminded once keeps its button disabled after reloads within this
     * screen.
     */
    private final Set<String> remindedUnitIds = new HashSet<>();
    /**
     * Replaced by a newly inflated header each time a tab's list is shown.
     */
    View headView = null;//为小喇叭做准备


    @Override
    public int getLayoutRes() {
        return R.layout.homework_activity_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the adapters that initEvent attaches listeners to, and
        // the first request goes out last.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        rootView.setOnRefreshListener(this);
        rootView.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);
        // Adapter wraps the students list itself; later edits to that list reach the screen only
        // after notifyDataSetChanged.
        stuAdapter = new HomeworkStuAdapter(students);
        stuRecyclerView.setAdapter(stuAdapter);
        stuLlm = new LinearLayoutManager(activity);
        stuRecyclerView.setLayoutManager(stuLlm);
        //空布局
        initEmptyView();
        //文件
        fileAdapter = new NoticeFileAdapter(files);
        // Grid of 4 spans: view type 1 takes one span so four such items share a row, every other
        // type fills a whole row. For example five images and one document lay out as rows of 4,
        // 1, then the document alone.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1 != fileAdapter.getItemViewType(position) ? 4 : 1;
            }
        });
        fileRv.setAdapter(fileAdapter);
        fileRv.setLayoutManager(gridLayoutManager);
    }

    private void initEvent() {
        titleView.setLeftClick((view) -> {
            onBackPressed();
        });
        titleView.setRightClick((view) -> {
            // onShare is passed as a callback to NetworkUtils.isNetworkAvailable instead of being
            // called directly.
            NetworkUtils.isNetworkAvailable(activity, () -> onShare());
        });
        emptyIv.setOnClickListener((view) -> {
            onRefresh();
        });
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean fileBean = (FileBean) adapter.getItem(position);
            if (fileBean == null) {
                return;
            }
            // The view type picks the action by the key below; any other type does nothing.
            int type = adapter.getItemViewType(position);
            // 1 图片 2 音频 3 文档 4 视频
            switch (type) {
                case 1:
                    gotoImagePreview(position, files);
                    break;

                case 2:
                    gotoAudioPlay(position, fileBean, fileAdapter);
                    break;

                case 3:
                    gotoDocPreview(position, fileBean);
                    break;

                case 4:
                    gotoVideoPlay(position, fileBean);
                    break;
            }
        });
        stuAdapter.setOnItemClickListener((adapter, view, position) -> {
            NotifyStudent stu = (NotifyStudent) adapter.getItem(position);
            if(stu !=null){
                // Students open the grading screen only when the homework needs confirmation and
                // the student's state is 2 or 3.
                if (mHomework!=null && mHomework.getConfirmFlag() == 1) {
                    int state = stu.getState();
                    Intent intent = null;
                    if (state == 2 || state == 3) {
                        intent = new Intent(activity, HomeworkContentActivity.class);
                        intent.putExtra("workId", mHomework.getWorkId());
                        ArrayList<NotifyStudent> l = new ArrayList<>();
                        if (state == 2) {
                            // Takes the state-2 students from the clicked position to the end of
                            // the shown tab's list, so the next screen can step through the
                            // remaining ones in order.
                            for (int i = position; i < students.size(); i++) {
                                NotifyStudent n = students.get(i);
                                if (n.getState() == 2) {
                                    l.add(n);
                                }
                            }
                            // Keeps the list from ever being empty, so at least the tapped student
                            // is sent.
                            if(l.size() == 0){
                                l.add(stu);
                            }
                            intent.putExtra("students", l);
                            // The result comes back to onActivityResult under RESULT_TCH_CORRECT.
                            startActivityForResult(intent, RESULT_TCH_CORRECT);
                        }else if (state == 3){
                            // A state-3 student is opened on their own, with no others to step
                            // through.
                            l.add(stu);
                            intent.putExtra("students", l);
                            startActivityForResult(intent, RESULT_TCH_CORRECT);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        workId = getIntent().getStringExtra("workId");
        onRefresh();
    }

    @OnClick({R.id.class_unit_layout, R.id.remind_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_unit_layout://班级选择
                // Units exist only after a detail with students has been shown.
                if (units.size() > 0) {
                    showChooseUnit();
                }
                break;

            case R.id.remind_btn:
                // Needs a loaded detail and a chosen unit; the reminder covers only the selected
                // unit.
                if (mHomework != null && selectUnit !=null){
                    mPresenter.homeworkReminderRequest(workId, selectUnit.getUnitId());
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void onShare() {
        if (mHomework != null) {
            //分享
            ShareDialog dialog = new ShareDialog();
            NotifyShare share = new NotifyShare();
            // Share content is built from the detail currently shown.
            dialog.setData(share.shareHomeworkDetail(this.mHomework));
            dialog.show(getSupportFragmentManager(), "share_homework_detail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == RESULT_TCH_CORRECT){
            //老师批改后重新获取数据
            boolean isRefresh = data.getBooleanExtra("isRefresh",false);
            if(isRefresh){
                // loadData rather than onRefresh keeps selectUnit, so the same class is shown
                // again after grading.
                loadData();
            }
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // After the base handling, stops the pull-to-refresh spinner.
        rootView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // With no selection, homeworkUnitData falls back to the first unit.
        selectUnit = null;
        loadData();
    }

    private void loadData() {
        mPresenter.homeworkDetailRequest(workId);
    }

    @Override
    public void resultHomeworkRemind(boolean success, String msg) {
        showToastMsg(msg);
        // The button is disabled only on success; on failure it can be tapped again.
        if(success){//一键催办成功后 不可再次点击
            if (selectUnit != null) {
                // Recorded so chooseUnit keeps the button disabled when this unit is chosen again
                // or reloaded.
                remindedUnitIds.add(selectUnit.getUnitId());
            }
            remindBtn.setEnabled(false);
        }
    }

    @Override
    public void resultHomeworkDetail(Homework homework) {
        // Base handling runs first, then the screen is filled from the same object.
        super.resultHomeworkDetail(homework);
        initHomeworkDetail(homework);
    }

    private void initHomeworkDetail(Homework homework){
        this.mHomework = homework;
        // Showing content also hides the error layout that onErrorView may have shown.
        rootView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        titleTv.setText(homework.getName());//标题
        nameTv.setText(homework.getSignature());
        String t = TimeUtil.messageMainShowDate(homework.getCreatedate());
        timeTv.setText(t);
        //内容
        if (!TextUtils.isEmpty(homework.getContent().trim())) {
            contentTv.setText(homework.getContent());
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        //附件
        if(homework.getAttachfile() == 1 && homework.getFiles().size() > 0){
            initFile(homework.getFiles());
            fileRv.setVisibility(View.VISIBLE);
        }else{
            fileRv.setVisibility(View.GONE);
        }
        // Content is collapsible above 180 dp, with expandLayout as its toggle; this is set again
        // on each detail.
        expandContentLayout.setIsExpand(true);
        expandContentLayout.bindExpandButton(expandLayout);
        expandContentLayout.setLimitHeight(DimenUtils.dp2px(180));
        //数据源
        if (homework.getStuList().size() > 0) {
            classLayout.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(homework.getConfirmFlag() == 1 ? View.VISIBLE : View.GONE);
            doneTitle.setText(homework.getConfirmFlag() == 1 ? "作业报告" : "发送对象");
            //班级
            homeworkUnitData(homework.getStuList());
        } else {
            classLayout.setVisibility(View.GONE);
        }
    }

    private void homeworkUnitData(List<NotifyStudent> data) {
        // Keyed by unit id, so a later student of the same unit overwrites the entry and each unit
        // appears once.
        Map<String, UnitInfo> unitMaps = new HashMap<>();
        units.clear();
        stuMaps.clear();
        for (NotifyStudent bean : data) {
            UnitInfo unit = new UnitInfo();
            unit.setUnitId(bean.getUnitId());
            unit.setUnitName(bean.getUnitName());
            unitMaps.put(bean.getUnitId(), unit);
            // Students keep their incoming order within each unit.
            List<NotifyStudent> stus = stuMaps.get(bean.getUnitId());
            if (stus == null) {
                stus = new ArrayList<>();
                stuMaps.put(bean.getUnitId(), stus);
            }
            stus.add(bean);
        }
        units.addAll(unitMaps.values());
        // Defaults to the first unit; if the previous unit's id is still present it is found and
        // chosen again, e.g. a match at index 2 gives pos 2.
        int pos = 0;
        //选定的班级
        if (this.selectUnit != null) {
            for (int i = 0; i < units.size(); i++) {
                if (units.get(i).getUnitId().equals(selectUnit.getUnitId())) {
                    pos = i;
                    break;
                }
            }
        }
        // units is non-empty here because this runs only when the student list has items.
        chooseUnit(pos);
    }

    private void chooseUnit(int pos) {
        this.selectUnit = units.get(pos);
        // The button is enabled unless this unit was already reminded successfully.
        remindBtn.setEnabled(!remindedUnitIds.contains(selectUnit.getUnitId()));
        classUnitName.setText(selectUnit.getUnitName());
        List<NotifyStudent> stus = stuMaps.get(selectUnit.getUnitId());
        // Without confirmation the unit's students are listed flat, with no tabs and no split by
        // state.
        if(mHomework.getConfirmFlag() != 1){
            students.clear();
            students.addAll(stus);
            stuAdapter.isConfrim(false);
            stuAdapter.notifyDataSetChanged();
            return;
        }
        stu1s.clear();
        stu2s.clear();
        stu3s.clear();
        // Example: states 2, 3, 1, 0 with excellence 1 on the state-3 student give 2 submitted, 2
        // not submitted and 1 excellent.
        for (NotifyStudent s : stus) {
            int state = s.getState();
            if (state == 3 || state == 2) {// 已交
                stu1s.add(s);
                if (s.getExcellence() == 1) {
                    stu3s.add(s);
                }
            } else {
                stu2s.add(s);
            }
        }
        // The three counts become the tab titles, and the lists fill the tabs.
        initTablayout(stu1s.size(), stu2s.size(), stu3s.size());
    }

    private void initStudentCommit(int index) {
        students.clear();
        // Hidden by default; only the not-submitted tab with at least one student shows it.
        remindBtn.setVisibility(View.GONE);
        // A new header is inflated and set on the adapter each time a tab is shown.
        headView = getHeaderView();
        stuAdapter.setHeaderView(headView);
        if (index == 0) {
            students.addAll(stu1s);
            headView.setVisibility(View.GONE);
        } else if (index == 1) {
            students.addAll(stu2s);
            remindBtn.setVisibility(students.size() > 0 ? View.VISIBLE : View.GONE);
            headView.setVisibility(View.GONE);
        } else {
            students.addAll(stu3s);
            //点击一次小喇叭，再也不出来
            int goodHomeworkStart = (int) SharePrefUtil.getInstance().get("goodHomework", 0);
            int startVisibility = goodHomeworkStart == 0 ? View.VISIBLE : View.GONE;
            headView.setVisibility(startVisibility);
        }
        // The excellent mode is on only for the third tab, index 2.
        stuAdapter.isGood(index != 0 && index != 1);
        stuAdapter.isConfrim(true);
        stuAdapter.notifyDataSetChanged();
    }

    private void initTablayout(int size1, int size2, int size3) {
        // Tabs are rebuilt on every unit choice so their titles carry fresh counts.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(String.format("已交(%s)", size1)));
        tabLayout.addTab(tabLayout.newTab().setText(String.format("未交(%s)", size2)));
        tabLayout.addTab(tabLayout.newTab().setText(String.format("优秀(%s)", size3)));
        // Drops the previous listener so one tab change does not run initStudentCommit more than
        // once.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                initStudentCommit(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //默认第一次
        tabLayout.getTabAt(0).select();
        initStudentCommit(0);

        tablayoutDiv();
    }

    private void tablayoutDiv() {
        // The first child of a TabLayout is the strip holding the tab views; its dividers go
        // between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.xml_tab_divider_vertical_line));
        // LinearLayout divider padding is in pixels, not dp.
        linearLayout.setDividerPadding(38);
    }


    /**
     * Puts file type 1 first, then the rest, each group keeping its order: doc, image, video,
     * image becomes image, image, doc, video.
     */
    protected void initFile(List<FileBean> data) {
        List<FileBean> c = new ArrayList<>();
        List<FileBean> cs = new ArrayList<>();
        for (FileBean f : data) {
            if (f.getFileType() == 1) {
                c.add(f);
            } else {
                cs.add(f);
            }
        }
        files.clear();
        files.addAll(c);
        files.addAll(cs);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorView(int code, String message) {
        super.onErrorView(code, message);
        // Only codes above 100 swap the screen for the network error image; other codes get just
        // the base handling.
        if(code > 100){ // 网络不通
            emptyIv.setImageResource(R.mipmap.network_error_image);
            emptyLayout.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Later loads rely on the swipe spinner, so the base loading view appears only before the
        // first detail.
        if(mHomework ==null){
            super.showLoading();
        }
    }

    private void showChooseUnit() {
        //班级选择
        NotifyDetailChooseUnitDialog dialog = new NotifyDetailChooseUnitDialog();
        // The dialog lists the same units list, so the position it returns indexes units directly
        // in chooseUnit.
        dialog.setItemData(units);
        dialog.setUnitId(selectUnit.getUnitId());
        dialog.setShowBottomEnable(true);
        dialog.setOutCancel(true);
        dialog.setItemClickListener((pos, unit) -> {
            chooseUnit(pos);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "homework_detail_choose_unit");
    }

    private void initEmptyView() {
        ItemEmptyViewTop emptyTop = new ItemEmptyViewTop(activity);
        emptyTop.setRootBackground(UiUtils.getColor(R.color.gray_bg));
        // Footer shown below the student list.
        emptyTop.setText("~已到底~");
        stuAdapter.setFooterView(emptyTop);
    }

    @Override
    public void onStartTask(String taskId) {
        //获取到taskId的时候会调用
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String taskId, long process) {
        //下载进度的监听
        for(FileBean bean : files){
            if(bean.getFileId().equals(taskId)){
                bean.setProgress((int) process);
                fileAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(String taskId) {
        //下载成功调用
        for(FileBean bean : files){
            if(bean.getFileId().equals(taskId)){
                // Progress goes back to 0 once the download ends.
                bean.setProgress(0);
                fileAdapter.notifyDataSetChanged();
                break;
            }
        }
        // The message depends on whether the file exists at the download path built from the name
        // kept in taskIdMap.
        String path = FileUtil.fileDownloadPath(taskIdMap.get(taskId).getFileName());
        if(new File(path).exists()){
            showToastMsg("下载完成!");
        }else{
            showToastMsg("下载失败!");
        }
    }

    @Override
    public void onError(String taskId) {
        //下载失败调用
        showToastMsg("下载失败!");
    }

    @Override
    public void onStopTask(String taskId) {

    }

    // 小喇叭提示
    private View getHeaderView(){
        // Inflated without a parent; the adapter places it as the header.
        View headerView = getLayoutInflater().inflate(R.layout.homework_detail_good_header,null);
        LinearLayout hintLy = (LinearLayout) headerView.findViewById(R.id.hint_ly);
        ImageButton closeImageBtn = (ImageButton) headerView.findViewById(R.id.close_image_btn);
        hintLy.setOnClickListener((view) -> {
            gotoWebActivity();
        });
        closeImageBtn.setOnClickListener((view) -> {
            closeHintLy();
        });
        return headerView;
    }

    private void closeHintLy(){
        // Stores 1 so later visits to the excellent tab keep the tip hidden.
        SharePrefUtil.getInstance().put("goodHomework",1);
        headView.setVisibility(View.GONE);
    }
    private void gotoWebActivity(){
        Intent intent = new Intent(this, NormalWebActivity.class);
        intent.putExtra("title","如何评选优秀作业");
        String url = "https://app.example/help/detail.do?helpId=41";
        // The help address is passed through UrlUtils.toLoginUrl before NormalWebActivity opens it
        // under the given title.
        String endUrl = UrlUtils.toLoginUrl(url);
        intent.putExtra("url",endUrl);
        startActivity(intent);
    }

}
