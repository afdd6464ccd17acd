/*
 * Activity screen for composing and sending a homework notice. It has a recipient picker, a title
 * prefilled with today's date, the inherited content field and attachments, an optional scheduled
 * time and a feedback checkbox. Recipients come back from the student picker as units, which
 * initSendStudent flattens into chips in a horizontal list; deleting a chip clears marks and
 * rebuilds that list. onSendHomework validates the form and passes a CreateNotifyTask to the
 * presenter. The isSending flag, set there and cleared in resultCreateNotice, blocks a second send
 * and turns back presses into a confirm dialog. Unsent content is saved as a draft on destroy and
 * restored on create.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.InputFilterUtil;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.contacts.StudentChooseActivity;
import cn.telbevo.pstch.ui.contacts.adapter.ContactsResultAdapter;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.notify.base.NotifySendBaseActivity;
import cn.telbevo.pstch.ui.notify.http.CreateNotifyTask;
import cn.telbevo.pstch.ui.notify.mvp.INotifyView;
import cn.telbevo.pstch.ui.notify.mvp.NotifyPresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.util.timepicker.TimePickerUtil;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.layoutmanager.FullyLinearLayoutManager;
import cn.telbevo.pstch.view.popupwindow.GuidePopupwindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@CreatePresenter(presenter = NotifyPresenter.class)
public class SendHomeWorkActivity extends NotifySendBaseActivity implements INotifyView {
    @PresenterVariable
    NotifyPresenter mPresenter;

    @BindView(R.id.goal_layout)
    LinearLayout goalLayout;
    @BindView(R.id.goal_text)
    TextView goalText;
    @BindView(R.id.goal_rv)
    RecyclerView goalRv;
    @BindView(R.id.send_goal_layout)
    RelativeLayout sendGoalLayout;
    @BindView(R.id.hw_name_ed)
    EditText hwNameEd;
    @BindView(R.id.feedback_ch)
    CheckBox feedbackCh;
    @BindView(R.id.timing_text)
    TextView timingText;
    @BindView(R.id.timing_layout)
    RelativeLayout timingLayout;
    @BindView(R.id.help_btn)
    TextView helpBtn;

    /**
     * Request code for the student picker, matched in onActivityResult.
     */
    private final int RESULT_CHOOSE_STU = 0;
    private final int MAX_LENGTH = 400;
    /**
     * stuList holds the whole unit tree from the picker, marked or not, and is sent with the task
     * and passed back to the picker. parents holds only the marked units and students shown as
     * chips, mixing Unit and Student objects, hence its raw type.
     */
    private ArrayList<Unit> stuList = new ArrayList<>();
    private List parents = new ArrayList();
    private ContactsResultAdapter parentAdapter;
    private String selectSchool;
    /**
     * Formatted scheduled send time; it stays null until a valid time is picked in tiningChoose.
     */
    String timingTime;
    private boolean isSending = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_send_homework;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        initView();
        initData();
        initEvent();
        showGuideView();
    }

    private void initView() {
        initRecyclerView();
        // The base class's CONTENT_MAX_LENGTH is overridden before the filter and the counter text
        // are built from it, so both use 400.
        CONTENT_MAX_LENGTH = MAX_LENGTH;
        contentEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(CONTENT_MAX_LENGTH), emojiFilter});
        contentEd.setHint("请输入作业内容");
        contentNumTv.setText("0/" + CONTENT_MAX_LENGTH);
        hwNameEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(20), emojiFilter});
        // A draft saved by onDestroy is restored once, and the stored value is then cleared so it
        // is not restored again.
        String content = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.NOTIFY_CONTENT_HOMEWORK, "");
        if (!TextUtils.isEmpty(content)) {
            contentEd.setText(content);
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.NOTIFY_CONTENT_HOMEWORK, "");
        }
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> onSendHomework());
        // A child click on a chip removes that unit or student from the selection.
        parentAdapter.setOnItemChildClickListener((adapter, view, position) -> deleteSendStudent(adapter.getItem(position)));
        hwNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast fires when the text reaches exactly 20 characters, the same count
                // given to this field's input filter.
                if (s.toString().length() == 20) {
                    showToastMsg("作业名称最多只允许输入20个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        setMaxFileCount(9);
        setMultiAudio(true);
        signatureLayout.setVisibility(View.GONE);
        // The default title is today's date and weekday, built by comDateTitle.
        hwNameEd.setText(comDateTitle());
    }

    private void initRecyclerView() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(activity);
        parentAdapter = new ContactsResultAdapter(parents);
        goalRv.setLayoutManager(manager);
        goalRv.setHasFixedSize(true);
        parentAdapter.setShowDel(true);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goalRv.setAdapter(parentAdapter);
    }

    @OnClick({R.id.send_goal_layout, R.id.timing_layout, R.id.help_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_goal_layout:
                gotoStuContacts();
                break;
            case R.id.timing_layout:
                tiningChoose();
                break;
            case R.id.help_btn:
                gotoHelp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == RESULT_CHOOSE_STU) {
            // The chosen organisation id is reused when the picker is reopened and as the task's
            // org id.
            selectSchool = data.getStringExtra("orgId");
            ArrayList<Unit> units = (ArrayList<Unit>) data.getSerializableExtra("units");
            initSendStudent(units);
        }
    }

    private void gotoHelp() {
        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("title", "如何发作业");
        intent.putExtra("url", "https://app.example/help/homework.do");
        startActivity(intent);
    }

    private void onSendHomework() {
        // While a send is in flight, further taps on the title bar's right button are ignored.
        if (isSending) {
            return;
        }
        String content = contentEd.getText().toString();
        String hwName = hwNameEd.getText().toString();
        // Checks run in this order and stop at the first failure: recipients, a non-empty name, a
        // name of at least four characters, then non-blank content or at least one attachment. For
        // example, a three-character name fails on the third check even if content is present.
        if (parents.size() == 0) {
            showToastMsg("请选择作业接收人");
            return;
        }
        if (TextUtils.isEmpty(hwName)) {
            showToastMsg("请输入作业名称");
            return;
        }
        if (hwName.length() < 4) {
            showToastMsg("作业名称不能少于4个字");
            return;
        }
        if (TextUtils.isEmpty(content.trim()) && files.size() == 0) {
            showToastMsg("请输入作业内容或选择附件");
            return;
        }
        // Attachments go into a new list, so the task does not hold the base class's live list.
        List<FileBean> fileList = new ArrayList<>();
        fileList.addAll(files);
        CreateNotifyTask task = CreateNotifyTask.getInstance(activity)
                .setNotifyType(1)
                .setSendUserId(SharePrefUtil.getInstance().getUserId())
                .setOrgId(selectSchool)
                .setName(hwName)
                .setContent(content)
                .setSenddate(timingTime)
                .setConfirmFlag(feedbackCh.isChecked() ? 1 : 0)
                .setFiles(fileList)
                .setStudents(stuList);
        // The flag is set only after every check passes, so a failed validation never blocks later
        // sends or the back button.
        isSending = true;
        mPresenter.createNotifyMsg(task);
    }


    private void initSendStudent(ArrayList<Unit> units) {
        // A null or empty result returns early and keeps the previous chips instead of clearing
        // them.
        if (units == null || (units.size() == 0)) {
            return;
        }
        parents.clear();
        stuList.clear();
        stuList.addAll(units);
        for (Unit unit : units) {
            List<Student> studentList = unit.getStuList();
            // A unit marked as a whole becomes one chip and its students are not listed; otherwise
            // each marked student in it becomes its own chip. For example, unit A marked plus unit
            // B unmarked with s1 marked and s2 not gives chips A and s1.
            if (unit.getIsMark() == 1) {
                parents.add(unit);
            } else {
                if (studentList != null && studentList.size() > 0) {
                    for (Student student : studentList) {
                        if (student.getIsMark() == 1) {
                            parents.add(student);
                        }
                    }
                }
            }
        }
        selectParent();
    }

    private void selectParent() {
        // The chip list is shown when there is at least one recipient, and the placeholder text
        // when there is none.
        parentAdapter.notifyDataSetChanged();
        if (parents.size() > 0) {
            goalText.setVisibility(View.GONE);
            goalRv.setVisibility(View.VISIBLE);
        } else {
            goalText.setVisibility(View.VISIBLE);
            goalRv.setVisibility(View.GONE);
        }
    }

    private void deleteSendStudent(Object object) {
        if (object == null) {
            return;
        }
        // The copy is needed because initSendStudent clears stuList before refilling it from its
        // argument, so passing stuList itself would empty it. The Unit objects are shared, so
        // marks cleared below also change the entries in stuList.
        ArrayList<Unit> unitList = new ArrayList<>();
        unitList.addAll(this.stuList);
        if (object instanceof Unit) {
            Unit unit = (Unit) object;
            for (Unit mUnit : unitList) {
                // Removing a unit chip unmarks the unit and every student under it; units are
                // matched by id and the search stops at the first match.
                if (mUnit.getUnitId().equals(unit.getUnitId())) {
                    mUnit.setIsMark(0);
                    List<Student> studentList = mUnit.getStuList();
                    if (studentList != null && studentList.size() > 0) {
                        for (Student student : mUnit.getStuList()) {
                            student.setIsMark(0);
                        }
                    }
                    break;
                }
            }
        } else if (object instanceof Student) {
            Student student = (Student) object;
            unitLoop:
            for (Unit unit : unitList) {
                List<Student> studentList = unit.getStuList();
                // Only units that are not marked as a whole are searched, because a marked unit's
                // students never appear as separate chips. The labelled break stops at the first
                // student with a matching id.
                if ((studentList != null && studentList.size() > 0) && unit.getIsMark() == 0) {
                    for (Student mStudent : studentList) {
                        if (mStudent.getStuId().equals(student.getStuId())) {
                            mStudent.setIsMark(0);
                            break unitLoop;
                        }
                    }
                }
            }
        }
        // Rebuilding from the updated marks drops the removed chip; if it was the last one,
        // parents ends up empty and the placeholder returns.
        initSendStudent(unitList);
    }

    private void gotoStuContacts() {
        Intent intent = new Intent(activity, StudentChooseActivity.class);
        intent.putExtra("orgId", selectSchool);
        // The current unit tree, marks included, goes to the picker along with the organisation
        // id.
        intent.putExtra("units", stuList);
        startActivityForResult(intent, RESULT_CHOOSE_STU);
    }

    private void tiningChoose() {
        TimePickerUtil.getInstance().showNotifyTining(activity, date -> {
            //7-12.5 14-22
            if (!TimeUtil.isSendNotifyMaxDay(date, 30)) {
                showToastMsg("定时时间只能设定在30天内，请重新设置时间");
                return;
            }
            if (!TimeUtil.isSendNotifyMaxTime(date)) {
                showToastMsg("预定发送时间请设定在7:00-12:30和14:00-22:00之间，以免打扰他人休息！");
                return;
            }
            //设置发送时间
            timingTime = TimeUtil.getTimeFormt(date.getTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1);
            timingText.setText(timingTime);
        });
    }

    private String comDateTitle() {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        long ms = cal.getTimeInMillis();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives a 0-based
        // index into weekDays; a Wednesday gives 4 - 1 = 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return TimeUtil.getTimeFormt(ms, TimeUtil.MMDD_FORMAT2) + "(" + weekDays[w] + ")作业";
    }

    private void showLogoutDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("信息发送中, 退出当页面将停止发送, 确定要退出?");
        // The confirm action calls the superclass back handling directly, which skips this class's
        // override; that override would reopen the dialog while isSending is still true.
        dialog.setOnClickListener(v -> super.onBackPressed());
        dialog.show(getSupportFragmentManager(), "logout");
    }

    @Override
    public void resultCreateNotice(boolean isSuccess, String msg) {
        // The flag is cleared before onBackPressed so a successful send closes the screen instead
        // of showing the exit dialog. Clearing the content first keeps onDestroy from saving it as
        // a draft.
        isSending = false;
        if (isSuccess) {
            contentEd.setText("");
            onBackPressed();
        }
        showToastMsg(msg);
    }

    private void showGuideView() {
        // The guide shows only on the first visit; the flag is written before posting, so the
        // guide does not repeat even if the screen closes within the 500 ms delay.
        if (SharePrefUtil.getInstance().get("guide_send_homework", true)) {
            SharePrefUtil.getInstance().put("guide_send_homework", false);
            handler.postDelayed(() -> new GuidePopupwindow(activity)
                    .setContentText("超过160字或有附件时, 短信将不能全部展示, 需要家长登录APP查看.")
                    .showGuide(hwNameEd, 0, DimenUtils.dp2px(45)), 500);
        }
    }

    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        if (isSending) {
            showLogoutDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending guide callbacks are removed so the popup is not shown over a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        String content = contentEd.getText().toString();
        // Only non-blank content is saved as a draft; blank content leaves the stored value as it
        // is.
        if (!TextUtils.isEmpty(content.trim())) {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.NOTIFY_CONTENT_HOMEWORK, content);
        }
    }
}
