/*
 * Composes and submits a notice: the user types content, picks parent and teacher recipients
 * through chooser screens, and can set a scheduled time, a template and a feedback flag, and the
 * title bar's right button hands a CreateNoticeTask to NotifyPresenter. Each recipient side keeps
 * two lists: stuList/tchList hold the full Unit trees returned by the choosers and are what gets
 * sent, while parents/teachers hold the flattened chips shown in the adapters.
 * initSendStudent/initSendTeacher rebuild the chips from a tree, and the delete methods clear
 * marks in the tree and then rebuild. isSending blocks repeat sends and makes leaving ask for
 * confirmation until resultCreateNotice arrives. Non-blank unsent text is saved to preferences on
 * destroy and restored once on the next create.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.contacts.StudentChooseActivity;
import cn.telbevo.pstch.ui.contacts.TeacherChooseActivity;
import cn.telbevo.pstch.ui.contacts.adapter.ContactsResultAdapter;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.base.NotifySendBaseActivity;
import cn.telbevo.pstch.ui.notify.http.CreateNoticeTask;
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
import java.util.List;

@CreatePresenter(presenter = NotifyPresenter.class)
public class SendNoticeActivity extends NotifySendBaseActivity implements INotifyView {

    /**
     * Receives the CreateNoticeTask in onSendNotice; its answer comes back through
     * resultCreateNotice.
     */
    @PresenterVariable
    NotifyPresenter mPresenter;

    @BindView(R.id.feedback_ch)
    CheckBox feedbackCh;
    @BindView(R.id.help_btn)
    TextView helpBtn;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.parent_rv)
    RecyclerView parentRv;
    @BindView(R.id.parent_text)
    TextView parentText;
    @BindView(R.id.select_parent_layout)
    RelativeLayout selectParentLayout;
    @BindView(R.id.select_tch_layout)
    RelativeLayout selectTchLayout;
    @BindView(R.id.tch_layout)
    LinearLayout tchLayout;
    @BindView(R.id.tch_text)
    TextView tchText;
    @BindView(R.id.teacher_rv)
    RecyclerView teacherRv;
    @BindView(R.id.template_btn)
    TextView templateBtn;
    @BindView(R.id.timing_layout)
    RelativeLayout timingLayout;
    @BindView(R.id.timing_text)
    TextView timingText;

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult.
     */
    private final int RESULT_CHOOSE_STU = 0;

    private final int RESULT_CHOOSE_TCH = 2;

    private final int RESULT_TEMPLATE = 3;

    /**
     * Copied into the inherited CONTENT_MAX_LENGTH in initView, where it drives the length filter
     * and the counter text.
     */
    private final int MAX_LENGTH = 1000;

    /**
     * Full Unit tree from the parent chooser, including units left unmarked whose students may be
     * marked; it is sent as is and handed back to the chooser as "units".
     */
    private ArrayList<Unit> stuList = new ArrayList<>();

    private ArrayList<Unit> tchList = new ArrayList<>();

    /**
     * Raw list holding a mix of Unit and Student chips; it is given to parentAdapter once and only
     * changed in place, so clear/add followed by notifyDataSetChanged updates the display.
     */
    private List parents = new ArrayList<>();

    private List teachers = new ArrayList<>();

    private ContactsResultAdapter parentAdapter;

    private ContactsResultAdapter tchAdapter;

    /**
     * Set only from an incoming Notice; when present it wins over templateId as the send source.
     */
    private String msgId;

    /**
     * Org id from the most recent chooser result; it is sent as orgId and passed to both choosers.
     */
    private String selectSchool;

    /**
     * 定时时间
     */
    private String timingTime;

    /**
     * 模板ID
     */
    private String templateId;

    /**
     * 发送消息是否未完成, 退出时给予提醒
     */
    private boolean isSending = false;

    /**
     * Posts the delayed guide popups; pending posts are removed in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // initView must run before initEvent, because initRecyclerView creates the adapters that
        // initEvent attaches listeners to.
        initView();
        initData();
        initEvent();
        showGuideView();
    }

    private void initView() {
        initRecyclerView();

        //正文内容限制在1000字
        CONTENT_MAX_LENGTH = MAX_LENGTH;
        // setFilters replaces the whole filter array, so emojiFilter has to be listed again next
        // to the LengthFilter, which cuts input at 1000 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(CONTENT_MAX_LENGTH), emojiFilter};
        contentEd.setFilters(filters);
        contentEd.setHint("请输入通知内容");
        contentNumTv.setText("0/" + CONTENT_MAX_LENGTH);

        // Restores the draft that onDestroy saved and then empties the key, so a draft comes back
        // only once; initData runs afterwards and overwrites it when a Notice is passed in.
        String msg = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.NOTIFY_CONTENT_NOTICE, "");
        if (!TextUtils.isEmpty(msg)) {
            contentEd.setText(msg);
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.NOTIFY_CONTENT_NOTICE, "");
        }

        // The default signature is the logged-in teacher's name plus a fixed suffix; the user can
        // edit it through signatureLayout.
        signatureTv.setText(SharePrefUtil.getInstance().getTeacherName() + "老师");
    }

    private void initEvent() {
        // Back goes through onBackPressed so the confirmation while sending still applies.
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> onSendNotice());

        // A child click on a chip removes that recipient by clearing its mark in the tree.
        parentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            deleteSendStudent(item);
        });

        tchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            deleteSendTeacher(item);
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // When opened with a Notice, its content prefills the editor and its id is kept so the
        // send records it as the source.
        Notice notice = (Notice) intent.getSerializableExtra("notice");
        if (notice != null) {
            msgId = notice.getMsgId();
            contentEd.setText(notice.getContent());
        }
    }

    /**
     * 初始化发送对象列表
     */
    private void initRecyclerView() {
        // Horizontal strips of recipient chips, one layout manager per list.
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(activity);
        parentAdapter = new ContactsResultAdapter(parents);
        parentRv.setLayoutManager(mLayoutManager);
        parentRv.setHasFixedSize(true);
        parentAdapter.setShowDel(true);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        parentRv.setAdapter(parentAdapter);

        FullyLinearLayoutManager teacherLayoutManager = new FullyLinearLayoutManager(activity);
        tchAdapter = new ContactsResultAdapter(teachers);
        teacherRv.setLayoutManager(teacherLayoutManager);
        teacherRv.setHasFixedSize(true);
        tchAdapter.setShowDel(true);
        teacherLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        teacherRv.setAdapter(tchAdapter);
    }

    /**
     * Routes taps on the bound views by id to the matching action.
     */
    @OnClick({2131297456, 2131297342, 2131297216, 2131297305, 2131297217, 2131297303, 2131297306, 2131297307,
            2131297495, 2131296780})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_btn:
                gotoHelp();
                break;
            case R.id.select_parent_layout:
                gotoStuContacts();
                break;
            case R.id.timing_layout:
                tiningChoose();
                break;
            case R.id.select_tch_layout:
                gotoTchuContacts();
                break;

            case R.id.template_btn:
                onTemplate();
                break;

        }
    }

    private void gotoHelp() {
        // Opens the help page in the in-app web screen, passing the title and url as extras.
        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("title", "如何发公告");
        intent.putExtra("url", "https://app.example/help/notify.do");
        startActivity(intent);
    }

    private void onSendNotice() {
        // Ignores taps while a create request is still pending.
        if (isSending) {
            return;
        }
        String content = contentEd.getText().toString();
        // 内容和附件都无，则提示输入内容
        if (TextUtils.isEmpty(content.trim())
                && files.size() == 0) {
            showToastMsg("请输入通知内容或资源文件");
            return;
        }
        // At least one chip on either side is required; the trees themselves are not checked.
        if (teachers.size() == 0 && parents.size() == 0) {
            showToastMsg("请选择通知接收人");
            return;
        }

        // Takes a snapshot of the inherited attachment list, so later edits to that list do not
        // change the task.
        List<FileBean> files = new ArrayList<>();
        files.addAll(this.files);
        String sourceId = "";
        int msgScrType = 0;

        // Source priority, for example: msgId "m1" gives sourceId "m1" and type 8 even if a
        // template was used; with no msgId and templateId "t9" it gives "t9" and type 5; with
        // neither it gives "" and type 0.
        if (!TextUtils.isEmpty(msgId)) {
            sourceId = msgId;
            msgScrType = 8;
        } else if (!TextUtils.isEmpty(templateId)) {
            sourceId = templateId;
            msgScrType = 5;
        }

        // timingTime stays null when no schedule was chosen, and the confirm flag is 1 only when
        // the feedback box is checked; the full stuList/tchList trees are sent, not the flattened
        // chips.
        CreateNoticeTask task = CreateNoticeTask.getInstance(activity)
                .setSendUserId(SharePrefUtil.getInstance().getUserId())
                .setOrgId(selectSchool)
                .setContent(content)
                .setSenddate(timingTime)
                .setSignature(signatureTv.getText().toString())
                .setConfirmFlag(feedbackCh.isChecked() ? 1 : 0)
                .setFiles(files)
                .setSourceId(sourceId)
                .setMsgSrcType(msgScrType)
                //发送对象为老师时放入teachers
                .setStudents(stuList)
                .setTeachers(tchList);
        // Set before the request starts and cleared only in resultCreateNotice.
        isSending = true;
        mPresenter.createNoticeMsg(task);
    }

    private void gotoStuContacts() {
        Intent intent = new Intent(activity, StudentChooseActivity.class);
        // Tells the chooser whether teachers are already selected; the chooser may answer with
        // isClearTch, which is handled in onActivityResult.
        intent.putExtra("isSelectTch", teachers.size() > 0);
        intent.putExtra("orgId", selectSchool);
        intent.putExtra("units", stuList);
        startActivityForResult(intent, RESULT_CHOOSE_STU);
    }

    private void gotoTchuContacts() {
        Intent intent = new Intent(activity, TeacherChooseActivity.class);
        intent.putExtra("isSelectStu", parents.size() > 0);
        intent.putExtra("orgId", selectSchool);
        intent.putExtra("units", tchList);
        startActivityForResult(intent, RESULT_CHOOSE_TCH);
    }

    private void tiningChoose() {

        // A rejected date only shows a toast and keeps any earlier timingTime; only a date that
        // passes both checks is formatted and shown.
        TimePickerUtil.getInstance().showNotifyTining(activity, date -> {
            // 定时时间不能超过30天
            if (!TimeUtil.isSendNotifyMaxDay(date, 30)) {
                showToastMsg("定时时间只能设定在30天内，请重新设置时间");
                return;
            }
            // 定时时间只能在7:00-12:30和14:00-22:00之间
            if (!TimeUtil.isSendNotifyMaxTime(date)) {
                showToastMsg("预定发送时间请设定在7:00-12:30和14:00-22:00之间，以免打扰他人休息！");
                return;
            }

            timingTime = TimeUtil.getTimeFormt(date.getTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1);
            timingText.setText(timingTime);
        });
    }

    /**
     *  点击使用模板
     */
    public void onTemplate() {
        // The chosen template returns as "data" (content) and "t_id" (id) in onActivityResult.
        Intent intent = new Intent(this, TemplateNewActivity.class);
        startActivityForResult(intent, RESULT_TEMPLATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; on RESULT_OK the code reads data without a null check.
        if (resultCode == RESULT_OK) {
            // The local copy shadows the field so the new org can be compared with the old one
            // before the field is overwritten.
            String selectSchool;
            switch (requestCode) {
                // 发送家长返回结果
                case RESULT_CHOOSE_STU:
                    selectSchool = data.getStringExtra("orgId");
                    ArrayList<Unit> stuList = (ArrayList<Unit>) data.getSerializableExtra("units");
                    boolean isClearTch = data.getBooleanExtra("isClearTch", false);
                    // Example: teachers were picked in org A; if the parent chooser returns org B
                    // with isClearTch true, the teachers are cleared, but if it returns org A they
                    // are kept.
                    if (isClearTch && !selectSchool.equals(this.selectSchool)) {
                        clearSelectTch();
                    }
                    this.selectSchool = selectSchool;
                    initSendStudent(stuList);
                    break;
                case RESULT_CHOOSE_TCH:
                    selectSchool = data.getStringExtra("orgId");
                    ArrayList<Unit> tchList = (ArrayList<Unit>) data.getSerializableExtra("units");
                    boolean isClearStu = data.getBooleanExtra("isClearStu", false);
                    if (isClearStu && !selectSchool.equals(this.selectSchool)) {
                        clearSelectStu();
                    }
                    this.selectSchool = selectSchool;
                    initSendTeacher(tchList);
                    break;
                // 模板选择结果
                case RESULT_TEMPLATE:
                    // Template text replaces the editor content; its id only becomes the source if
                    // no msgId is set.
                    String content = data.getStringExtra("data");
                    String templateId = data.getStringExtra("t_id");
                    contentEd.setText(content);
                    this.templateId = templateId;
                    break;

            }
        }
    }

    private void initSendStudent(ArrayList<Unit> units) {
        // A null or empty result leaves the current selection as it is.
        if (units == null || units.size() == 0) {
            return;
        }
        // Flattening example: unit A marked 1 with 30 students gives a single chip A; unit B
        // marked 0 with s1 marked and s2 not gives a chip for s1 only.
        parents.clear();
        stuList.clear();
        stuList.addAll(units);
        for (Unit unit : units) {
            List<Student> students = unit.getStuList();
            if (unit.getIsMark() == 1) {
                parents.add(unit);
            } else if (students != null && students.size() > 0) {
                for (Student student : students) {
                    if (student.getIsMark() == 1) {
                        parents.add(student);
                    }
                }
            }
        }
        selectParent();
    }

    /**
     * 选择接收人
     */
    private void selectParent() {
        // Shows the placeholder text when there are no chips, and the list otherwise.
        parentAdapter.notifyDataSetChanged();
        if (parents.size() > 0) {
            parentText.setVisibility(View.GONE);
            parentRv.setVisibility(View.VISIBLE);
        } else {
            parentText.setVisibility(View.VISIBLE);
            parentRv.setVisibility(View.GONE);
        }
    }

    private void deleteSendStudent(Object item) {
        if (item == null) {
            return;
        }
        // The copy is needed because initSendStudent clears stuList before adding the units it
        // receives; the Unit objects are shared, so the mark changes below also apply to stuList.
        ArrayList<Unit> units = new ArrayList<>();
        units.addAll(stuList);
        if (item instanceof Unit) {
            Unit selectUnit = (Unit) item;
            // Removing a unit chip unmarks the unit and every student inside it, matched by
            // unitId.
            for (Unit unit : units) {
                if (unit.getUnitId().equals(selectUnit.getUnitId())) {
                    unit.setIsMark(0);
                    List<Student> students = unit.getStuList();
                    if (students != null && students.size() > 0) {
                        for (Student student : unit.getStuList()) {
                            student.setIsMark(0);
                        }
                    }
                    break;
                }
            }
        } else if (item instanceof Student) {
            Student selectStudent = (Student) item;
            unitLoop:
            for (Unit unit : units) {
                List<Student> students = unit.getStuList();
                if (students == null || students.size() == 0
                        || unit.getIsMark() != 0) {
                    continue;
                }
                for (Student student : students) {
                    if (student.getStuId().equals(selectStudent.getStuId())) {
                        student.setIsMark(0);
                        break unitLoop;
                    }
                }
            }
        }
        initSendStudent(units);
    }

    /**
     * Used when the teacher chooser switches org with isClearStu.
     */
    private void clearSelectStu() {
        parents.clear();
        stuList.clear();
        selectParent();
    }

    private void initSendTeacher(ArrayList<Unit> units) {
        if (units == null || units.size() == 0) {
            return;
        }
        teachers.clear();
        tchList.clear();
        tchList.addAll(units);
        for (Unit unit : units) {
            // The local list shadows the field, which is why the chips are added through
            // this.teachers.
            List<Teacher> teachers = unit.getUnitTeachers();
            if (unit.getIsMark() == 1) {
                this.teachers.add(unit);
            } else if (teachers != null && teachers.size() > 0) {
                for (Teacher teacher : teachers) {
                    if (teacher.getIsMark() == 1) {
                        this.teachers.add(teacher);
                    }
                }
            }
        }
        selectTeacher();
    }

    private void selectTeacher() {

        tchAdapter.notifyDataSetChanged();

        if (teachers.size() > 0) {
            tchText.setVisibility(View.GONE);
            teacherRv.setVisibility(View.VISIBLE);
        } else {
            tchText.setVisibility(View.VISIBLE);
            teacherRv.setVisibility(View.GONE);
        }
    }

    private void deleteSendTeacher(Object item) {
        if (item == null) {
            return;
        }
        // Same copy-then-rebuild pattern as deleteSendStudent, keyed on unitId and teacherId.
        ArrayList<Unit> units = new ArrayList<>();
        units.addAll(tchList);
        if (item instanceof Unit) {
            Unit selectUnit = (Unit) item;
            for (Unit unit : units) {
                if (unit.getUnitId().equals(selectUnit.getUnitId())) {
                    unit.setIsMark(0);
                    List<Teacher> teachers = unit.getUnitTeachers();
                    if (teachers != null && teachers.size() > 0) {
                        for (Teacher teacher : unit.getUnitTeachers()) {
                            teacher.setIsMark(0);
                        }
                    }
                    break;
                }
            }
        } else if (item instanceof Teacher) {
            Teacher selectTeacher = (Teacher) item;
            unitLoop:
            for (Unit unit : units) {
                List<Teacher> teachers = unit.getUnitTeachers();
                if (teachers == null || teachers.size() == 0
                        || unit.getIsMark() != 0) {
                    continue;
                }
                for (Teacher teacher : teachers) {
                    if (teacher.getTeacherId().equals(selectTeacher.getTeacherId())) {
                        teacher.setIsMark(0);
                        break unitLoop;
                    }
                }
            }
        }
        initSendTeacher(units);
    }

    /**
     * Used when the parent chooser switches org with isClearTch.
     */
    private void clearSelectTch() {
        teachers.clear();
        tchList.clear();
        selectTeacher();
    }

    @Override
    public void resultCreateNotice(boolean result, String msg) {
        // Cleared first so the onBackPressed in onResult finishes the screen instead of showing
        // the dialog; the editor is emptied on success so onDestroy does not save the sent text as
        // a draft.
        isSending = false;
        if (result) {
            contentEd.setText("");
            onResult();
        }
        showToastMsg(msg);
    }

    private void showLogoutDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("信息发送中, 退出当页面将停止发送, 确定要退出?");
        // Confirming calls super.onBackPressed directly, skipping the isSending check in the
        // override.
        dialog.setOnClickListener(v -> super.onBackPressed());
        dialog.show(getSupportFragmentManager(), "logout");
    }

    private void onResult() {
        Intent intent = new Intent();
        // Tells the caller to refresh its list.
        intent.putExtra("isRefresh", true);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void showGuideView() {
        // The flag is set to false before the popup shows, so the guide appears only once; it
        // waits 500 ms, and dismissing it starts the signature guide.
        boolean flag = SharePrefUtil.getInstance().get("guide_send_notice", true);
        if (flag) {
            SharePrefUtil.getInstance().put("guide_send_notice", false);
            handler.postDelayed(() -> {
                new GuidePopupwindow(activity)
                        .setContentText("超过160字或有附件时, 短信将不能全部展示, 需要家长登录APP查看.")
                        .showGuide(templateBtn, 0, DimenUtils.dp2px(60))
                        .setOnDismissListener(() ->
                                showGuideViewSign());
            }, 500);
        }
    }

    private void showGuideViewSign() {
        // Second one-time guide, pointing at signatureLayout after 100 ms.
        boolean flag = SharePrefUtil.getInstance().get("guide_send_notice_sign", true);
        if (flag) {
            SharePrefUtil.getInstance().put("guide_send_notice_sign", false);
            handler.postDelayed(() ->
                    new GuidePopupwindow(activity)
                            .setOrientationRight()
                            .setContentText("点击这里修改签名.")
                            .showGuide(signatureLayout, 0, 0)
            , 100);
        }
    }

    @Override
    public void onBackPressed() {
        // While a send is pending, leaving needs confirmation.
        if (isSending) {
            showLogoutDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending guide posts so no popup is built after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Non-blank text is kept as a draft for the next initView; blank text leaves any earlier
        // value in place.
        String content = contentEd.getText().toString();
        if (!TextUtils.isEmpty(content.trim())) {
            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.NOTIFY_CONTENT_NOTICE, content);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_send_notice;
    }
}
