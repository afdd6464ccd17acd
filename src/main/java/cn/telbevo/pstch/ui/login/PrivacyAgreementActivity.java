/*
 * Shows a privacy agreement screen whose text contains two tappable links, each opening a web
 * page, and reports the user's choice back to the caller. Confirming stores acceptance and returns
 * state 1. Cancel or the back key opens an exit dialog whose listener stores refusal and returns
 * state 0. Both outcomes use RESULT_OK and finish the screen, so callers must read the "state"
 * extra rather than the result code.
 */
package cn.telbevo.pstch.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import com.gyf.barlibrary.ImmersionBar;

public class PrivacyAgreementActivity extends BaseActivity{

    /**
     * Filled by PrivacyAgreementActivity_ViewBinding; the click handling for the two buttons is
     * also wired there.
     */
    @BindView(R.id.privacy_text)
    TextView privacyText;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confim_btn)
    TextView confimBtn;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_privacy_agreement;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void initImmersionBar() {
        // 通常需要子类重写该方法，以改变状态栏和导航栏的颜色
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Builds one sentence from plain text plus two bracketed titles, each covered by its own
     * ClickableSpan; the first opens the agreement page (type 0) and the second the privacy page
     * (type 1).
     */
    private void initData(){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("同时，请您认真阅读并充分理解");

            SpannableString str = new SpannableString("《用户协议》");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge outside the span, so
        // the following separator is not clickable.
        str.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));  //设置超链接的颜色
                ds.setUnderlineText(false);   // 去掉下划线
            }
            @Override
            public void onClick(View v) {
                gotoWeb(0);
            }
        },0,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(str);
        ssb.append("、");
        str = new SpannableString("《隐私政策》");
        str.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue_2e95ff));  //设置超链接的颜色
                ds.setUnderlineText(false);   // 去掉下划线
            }
            @Override
            public void onClick(View v) {
                gotoWeb(1);
            }
        },0,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(str);
        ssb.append("的相关说明：");
        privacyText.setText(ssb);
        // Without LinkMovementMethod the TextView does not dispatch taps to the spans, and onClick
        // would never run.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.cancel_btn, R.id.confim_btn})
    public void onViewClicked(View view) {
        // Ids other than the two buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.cancel_btn:
                showCancelDialog();
                break;
            case R.id.confim_btn:
                result(1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never closes the screen directly; leaving the screen goes through the
        // dialog, which returns state 0.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showCancelDialog();
            //返回false,不执行父类动作
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    private void gotoWeb(int type){
        // Only type 1 selects the privacy page; any other value, e.g. 0, selects the user
        // agreement.
        String title = type == 1 ? "隐私政策" : "用户协议";
        String url = type == 1 ? "https://app.example/help/detail.do?helpId=34" : "https://app.example/help/detail.do?helpId=33";

        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void result(int state){
        // Stores true only for state 1, so the dialog's result(0) saves false.
        SharePrefUtil.getInstance().saveUserPrivacy(state == 1);
        Intent intent = new Intent();
        intent.putExtra("state",state);
        // The result code is RESULT_OK for both accept and refuse; only the extra differs.
        setResult(RESULT_OK,intent);
        finish();
    }

    private void showCancelDialog() {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定要退出App吗?");
        normalDialog.setRightText("确定退出");
        normalDialog.setLeftText("再想想");
        // Whatever dialog action triggers this listener closes the dialog first, then records
        // refusal and finishes the screen.
        normalDialog.setOnClickListener(view1 -> {
            normalDialog.dismiss();
            result(0);
        });
        // "exit_app" is the fragment tag under which the dialog is added.
        normalDialog.show(getSupportFragmentManager(), "exit_app");
    }
}
