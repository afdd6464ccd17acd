/*
 * Callbacks PasswordPresenter fires after a password change or a code request succeeds.
 */
package cn.telbevo.pstch.ui.me.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IPasswordView extends BaseMvpView {

    void resultEditPasword();

    void codeSucces();
}
