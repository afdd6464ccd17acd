/*
 * View contract for the login screen: the presenter reads typed input through the getters and
 * reports outcomes through the callbacks.
 */
package cn.telbevo.pstch.ui.login.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.login.entity.Login;

public interface ILoginView extends BaseMvpView {
    String mobile();
    String password();
    String loginCode();
    void codeSucces();
    void loginSuccess(Login entiy);
    void toMain();
}
