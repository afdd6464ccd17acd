/*
 * Shows one sent notice and who received it. onCreateActivity wires the attachment grid, the
 * recipient tabs and their click handlers, then asks the presenter for the detail. The presenter
 * answers through resultNoticeDetail, which orders the attachments, groups recipients by class
 * into teacherMap and unitList, and shows the first class through showUnit. The teachers list is
 * shared with teacherAdapter and with each grid adapter, so tab switches and class changes refill
 * it in place instead of replacing it. Download callbacks find an attachment by its id and update
 * its progress in files.
 */
package cn.telbevo.pstch.ui.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;
import cn.telbevo.pstch.ui.notice.adapter.NotifyDetailTeacherAdapter;
import cn.telbevo.pstch.ui.notice.adapter.NotifyDetailTeacherGridAdapter;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.base.HomeworkBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.bean.NotifyTeacher;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NotifyDetailChooseUnitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 校务通知详情 (发件箱): the detail of a school notice sent to teachers, like NoticeDetailActivity
 * for parents. Extras "msgId" and "status". Recipients are grouped per class; with confirmFlag 1 the
 * 已读/未读 tabs split them (teacher status 1 is unread) and the unread of a class can be reminded.
 * Attachments open through the helpers of HomeworkBaseActivity.
 */
@CreatePresenter(presenter = NoticePresenter.class)
public class SchoolNoticeDetailActivity extends HomeworkBaseActivity implements INoticeView {

