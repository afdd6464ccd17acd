/*
 * Turns profile, reminder and password calls from UserApi into IUserView callbacks. Each method
 * subscribes once per call and keeps no cached state. The stream passes through the view's
 * bindLifecycle and then a BaseObserver, whose onSuccess and onError decide what the screen sees.
 * On error the profile and reminder requests also call hideLoading, while the password change only
 * shows a toast.
 */
package cn.telbevo.pstch.ui.me.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.User;
import cn.telbevo.pstch.ui.me.http.UserApi;

public class UserPresenter extends BasePresenter<IUserView> {

    public void userInfoRequest(String qUserId) {
        UserApi.getInstance().userInfoRequest(qUserId)
                .compose(mView.<Data<User>>bindLifecycle())
                .subscribe(new BaseObserver<Data<User>>(mView) {
                    @Override
                    public void onSuccess(Data<User> data) {
                        // Only the User payload inside the Data wrapper reaches the view; the
                        // wrapper's message is not shown here.
                        mView.resultPersonInfo(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                        mView.hideLoading();
                    }
                });
    }

    public void userModiRequest(String nickname, int sex, String birthday, String avatar){
        UserApi.getInstance().userModiRequest(nickname, sex, birthday, avatar)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The whole Data wrapper is forwarded, so the view can read the server's
                        // result message itself.
                        mView.resultUserModi(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                        mView.hideLoading();
                    }
                });
    }

    public void reminderSaveRequest(int deviceType, int accept, int disturbanceAtNight,
                                    int qMsgNew){
        UserApi.getInstance().reminderSaveRequest(deviceType, accept, disturbanceAtNight, qMsgNew)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    // A successful save triggers no view callback; the screen hears back only when
                    // the request fails.
                    @Override
                    public void onSuccess(Data data) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Sends the same request as PasswordPresenter.userPasswordEdit, but success shows the server's
     * result message instead of a fixed toast and fires no view callback.
     */
    public void userPasswordEdit(String code,String md5Pwd){
        UserApi.getInstance().userPasswordEdit(code,md5Pwd)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
}
