/*
 * Collects a new contact for a student: a relation picked from a fixed list and a phone number.
 * When the title bar's Save is tapped, both are sent to the presenter with the StuId and UnitId
 * extras. Save is enabled only while the trimmed number has at least 11 characters. On success the
 * returned contact goes back as the Contact_add extra with RESULT_OK, which the student detail
 * screen reads.
 */
package cn.telbevo.pstch.ui.manager.activity;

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
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.manager.base.ManagerBaseActivity;
import cn.telbevo.pstch.ui.manager.bean.StuContact;
import cn.telbevo.pstch.ui.manager.mvp.ManagerPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ManagerPresenter.class)
public class ManagerContactAddActivity extends ManagerBaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.add_contact_relation)
    TextView contactRelation;
    @BindView(R.id.add_contact_phone_number)
    EditText phoneNumberEdit;
    @BindView(R.id.classzone_comment_setting)
    RelativeLayout relationLayout;
    @PresenterVariable
    ManagerPresenter presenter;

    /**
     * Relation labels; the index of the chosen label is sent as relationId, so the second entry
     * sends 1.
     */
    List<String> list = new ArrayList<>();
    String stuId = "";
    String unitId = "";
    /**
     * Sent as 2 on every add; nothing here changes it.
     */
    int relationNo = 2;
    String mobile = "";
    /**
     * Sent as an empty string; nothing here fills it.
     */
    String sncode = "";
    /**
     * Index into list. It starts at 1 to match the preselected label set in initData.
     */
    int relationId = 0;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }


    private void initData() {
        Intent intent = getIntent();
        stuId = intent.getStringExtra("StuId");
        unitId = intent.getStringExtra("UnitId");
        titleView.setTitleText("添加联系人");
        titleView.setRightText("保存");
        titleView.setRightIconVisiaility(View.GONE);
        // Save starts disabled until the phone number watcher enables it.
        titleView.setRightEnabled(false);
        list.add("家长");
        list.add("爸爸");
        list.add("妈妈");
        list.add("姥姥");
        list.add("姥爷");
        list.add("奶奶");
        list.add("爷爷");
        list.add("阿姨");
        // Preselects the second label and keeps relationId in step with it.
        contactRelation.setText(list.get(1));
        relationId = 1;
    }

    private void initEven() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read and trimmed at tap time; the watcher only toggles the button.
                mobile = phoneNumberEdit.getText().toString().trim();
                presenter.managerContactAddRequest(unitId, stuId, mobile, sncode, relationNo, relationId);
            }
        });
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNo = s.toString().trim();
                // Only length is checked, not the characters: 11 or more enables Save, and 10 or
                // fewer disables it.
                if (!TextUtils.isEmpty(phoneNo) && phoneNo.length() >= 11) {
                    titleView.setRightEnabled(true);
                } else {
                    titleView.setRightEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.classzone_comment_setting)
    public void onViewClicked() {
        chooseStudentContactRelationPopup();
    }

    /**
     * 选择联系人关系
     */
    private void chooseStudentContactRelationPopup() {
        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(list);
        dialog.setShowBottomEnable(true);
        dialog.setOutCancel(true);
        dialog.setItemClickListener((position, msg) -> {
            contactRelation.setText(list.get(position));
            // position indexes list directly, so the shown label and relationId stay matched.
            relationId = position;
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "chooseStudentContactRelationPopup");
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, including on the success path below, which also ends
        // through here.
        KeyboardUtils.closeKeybord(activity);
        super.onBackPressed();
    }

    /**
     * mvp result
     */

    @Override
    public void resultManagerContactAdd(StuContact contact) {
        Intent intent = new Intent();
        // The result is set before onBackPressed finishes the activity, so the caller receives
        // Contact_add.
        intent.putExtra("Contact_add", contact);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_manager_contact_add;
    }
}
