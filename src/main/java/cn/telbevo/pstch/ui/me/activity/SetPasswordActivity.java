/*
 * Lets the user set a new password confirmed by a verification code. The code button first checks
 * that both password fields match, then asks PasswordPresenter for a code. The submit button
 * checks length, match and code, then sends the code and the MD5 hash of the password to the
 * presenter. The presenter answers through codeSucces(), which starts a one-minute CodeCountDown
 * that disables the code button and shows the seconds left, and through resultEditPasword(), which
 * leaves the screen. onDestroy cancels any running countdown so its ticks stop touching the views.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.me.mvp.IPasswordView;
import cn.telbevo.pstch.ui.me.mvp.PasswordPresenter;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.view.TitleBarView;

/** description：修改密码
 */
@CreatePresenter(presenter = {PasswordPresenter.class})
public class SetPasswordActivity extends BaseActivity implements IPasswordView {

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.new_password)
    EditText newPassword;

    @BindView(R.id.define_new_password)
    EditText defineNewPassword;

    @PresenterVariable
    private PasswordPresenter mPresenter;

    @BindView(R.id.login_btn)
    TextView loginBtn;

    @BindView(R.id.code_ed)
    EditText codeEd;

    @BindView(R.id.code_btn)
    TextView codeBtn;


    // Countdown length in milliseconds: 60 × 1000 = 60000, about sixty one-second ticks.
    private final int COUTDOWN_INTERVAL = 60 * 1000;
    // Held so onDestroy can cancel it. It is replaced each time a code is sent.
    private CodeCountDown codeCountDown;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initEven();
        initData();
    }

    private void initData() {
        titleView.setTitleText("设置密码");
        codeBtn.setEnabled(true);
    }

    private void initEven() {
        titleView.setLeftClick(view -> onBackPressed());
        // Both password fields get the same two InputFilterUtil filters, the second configured
        // with 20, the upper bound in the 6-20 length prompt shown on submit.
        newPassword.setFilters(new InputFilter[]{
                InputFilterUtil.getEmojiInputFilter(),
                InputFilterUtil.getInputFilterCount(20)
        });
        defineNewPassword.setFilters(new InputFilter[]{
                InputFilterUtil.getEmojiInputFilter(),
                InputFilterUtil.getInputFilterCount(20)
        });

        codeBtn.setOnClickListener(view -> {
            String newPasswordText = newPassword.getText().toString();
            String definePasswordText = defineNewPassword.getText().toString();
            // Requesting a code needs a non-empty confirmation equal to the new password. Here the
            // texts are compared untrimmed, unlike in onViewClicked.
            if (!TextUtils.isEmpty(definePasswordText) && definePasswordText.equals(newPasswordText)) {
               getLoginCode();
            } else {
                showToastMsg("请输入新密码, 并且两次密码需一致");
            }
        });

    }
    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        String newPasswordText = newPassword.getText().toString().trim();
        String definePasswordText = defineNewPassword.getText().toString().trim();
        String codeText = codeEd.getText().toString().trim();

        // Length is checked on the trimmed text, so leading or trailing spaces don't count. Only
        // the lower bound is checked here.
        if (newPasswordText.length() < 6) {
            showToastMsg("请输入6-20位新密码");
            return;
        }
        // An empty confirmation and a mismatch show the same prompt. For example, "abc123" against
        // "abc124" sends nothing.
        if (!TextUtils.isEmpty(definePasswordText) && definePasswordText.equals(newPasswordText)) {

            if (TextUtils.isEmpty(codeText)) {
                showToastMsg("请输入验证码");
                return;
            }
            // Only the MD5 hash of the password leaves the screen; the code is sent as typed,
            // after trimming.
            mPresenter.userPasswordEdit(codeText, Md5.getMD5(definePasswordText));

        } else {
            showToastMsg("请输入新密码, 并且两次密码需一致");
        }


    }

    private void getLoginCode() {
       mPresenter.getCodeByPasswordEdit();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_me_set_password;
    }

    @Override
    public void codeSucces() {
        // Ticks every 1000 ms over 60000 ms. For example, 42500 ms left shows 42 followed by the
        // resend suffix.
        codeCountDown = new CodeCountDown(COUTDOWN_INTERVAL, 1000);
        codeCountDown.start();
    }

    @Override
    public void resultEditPasword() {
        onBackPressed();
    }

    private class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips zero so that only onFinish re-enables the button.
            if (millisUntilFinished > 0) {
                codeCountDownText(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            codeCountDownText(0);
        }
    }

    // Zero means finished: the button is re-enabled with the retry text. Otherwise the seconds
    // come from integer division (59999 ms gives 59) and the button stays disabled.
    private void codeCountDownText(long millisUntilFinished) {
        if (millisUntilFinished == 0) {
            codeBtn.setText("重新获取");
            codeBtn.setEnabled(true);
        } else {
            String codeCountDown = millisUntilFinished / 1000 + "s后重发";
            codeBtn.setText(codeCountDown);
            codeBtn.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (codeCountDown != null) {
            codeCountDown.cancel();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Hides the soft keyboard through the new-password field after the back action.
        KeyboardUtils.hideKeyboard(newPassword);
    }
}
