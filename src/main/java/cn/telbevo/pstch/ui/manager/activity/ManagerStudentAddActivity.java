/*
 * Screen where a manager adds a student to a unit. It reads the unit from the launching intent,
 * collects a name, a phone number, an optional code and a relation, and submits them through the
 * presenter. The confirm button in the title bar stays disabled until both name and phone are
 * non-empty; two text watchers keep it in sync. The presenter answers through resultManagerAddStu,
 * which on success returns RESULT_OK with an onrefresh flag to the caller and closes the screen.
 * The bottom row opens a dialog showing the WeChat code for the same unit.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.manager.base.ManagerBaseActivity;
import cn.telbevo.pstch.ui.manager.mvp.ManagerPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.ManagerWeChatCodeDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ManagerPresenter.class)
public class ManagerStudentAddActivity extends ManagerBaseActivity {
    @PresenterVariable
    ManagerPresenter presenter;


    @BindView(R.id.manager_student_add_title)
    TitleBarView title;
    @BindView(R.id.manager_stu_add_name)
    EditText stuNameText;
    @BindView(R.id.manager_stu_add_phone)
    EditText stuPhone;
    @BindView(R.id.manager_stu_add_relation_layout)
    RelativeLayout relationLayout;
    @BindView(R.id.manager_stu_add_relation)
    TextView stuRelation;
    @BindView(R.id.manager_stu_add_code)
    EditText managerStuAddCode;
    @BindView(R.id.manager_student_add_bottom)
    RelativeLayout bottomMore;

    /**
     * Unit passed in under the "unit" extra; it is also handed to the WeChat code dialog.
     */
    UnitInfo unitInfo;

    /**
     * Relation labels; a label's index in this list is the value sent as relationId.
     */
    List<String> list = new ArrayList<>();

    /**
     * Cached trimmed form values, rewritten by the watchers and by the confirm click before use.
     */
    String unitId = null;
    String stuName = null;
    String mobile = null;
    String sncode = null;

    /**
     * Index into list of the chosen relation; it starts at 0, but initData sets it to 1.
     */
    int relationId = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.manager_student_add_layout;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }


    private void initData() {
        // The intent must carry a UnitInfo under "unit"; its id is the unit the student is added
        // to.
        unitInfo = (UnitInfo) getIntent().getSerializableExtra("unit");
        unitId = unitInfo.getUnitId();

        title.setTitleText("添加学生");
        title.setRightText("确认添加");
        title.setRightIconVisiaility(View.GONE);
        // Stays disabled until both required fields have text; see the watchers in initEven.
        title.setRightEnabled(false);

        list.add("家长");
        list.add("爸爸");
        list.add("妈妈");
        list.add("姥姥");
        list.add("姥爷");
        list.add("奶奶");
        list.add("爷爷");
        list.add("阿姨");
        // 默认关系为"爸爸"
        stuRelation.setText(list.get(1));
        // Kept equal to the shown label's index, so submitting without opening the picker sends 1.
        relationId = 1;
    }


    private void initEven() {
        title.setLeftClick(view -> onBackPressed());

        bottomMore.setOnClickListener(view -> showWeChatCodePoput());

        // Re-reads every field at tap time instead of relying on the watcher-cached values. It
        // then checks name, phone and code in that order and stops at the first failure.
        title.setRightClick(view -> {
            stuName = stuNameText.getText().toString().trim();
            mobile = stuPhone.getText().toString().trim();
            sncode = managerStuAddCode.getText().toString().trim();
            if (TextUtils.isEmpty(stuName)) {
                showToastMsg("请输入学生姓名");
                return;
            } else if (TextUtils.isEmpty(mobile)) {
                showToastMsg("请输入手机号码");
                return;
            }

            // The code is optional: an empty value passes, but any non-empty value shorter than 6
            // characters is rejected. For example, "1234" shows the toast, while "" and "123456"
            // go through.
            if (sncode.length() > 0) {
                if (sncode.length() < 6) {
                    showToastMsg("请输入6位验证码");
                    return;
                }

            }


            // The outcome arrives later through resultManagerAddStu.
            presenter.managerAddStudent(unitId, stuName, mobile, sncode, relationId);
        });

        relationLayout.setOnClickListener(view -> chooseStudentRelationPopup());


        stuNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher reads its own text from the Editable and the other field from its
                // view, so the button reflects both fields whichever one changed. For example,
                // name "Li" with an empty phone keeps the button disabled.
                stuName = s.toString().trim();
                mobile = stuPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(stuName) && !TextUtils.isEmpty(mobile)) {
                    title.setRightEnabled(true);
                } else {
                    title.setRightEnabled(false);
                }

            }
        });

        stuPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                stuName = stuNameText.getText().toString().trim();
                mobile = s.toString().trim();
                if (!TextUtils.isEmpty(stuName) && !TextUtils.isEmpty(mobile)) {
                    title.setRightEnabled(true);
                } else {
                    title.setRightEnabled(false);
                }
            }
        });


    }

    /**
     * 选择学生关系
     */
    private void chooseStudentRelationPopup() {
        NormalListDialog normalListDialog = new NormalListDialog();
        normalListDialog.setItemData(list);
        normalListDialog.setShowBottomEnable(true);
        normalListDialog.setOutCancel(true);
        // The dialog reports the tapped position, which is used both to look up the label and as
        // the relation id.
        normalListDialog.setItemClickListener((integer, s) -> {
            stuRelation.setText(list.get(integer));
            relationId = integer;
            normalListDialog.dismiss();
        });
        normalListDialog.show(getSupportFragmentManager(), "chooseStudentRelationPopup");

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before finishing; this path also runs after a successful add.
        KeyboardUtils.closeKeybord(activity);
        finish();
    }

    @Override
    public void resultManagerAddStu(Data data) {
        // Only result code 1 counts as success; any other code shows the message carried in data
        // and keeps the form open for editing.
        if (1 == data.getResultCode()) {
            Intent intent = new Intent();
            intent.putExtra("onrefresh", true);
            // The result is set before finishing, so the caller receives onrefresh=true with
            // RESULT_OK.
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        } else {
            showToastMsg(data.getResultMsg());
        }
    }


    /**
     * 显示微信二维码
     */
    private void showWeChatCodePoput() {
        ManagerWeChatCodeDialog managerWeChatCodeDialog = new ManagerWeChatCodeDialog();
        managerWeChatCodeDialog.setUnitInfo(unitInfo);
        managerWeChatCodeDialog.show(getSupportFragmentManager(), "manager_wechat_code");
    }

}