    @PresenterVariable
    NoticePresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.teacher_name_time_text)
    TextView teacherNameTime;
    @BindView(R.id.notice_content_text)
    TextView noticeContent;
    @BindView(R.id.notify_detail_enclosure_title)
    TextView enclosureTitle;
    @BindView(R.id.notify_detail_enclosure_recycle)
    RecyclerView enclosureRecycle;
    @BindView(R.id.notice_student_feedback_layout)
    LinearLayout noticeFeedbackLayout;
    @BindView(R.id.class_unit_name)
    TextView classUnitName;
    @BindView(R.id.class_unit_layout)
    RelativeLayout classUnitLayout;
    @BindView(R.id.notice_detail_reminder_layout)
    RelativeLayout reminderLayout;
    @BindView(R.id.notice_student_number)
    TextView studentNumber;
    @BindView(R.id.notice_student_number_reminder)
    TextView reminder;
    @BindView(R.id.notify_detial_indicator)
    TabLayout indicator;
    @BindView(R.id.notice_student_recycle)
    RecyclerView studentRecycle;

    /**
     * Notice id from the intent; it is sent again with the reminder request.
     */
    private String msgId;
    private List<FileBean> files = new ArrayList<>();
    private NoticeFileAdapter fileAdapter;
    /**
     * Recipients per class, keyed by unit id; a HashMap keeps no order, so unitList records the
     * classes in the order they first appear.
     */
    private HashMap<String, List<NotifyTeacher>> teacherMap = new HashMap<>();
    private List<UnitInfo> unitList = new ArrayList<>();
    /**
     * Unit id of the class now shown; only showUnit sets it, and the reminder request sends it so
     * the reminder targets that class.
     */
    private String unitId;
    /**
     * Copied from each detail result; the value 1 switches showUnit to the read/unread tab view.
     */
    private int confirmFlag;
    /**
     * The teachers shown: the whole class, or its read (tab 0) or unread (tab 1) part.
     */
    private List<NotifyTeacher> teachers = new ArrayList<>();
    /**
     * Rebuilt by showUnit for each class; selecting a tab copies one of these into teachers.
     */
    private List<NotifyTeacher> readList = new ArrayList<>();
    private List<NotifyTeacher> unreadList = new ArrayList<>();
    private NotifyDetailTeacherAdapter teacherAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_notice_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        msgId = getIntent().getStringExtra("msgId");
        titleView.setTitleText("通知详情");
        titleView.setLeftClick(v -> onBackPressed());
        noticeContent.setOnLongClickListener(v -> {
            copyTextDialog(activity, noticeContent.getText().toString());
            return true;
        });

        fileAdapter = new NoticeFileAdapter(files);
        // Four columns; the span lookup decides how many columns each attachment takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 图片占一格，其它附件占满一行
                return 1 == fileAdapter.getItemViewType(position) ? 1 : 4;
            }
        });
        enclosureRecycle.setLayoutManager(gridLayoutManager);
        enclosureRecycle.setAdapter(fileAdapter);
        // Nested scrolling is turned off for both lists, so they do not join a scrolling parent's
        // nested scroll.
        enclosureRecycle.setNestedScrollingEnabled(false);
        studentRecycle.setNestedScrollingEnabled(false);
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Images come first in files, so an adapter position is the same index in this list.
            FileBean fileBean = files.get(position);
            // 1 图片 2 音频 3 文档 4 视频
            switch (adapter.getItemViewType(position)) {
                // A view type other than 1 to 4 matches no case, and the tap does nothing.
                case 1:
                    // The image preview receives the whole list along with the tapped position.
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

        // teacherAdapter holds the teachers list itself; every refill below edits that same list
        // and then notifies.
        teacherAdapter = new NotifyDetailTeacherAdapter(teachers);
        indicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                teachers.clear();
                // Tab 0 is the read tab and tab 1 the unread tab, matching the order in which
                // showUnit adds them.
                teachers.addAll(tab.getPosition() == 0 ? readList : unreadList);
                teacherAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The status extra defaults to 0 when it is absent and goes to the presenter unchanged.
        presenter.notifyDetailRequest(msgId, getIntent().getIntExtra("status", 0));
    }

    @Override
    public void resultNoticeDetail(NotifyDetail detail) {
        // Signature, four spaces, then the send time formatted by TimeUtil.
        teacherNameTime.setText(detail.getSignature() + "    "
                + TimeUtil.getTimeFormt(detail.getSenddate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));
        noticeContent.setText(detail.getContent());
        // Empty or null content hides the text view.
        noticeContent.setVisibility(TextUtils.isEmpty(detail.getContent()) ? View.GONE : View.VISIBLE);

        // Images first, then the other attachments, each in the server's order.
        files.clear();
        // For example, server types 3,1,2,1 give files 1,1,3,2: the two images in their order,
        // then the document and the audio.
        List<FileBean> others = new ArrayList<>();
        for (FileBean bean : detail.getFiles()) {
            (bean.getFileType() == 1 ? files : others).add(bean);
        }
        files.addAll(others);
        fileAdapter.notifyDataSetChanged();
        // The attachment title shows only when at least one file came back.
        enclosureTitle.setVisibility(files.size() > 0 ? View.VISIBLE : View.GONE);

        confirmFlag = detail.getConfirmFlag();
        // Recipients are regrouped from scratch on every detail result, so classes from an earlier
        // response do not remain.
        teacherMap.clear();
        unitList.clear();
        // A null destTeachers leaves no classes, so showUnit is not called and the recipient views
        // keep their earlier state.
        if (detail.getDestTeachers() != null) {
            for (NotifyTeacher teacher : detail.getDestTeachers()) {
                List<NotifyTeacher> list = teacherMap.get(teacher.getUnitId());
                // The first teacher of a class creates its list and its UnitInfo, so each class
                // appears once in unitList, in first-seen order.
                if (list == null) {
                    list = new ArrayList<>();
                    teacherMap.put(teacher.getUnitId(), list);
                    UnitInfo info = new UnitInfo();
                    info.setUnitId(teacher.getUnitId());
                    info.setUnitName(teacher.getUnitName());
                    unitList.add(info);
                }
                list.add(teacher);
            }
        }
        if (unitList.size() > 0) {
            // The first class is shown by default.
            showUnit(unitList.get(0));
        }
    }

    /**
     * Shows one class's teachers: with confirmFlag 1 as a list under the 已读/未读 tabs, which opens
     * on 未读, otherwise as a grid with the total.
     */
    private void showUnit(UnitInfo unit) {
        unitId = unit.getUnitId();
        classUnitName.setText(unit.getUnitName());
        // Every UnitInfo that resultNoticeDetail puts in unitList has a matching list in
        // teacherMap.
        List<NotifyTeacher> all = teacherMap.get(unitId);
        // teachers is emptied first in both branches; in the tab branch, selecting a tab refills
        // it.
        teachers.clear();
        if (confirmFlag == 1) {
            noticeFeedbackLayout.setVisibility(View.VISIBLE);
            readList.clear();
            unreadList.clear();
            // Status 1 counts as unread, and any other status as read.
            for (NotifyTeacher teacher : all) {
                (teacher.getStatus() == 1 ? unreadList : readList).add(teacher);
            }
            if (unreadList.size() > 0) {
                // Up to four names, e.g. "A,B,C,D等6人未读通知" or "A,B3人未读通知".
                List<String> names = new ArrayList<>();
                for (int i = 0; i < unreadList.size() && i < 4; i++) {
                    names.add(unreadList.get(i).getTeaName());
                }
                studentNumber.setText(TextUtils.join(",", names) + (unreadList.size() > 4 ? "等" : "")
                        + unreadList.size() + "人未读通知");
                reminder.setVisibility(View.VISIBLE);
            } else {
                // When nobody is unread, the line shows the total instead and the remind button is
                // hidden.
                studentNumber.setText("总计发送" + all.size() + "人");
                reminder.setVisibility(View.GONE);
            }
            // The list layout and teacherAdapter are set again each time, because the other branch
            // may have installed the grid.
            studentRecycle.setLayoutManager(new LinearLayoutManager(activity));
            studentRecycle.setAdapter(teacherAdapter);
            // Old tabs are removed so that switching classes does not stack tabs; the counts are
            // rebuilt for this class.
            indicator.removeAllTabs();
            // Adding the selected tab fires onTabSelected, which fills the list.
            indicator.addTab(indicator.newTab().setText("已读（" + readList.size() + "）"), false);
            // Adding the unread tab as selected makes every class open on its unread teachers,
            // even when that tab is empty.
            indicator.addTab(indicator.newTab().setText("未读（" + unreadList.size() + "）"), true);
        } else {
            noticeFeedbackLayout.setVisibility(View.GONE);
            reminder.setVisibility(View.GONE);
            studentNumber.setText("总计发送" + all.size() + "人");
            // Without confirmation, everyone appears in one four-column grid with a new grid
            // adapter.
            teachers.addAll(all);
            studentRecycle.setLayoutManager(new GridLayoutManager(activity, 4));
            studentRecycle.setAdapter(new NotifyDetailTeacherGridAdapter(teachers));
        }
    }

    @OnClick({R.id.class_unit_name, R.id.notice_student_number_reminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_unit_name:
                // With no classes loaded, the tap does nothing.
                if (unitList.size() > 0) {
                    NotifyDetailChooseUnitDialog dialog = new NotifyDetailChooseUnitDialog();
                    // The dialog is told the current class; picking a class redraws it through
                    // showUnit, then the dialog closes.
                    dialog.setUnitId(unitId);
                    dialog.setItemData(unitList);
                    dialog.setShowBottomEnable(true);
                    dialog.setOutCancel(true);
                    dialog.setItemClickListener((position, info) -> {
                        showUnit(info);
                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(), "notify_detail_choose_unit");
                }
                break;
            case R.id.notice_student_number_reminder://提醒未读老师
                presenter.notifyReminderRequest(msgId, unitId);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any attachment audio is stopped before the activity finishes.
        stopAudioPlay();
        finish();
    }

    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    @Override
    public void onProgress(String taskId, long progress) {
        // Progress arrives as a long and is narrowed to int for the FileBean.
        setFileProgress(taskId, (int) progress);
    }

    @Override
    public void onSuccess(String taskId) {
        // Success and failure both reset the progress to 0, besides showing the toast.
        setFileProgress(taskId, 0);
        showToastMsg("下载完成!");
    }

    @Override
    public void onError(String taskId) {
        setFileProgress(taskId, 0);
        showToastMsg("下载失败!");
    }

    @Override
    public void onStopTask(String taskId) {
    }

    /**
     * The download task id is the file id.
     */
    private void setFileProgress(String taskId, int progress) {
        // The first file whose id equals the task id gets the progress, and the whole adapter is
        // redrawn; an unknown id changes nothing.
        for (FileBean bean : files) {
            if (bean.getFileId().equals(taskId)) {
                bean.setProgress(progress);
                fileAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void resultNoticeList(int sendNum, List<Notice> data, boolean isFirstPage) {
    }

    @Override
    public void resultNoticeReminder(Data data) {
    }
}
