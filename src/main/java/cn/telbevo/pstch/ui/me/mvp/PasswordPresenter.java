/*
 * Runs the two password-change requests for an IPasswordView. The first asks for a code and is
 * signed from the stored login mobile and the current time. The second sends the change itself
 * with a code and the hashed password. Each stream passes through the view's bindLifecycle before
 * subscribing. BaseObserver then splits results into onSuccess and onError, which here only
 * forward to view callbacks and toasts.
 */
package cn.telbevo.pstch.ui.me.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.me.http.UserApi;
import cn.telbevo.pstch.util.SignUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class PasswordPresenter extends BasePresenter<IPasswordView> {

    public void getCodeByPasswordEdit(){
        String mobile = SharePrefUtil.getInstance().getLoginMobile();
        // Milliseconds since the epoch as a decimal string; the same string is both signed and
        // sent, so the request carries the exact value the sign was made from.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = SignUtil.encode(mobile,timestamp);
        UserApi.getInstance().getCodeByEditPassword(sign,timestamp)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.codeSucces();
                        mView.showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void userPasswordEdit(String code, String md5Pwd) {
        UserApi.getInstance().userPasswordEdit(code,md5Pwd)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The view callback runs before the fixed success toast, whatever message
                        // the server returned.
                        mView.resultEditPasword();
                        mView.showToastMsg("密码修改成功!");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });

    }
}
