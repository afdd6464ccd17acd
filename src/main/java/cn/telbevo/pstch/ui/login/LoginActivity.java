/*
 * Runs the login screen, which signs in a mobile number either with a verification code or with a
 * password. onCreateActivity first offers a notification-settings dialog, then attaches the input
 * watchers, then prefills the saved number and restores the last used mode from SharePrefUtil, so
 * the prefilled text already passes through the watchers. LOGIN_TYPE is the shared state: initCode
 * and initPassword set it and swap the visible fields, and the watchers and login() read it to
 * pick which button to enable and which presenter call to make. The presenter reads input through
 * mobile(), loginCode() and password(). It reports back through codeSucces, which starts a
 * 60-second resend countdown, and through loginSuccess, which stores the session and opens the
 * home screen.
 */
package cn.telbevo.pstch.ui.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.handle.LogoutTask;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.login.entity.Login;
import cn.telbevo.pstch.ui.login.entity.Token;
import cn.telbevo.pstch.ui.login.mvp.ILoginView;
import cn.telbevo.pstch.ui.login.mvp.LoginPresenter;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import com.gyf.barlibrary.ImmersionBar;

@CreatePresenter(presenter = LoginPresenter.class)
public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.account_ed)
    EditText accountEd;
    @BindView(R.id.code_ed)
    EditText codeEd;
    @BindView(R.id.code_btn)
    TextView codeBtn;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.password_ed)
    EditText passwordEd;
    @BindView(R.id.show_pwd_ch)
    CheckBox showPwdCh;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.switch_pwd)
    TextView switchPwd;
    @BindView(R.id.ybt_privacy_btn)
    TextView ybtPrivacyBtn;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @PresenterVariable
    LoginPresenter mPresenter;

    /**
     * Mode values are written to and read from the "appLoginId" preference, so changing them would
     * misread a mode saved earlier.
     */
    private final int TYPE_CODE = 1;
    private final int TYPE_PASSWORD = 2;

    /**
     * The total countdown length (60,000 ms), not the tick interval; ticks come every 1000 ms.
     */
    private final int COUTDOWN_INTERVAL = 1000 * 60;

    /**
     * Held so a new countdown can cancel the previous one and onDestroy can stop it.
     */
    private CodeCountDown codeCountDown;

    private int LOGIN_TYPE = TYPE_CODE;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initNotifition();
        // Watchers are attached before initData fills in the saved number, so that setText runs
        // the account watcher and enables the code button for a full-length number.
        initEvent();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
    }

    private void initNotifition() {
        // The dialog appears only when SysUtils reports the notification switch is off.
        if (!SysUtils.checkMsgNoticeSwitch(activity)) {
            showNotifitionNoticeDialog();
        }
    }

    private void initData(){
        String loginMobile = SharePrefUtil.getInstance().getLoginMobile();
        accountEd.setText(phone344(loginMobile));
        // Falls back to TYPE_CODE when no mode was saved; loginSuccess writes this key after each
        // successful login.
        LOGIN_TYPE = SharePrefUtil.getInstance().get("appLoginId",TYPE_CODE);
       if (TYPE_CODE == LOGIN_TYPE){
           initCode();
        }else {
           initPassword();
       }
    }

    @OnClick({R.id.code_btn, R.id.login_btn, R.id.switch_pwd,R.id.ybt_privacy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_btn:
                getLoginCode();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.switch_pwd:
                switchPwd();
                break;
            case R.id.ybt_privacy_btn:
                // Opens the user agreement in NormalWebActivity, passing the title and url as
                // extras.
                Intent intent = new Intent(activity,NormalWebActivity.class);
                intent.putExtra("title","示例用户协议");
                intent.putExtra("url","https://app.example/intro/userlicense.do");
                startActivity(intent);
                break;
        }
    }

    private void initEvent() {
        passwordEd.setFilters(new InputFilter[]{InputFilterUtil.getEmojiInputFilter(), InputFilterUtil.getInputFilterCount(20)});
        // Changing the input type moves the cursor, so its position is saved first and restored
        // afterwards.
        showPwdCh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int selection = passwordEd.getSelectionStart();
            if (isChecked) {
                passwordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            passwordEd.setSelection(selection);
        });

        accountEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats the number into groups before the checks below. When that changes the
                // text, setText runs this watcher again with the already formatted value.
                phone344(s, start, before, count);
                // Spaces are ignored, so "123 4567 8901" counts as 11 digits. In code mode, login
                // also needs a 4-character code; in password mode, it needs at least 6 password
                // characters. A shorter number disables both buttons.
                if (s.toString().replaceAll(" ", "").length() >= 11) {
                    if (TYPE_CODE == LOGIN_TYPE){
                    codeBtn.setEnabled(true);
                    if (codeEd.getText().toString().trim().length() == 4) {
                        loginBtn.setEnabled(true);
                    }}else{
                        if (passwordEd.getText().toString().trim().length() >= 6) {
                            loginBtn.setEnabled(true);
                        }
                    }
                } else {
                    codeBtn.setEnabled(false);
                    loginBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString().trim();
                String phone = mobile();
                // Exactly 4 characters enable login, not 4 or more, and the number must still have
                // at least 11 digits.
                if (code.length() == 4 && phone.length() >= 11) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        passwordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString().trim();
                String phone = mobile();
                if (password.length() >= 6 && phone.length() >= 11) {
                    loginBtn.setEnabled(true);
                } else {
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void switchPwd(){
        // Picks the mode from the link's current label rather than from LOGIN_TYPE; initCode and
        // initPassword set that label, which keeps the two in step.
        if("用密码登录".equals(switchPwd.getText().toString())){
            initPassword();
        }else{
            initCode();
        }
    }

    /**
     * Rebuilds the text as 3-4-4 groups. Spaces are dropped except at source positions 3 and 8,
     * and a space is inserted before the 4th and 9th kept character when one is not already there.
     * Typing a fifth digit into "123 4567" gives s = "123 45678" (start 8, before 0, count 1) and
     * a builder of "123 4567 8".
     */
    private void phone344(CharSequence s, int start, int before, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i == 3 || i == 8) {
            } else {
                if (s.charAt(i) == ' ') {
                    continue;
                }
            }
            builder.append(s.charAt(i));
            if (builder.length() == 4 || builder.length() == 9) {
                if (builder.charAt(builder.length() - 1) != ' ') {
                    builder.insert(builder.length() - 1, ' ');
                }

            }
        }
        // Rewrites only when the formatting changed; without this check, setText would call the
        // watcher, which would call setText again without end.
        if (!builder.toString().equals(s.toString())) {
            // The cursor defaults to just after the edited character. In the trace above,
            // builder.charAt(8) is the new space and before is 0, so index goes from 9 to 10, past
            // the space. A deletion that lands on a space puts the cursor before it, and a
            // one-character delete elsewhere puts it back at start.
            int index = start + 1;
            // If the formatted text is no longer than start, the method returns without rewriting
            // the field.
            if (builder.length() <= start)
                return;
            if (builder.charAt(start) == ' ') {
                if (before == 0) {
                    index += 1;
                } else {
                    index -= 1;
                }
            } else {
                if (before == 1) {
                    index -= 1;
                }
            }
            // Several characters inserted at once (e.g. a paste): the cursor goes after them.
            if (count > 1) {
                // Counts the non-space characters up to the end of the insertion and finds that
                // count in the formatted text, so a pasted block leaves the cursor right after its
                // last character.
                index = formattedIndex(builder, s.subSequence(0, start + count).toString().replace(" ", "").length());
            }
            accountEd.setText(builder.toString());
            accountEd.setSelection(Math.min(index, accountEd.length()));
        }
    }

    /**
     * Position in the formatted text just after the given number of non-space characters.
     */
    private int formattedIndex(CharSequence text, int chars) {
        // Decrements chars only on non-spaces and stops once it reaches 0. In "123 4567 8901" with
        // chars 5, it passes 1, 2, 3, the space, 4 and 5, and returns 6. A chars of 0 or less
        // returns 0, and more chars than digits returns text.length().
        int i = 0;
        while (i < text.length() && chars > 0) {
            if (text.charAt(i) != ' ') {
                chars--;
            }
            i++;
        }
        return i;
    }

    /**
     * Same grouping as the watcher version but with no cursor handling; initData uses it to format
     * the saved number before showing it.
     */
    private String phone344(String str) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i == 3 || i == 8) {
            } else {
                if (str.charAt(i) == ' ') {
                    continue;
                }
            }
            builder.append(str.charAt(i));
            if (builder.length() == 4 || builder.length() == 9) {
                if (builder.charAt(builder.length() - 1) != ' ') {
                    builder.insert(builder.length() - 1, ' ');
                }

            }
        }
        return builder.toString();
    }

    /**
     * 验证码登录
     */
    private void initCode(){
        // Clearing both fields runs their watchers, which disable the login button until new input
        // arrives. The code button is enabled only if the number already has 11 digits.
        LOGIN_TYPE = TYPE_CODE;
        codeLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        codeBtn.setVisibility(View.VISIBLE);
        switchPwd.setText("用密码登录");
        titleName.setText("用验证码登录");
        passwordEd.setText("");
        codeEd.setText("");
        String phone = mobile();
        if(phone.length() >= 11){
            codeBtn.setEnabled(true);
        }else{
            codeBtn.setEnabled(false);
        }
    }

    /**
     * 密码登录
     */
    private void initPassword(){
        // Clearing the fields disables the login button until a password is typed; the code button
        // is hidden rather than disabled.
        LOGIN_TYPE = TYPE_PASSWORD;
        codeLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        switchPwd.setText("用验证码登录");
        titleName.setText("用密码登录");
        codeBtn.setVisibility(View.GONE);
        passwordEd.setText("");
        codeEd.setText("");
    }

    private void getLoginCode() {
        KeyboardUtils.hideKeyboard(accountEd);
        // The presenter reads the number through mobile(), and codeSucces is the callback that
        // starts the countdown.
        mPresenter.loginGetCode();
    }

    private void login() {
        KeyboardUtils.hideKeyboard(accountEd);
        // Branches on LOGIN_TYPE, so the presenter call matches the fields currently shown.
        if(LOGIN_TYPE == TYPE_CODE){
            mPresenter.loginByCode();
        }else{
            mPresenter.loginByPwd();
        }
    }

    @Override
    public String mobile() {
        // Strips the grouping spaces so the presenter gets bare digits: "123 4567 8901" becomes
        // "12345678901".
        return accountEd.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String loginCode() {
        return codeEd.getText().toString().trim();
    }

    @Override
    public String password() {
        return passwordEd.getText().toString().trim();
    }

    @Override
    public void codeSucces() {
        // Cancels any running countdown first, so two timers never write the button text at once.
        if (null != codeCountDown) codeCountDown.cancel();
        codeCountDown = new CodeCountDown(COUTDOWN_INTERVAL, 1000);
        codeCountDown.start();
    }

    @Override
    public void loginSuccess(Login login) {
        Token usertoken = login.getUserToken();
        // Stores the unspaced number with the user id and token, then the names from the login's
        // base info.
        SharePrefUtil.getInstance().saveLoginInfo(mobile(), usertoken.getUserId(), usertoken.getToken());
        SharePrefUtil.getInstance().saveUserInfo(login.getBaseInfo().getTeacherName(), login.getBaseInfo().getNickName());
        // Saves the mode under the key initData reads, so the next launch opens in the mode that
        // just succeeded.
        SharePrefUtil.getInstance().put("appLoginId",LOGIN_TYPE);
        toMain();
    }

    @Override
    public void toMain() {
        // The login activity finishes after the home screen is started and LogoutTask is
        // initialised.
        startActivity(new Intent(activity, HomeActivity.class));
        LogoutTask.getInstance().init();
        finish();
    }

    private void codeCountDownText(long millis) {
        // Only onFinish passes 0, which re-enables the button. Otherwise whole seconds are shown
        // and the button stays disabled: 59,400 ms left reads "59s后重发".
        if (millis == 0) {
            codeBtn.setText("重新获取");
            codeBtn.setEnabled(true);
        } else {
            String sec = millis / 1000 + "s后重发";
            codeBtn.setText(sec);
            codeBtn.setEnabled(false);
        }
    }

    private class CodeCountDown extends CountDownTimer {

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips non-positive ticks, so the reset text comes only from onFinish.
            if (millisUntilFinished > 0) {
                codeCountDownText(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            codeCountDownText(0);
        }
    }

    private void showNotifitionNoticeDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("打开消息通知权限, 否则可能会遗漏消息提醒!");
        dialog.setRightText("去设置");
        dialog.setLeftVisible(false);
        // Dismisses in finally, so the dialog closes whether or not opening the app settings
        // throws.
        dialog.setOnClickListener(view -> {
            try {
                SysUtils.gotoAppSetting(activity);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "notifitiaon_dialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer update codeBtn after the activity is
        // destroyed.
        if (null != codeCountDown) codeCountDown.cancel();
    }
}
