/*
 * Shows the signed-in teacher's profile and lets the user change nickname, sex and birthday. Each
 * change is sent to the presenter as one update carrying all editable values. Profile data comes
 * either from a User passed in the intent or, when none is passed, from a presenter request whose
 * reply arrives in resultPersonInfo. An edit sets the working field first and then sends the
 * request. resultUserModi redraws the labels on success, while onErrorView rolls the fields back
 * to the last snapshot. Leaving the screen reports whether any update succeeded.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.User;
import cn.telbevo.pstch.ui.me.mvp.IUserView;
import cn.telbevo.pstch.ui.me.mvp.UserPresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.timepicker.TimePickerUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.ChooseSexDialog;
import cn.telbevo.pstch.view.dialog.NormalEditDialog;

import java.util.Date;

/**
 * 个人资料编辑页面
 */
@CreatePresenter(presenter = UserPresenter.class)
public class PersonDocumnetActivity extends BaseActivity implements View.OnClickListener, IUserView {
    @BindView(R.id.person_title)
    TitleBarView title;
    @BindView(R.id.person_name_text)
    TextView nameText;
    @BindView(R.id.person_sex_text)
    TextView sexText;
    @BindView(R.id.person_nickname_text)
    TextView nicknameText;
    @BindView(R.id.person_birthday_text)
    TextView birthdayText;
    @BindView(R.id.person_mobile_phone_text)
    TextView phoneText;
    @BindView(R.id.person_sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.person_nickname_layout)
    RelativeLayout nicknameLayout;
    @BindView(R.id.person_birthday_layout)
    RelativeLayout birthdayLayout;
    /**
     * Holds the profile being shown, taken from the intent extra or from the presenter reply.
     */
    User user;
    String qUserId = null;
    /**
     * nickname, sex and birthday are the working values that userModiRequest sends. They change
     * before a request goes out, so they can differ from the labels until resultUserModi or
     * onErrorView settles them.
     */
    String nickname = null;
    /**
     * A value of 0 is shown as 男 and any other value as 女.
     */
    int sex = 0;
    String birthday = null;
    /**
     * Last values shown as accepted, restored when an update is rejected.
     */
    private String savedNickname = null;
    private int savedSex = 0;
    private String savedBirthday = null;
    String avatar = "";
    /**
     * Set once an update succeeds and never reset; it is returned to the caller on back.
     */
    private boolean isRefresh = false;

    @PresenterVariable
    UserPresenter presenter;

    @Override
    public int getLayoutRes() {
        return R.layout.me_person_document_layout;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEven();
    }

    private void initData() {
        // A missing extra leaves user null and falls back to fetching by the stored user id. Name
        // and phone then stay blank until resultPersonInfo arrives.
        user = (User) getIntent().getSerializableExtra("user_info");
        title.setTitleText("个人资料");
        qUserId = SharePrefUtil.getInstance().getUserId();
        if (user == null) {
            presenter.userInfoRequest(qUserId);
        } else {
            nameText.setText(user.getTeacherName());
            nickname = user.getNickName();
            sex = user.getSex();
            birthday = user.getBirthday();
            phoneText.setText(user.getMobile());
            initUserData();
        }

    }

    private void initUserData() {
        // The snapshot is retaken each time values are accepted, so onErrorView restores the last
        // confirmed values and not the ones from the failed edit.
        savedNickname = nickname;
        savedSex = sex;
        savedBirthday = birthday;
        if (sex == 0) {
            sexText.setText("男");
        } else {
            sexText.setText("女");
        }
        // An empty nickname or birthday leaves the label as it was, so an empty value does not
        // blank the text.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameText.setText(nickname);
        }
        if (!TextUtils.isEmpty(birthday)) {
            birthdayText.setText(birthday);
        }
    }

    private void initEven() {
        title.setLeftClick(v -> onBackPressed());
        sexLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_birthday_layout:
                updateTeacherBirth();
                break;
            case R.id.person_nickname_layout:
                final NormalEditDialog dialog = new NormalEditDialog();
                dialog.setContentText(nickname);
                // Input in the nickname dialog is limited to 10 through the dialog's content
                // length.
                dialog.setContentLength(10);
                dialog.show(getSupportFragmentManager(), "edit_name");
                dialog.setOnClickListener(v1 -> {
                    String contentText = dialog.getContentText();
                    // Empty input keeps the dialog open, and unchanged input closes it without a
                    // request. Example: with nickname "A", entering "A" only dismisses; entering
                    // "B" sets nickname to "B" and sends an update before dismissing.
                    if (!TextUtils.isEmpty(contentText)) {
                        if (!contentText.equals(nickname)) {
                            nickname = contentText;
                            userModiRequest();

                        }
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.person_sex_layout:
                final ChooseSexDialog sexDialog = new ChooseSexDialog();
                if (sex == 0) {
                    sexDialog.setSex("男");
                } else {
                    sexDialog.setSex("女");
                }
                sexDialog.show(getSupportFragmentManager(), "edit_name");
                sexDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.choose_sex_male_layout:
                                // Picking a sex always sends an update, even when it equals the
                                // current value, unlike the nickname path.
                                sex = 0;
                                userModiRequest();
                                sexDialog.dismiss();
                                break;
                            case R.id.choose_sex_female_layout:
                                sex = 1;
                                userModiRequest();
                                sexDialog.dismiss();
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives isRefresh. The title bar's left control also goes through this method.
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 修改用户信息
     */
    private void userModiRequest() {
        // All editable values are sent together, so changing one field resubmits the others as
        // they currently stand.
        presenter.userModiRequest(nickname, sex, birthday, avatar);
    }

    @Override
    public void resultPersonInfo(User user) {
        // A null reply is ignored, leaving the fields and labels unchanged.
        if (user != null) {
            this.user = user;
            nameText.setText(user.getTeacherName());
            nickname = user.getNickName();
            sex = user.getSex();
            birthday = user.getBirthday();
            phoneText.setText(user.getMobile());
            initUserData();
        }
    }

    @Override
    public void resultUserModi(Data data) {
        // Only result code 1 is treated as success and updates the labels and the snapshot; other
        // codes change neither.
        if (data.getResultCode() == 1) {
            isRefresh = true;
            // initUserData both redraws the labels from the working fields and makes those values
            // the new snapshot.
            initUserData();
        }
    }

    @Override
    public void onErrorView(int type, String tip) {
        // A rejected update never reaches resultUserModi; the last accepted values come back.
        nickname = savedNickname;
        sex = savedSex;
        birthday = savedBirthday;
    }

    private void updateTeacherBirth() {
        // The picker opens at the current time. The chosen date is formatted with
        // TimeUtil.YYYYMMDD_FORMAT1 into birthday before the update is sent.
        TimePickerUtil.getInstance().showBirthday(activity, new Date().getTime(), date -> {
            birthday = TimeUtil.getTimeFormt(date.getTime(), TimeUtil.YYYYMMDD_FORMAT1);
            userModiRequest();
        });
    }

    class MyDatePickerDialog extends DatePickerDialog {
        public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onStop() {

        }
    }

}
