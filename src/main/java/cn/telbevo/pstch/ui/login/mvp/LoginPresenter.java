/*
 * Validates input read from the login view and sends it through the LoginApi singleton, then
 * reports each outcome back to the view. The three user actions follow one pattern. Each reads its
 * fields from mView, stops with a toast at the first failed check, transforms values where needed,
 * then subscribes a BaseObserver composed with the view's bindLifecycle. A sent code calls
 * codeSucces, a successful login hands the Login payload to loginSuccess, and errors toast the
 * server message.
 */
package cn.telbevo.pstch.ui.login.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.Login;
import cn.telbevo.pstch.ui.login.http.LoginApi;
import cn.telbevo.pstch.util.Base64;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.util.SignUtil;

import java.net.URLEncoder;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public void loginGetCode() {
        String mobile = mView.mobile();
        if (TextUtils.isEmpty(mobile)) {
            mView.showToastMsg("请输入手机号码");
            return;
        }

        // Only a minimum length of 11 characters is checked, so longer or non-digit input still
        // goes to the server.
        if (mobile.length() < 11) {
            mView.showToastMsg("请输入11位手机号码");
            return;
        }
        // The same millisecond timestamp string is both sent and signed together with the mobile,
        // so the two values must stay paired for the request to match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String code = SignUtil.encode(mobile, timestamp);
        LoginApi
                .getInstance()
                .loginGetcode(mobile, timestamp, code)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {

                    @Override
                    public void onSuccess(Data data) {
                        mView.codeSucces();
                        // The success toast shows the server's result message, not app text.
                        mView.showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void loginByPwd() {
        String mobile = mView.mobile();
        String password = mView.password();
        if (TextUtils.isEmpty(mobile)) {
            mView.showToastMsg("请输入手机号码");
            return;
        }

        if (mobile.length() < 11) {
            mView.showToastMsg("请输入11位手机号码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            mView.showToastMsg("请输入密码");
            return;
        }
        // The mobile is URL-encoded, then Base64-encoded, and sent as userName. For an 11-digit
        // mobile the URL encoding changes nothing, so only the Base64 step alters it.
        String userName = Base64.encode(URLEncoder.encode(mobile));
        // Only the digest returned by Md5.getMD5 is sent, as md5Pwd; the raw password never goes
        // into the request.
        String md5Pwd = Md5.getMD5(password);
        LoginApi.getInstance().loginByPwd(userName, md5Pwd)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<Login>>(mView) {
                    @Override
                    public void onSuccess(Data<Login> data) {
                        // getData is passed straight to the view without a null check.
                        mView.loginSuccess(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void loginByCode() {
        String mobile = mView.mobile();
        String code = mView.loginCode();
        if (TextUtils.isEmpty(mobile)) {
            mView.showToastMsg("请输入手机号码");
            return;
        }

        if (mobile.length() < 11) {
            mView.showToastMsg("请输入11位手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            mView.showToastMsg("请输入验证码");
            return;
        }
        // Unlike the code request, no timestamp or signature is added; mobile and code go as
        // entered.
        LoginApi.getInstance().loginByCode(mobile, code)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<Login>>(mView) {
                    @Override
                    public void onSuccess(Data<Login> data) {
                        mView.loginSuccess(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout(){
        // Not composed with bindLifecycle, and BaseObserver gets no view, so nothing is shown;
        // success and error are both ignored.
        LoginApi.getInstance().logout()
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(Data data) {

                    }
                });
    }
}
