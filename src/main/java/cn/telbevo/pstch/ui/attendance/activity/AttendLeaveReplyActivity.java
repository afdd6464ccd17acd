/*
 * Reply screen for the leave request passed in the "attend_leave" extra. It pre-fills a default
 * reply and shows a live character count. The title's right-hand "发送" action sends the trimmed
 * text with the leave id through AttendPresenter. Of the IAttendView callbacks, only
 * resultAttendLeaveReply does anything: when the result code is 1 it returns RESULT_OK with
 * "onrefresh" set to true and finishes. Back hides the keyboard before leaving.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;
import cn.telbevo.pstch.ui.attendance.mvp.AttendPresenter;
import cn.telbevo.pstch.ui.attendance.mvp.IAttendView;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.List;

/**
 * 请假回复页面
 */
@CreatePresenter(presenter = AttendPresenter.class)
public class AttendLeaveReplyActivity extends BaseActivity implements IAttendView {

    @BindView(R.id.attend_leave_reply_title)
    TitleBarView title;
    @BindView(R.id.attend_reply_person)
    TextView replyPerson;
    @BindView(R.id.attend_reply_number)
    TextView replyNumber;
    @BindView(R.id.attend_reply_content)
    EditText replyContent;

    @PresenterVariable
    AttendPresenter presenter;

    /**
     * The leave being answered. Its id is sent with the reply.
     */
    AttendLeave item = null;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initEven runs first, so the text watcher is already attached when initData sets the
        // default reply. The counter therefore shows the pre-filled length straight away:
        // "好的，请假已收到。" gives "9/140".
        initEven();
        initData();
    }

    private void initData() {

        title.setTitleText("请假回复");
        title.setRightText("发送");

        item = (AttendLeave) getIntent().getSerializableExtra("attend_leave");
        replyPerson.setText("回复对象：" + item.getStuName());
        replyContent.setText("好的，请假已收到。");
    }

    private void initEven() {

        title.setLeftClick(v -> onBackPressed());

        title.setRightClick(v -> {
            // The text is trimmed, so a reply of only spaces counts as empty and nothing is sent.
            String reply = replyContent.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                return;
            }
            presenter.attendLeaveReplyRequest(item.getId(), reply);
        });

        replyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String message = s.toString();
                // The counter uses the untrimmed text, so leading and trailing spaces are counted.
                // The 140 is a fixed label here.
                replyNumber.setText(String.format("%s/140", message.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.attend_leave_reply_layout;
    }

    /**
     * This callback and the other empty ones below exist only to satisfy IAttendView and do
     * nothing on this screen.
     */
    @Override
    public void resultAttendTypeDetail(List<AttendTypeDetail> typeDetails) {

    }

    @Override
    public void resultAttendMonthStat(List<ClassCalendar> calendars) {

    }

    @Override
    public void resultAttendStuDetail(List<AttendStuDetail> stuDetails) {

    }

    @Override
    public void resultAttendLeaveReply(Data data) {

        // Only result code 1 closes the screen. Any other code leaves it open with the typed text
        // kept.
        if (1 == data.getResultCode()) {

            Intent intent = new Intent();
            // The caller reads "onrefresh" to decide whether to reload its leave list.
            intent.putExtra("onrefresh", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void resultAttendDayStat(List<AttendDayStat> dayStats) {

    }

    @Override
    public void resultAttendLeaveList(List<AttendLeave> attendLeaves, boolean isLastPage) {

    }

    @Override
    public void onBackPressed() {

        // The keyboard is hidden before the screen closes, so it does not remain over the previous
        // page.
        KeyboardUtils.hideKeyboard(replyContent);
        super.onBackPressed();
    }
}
