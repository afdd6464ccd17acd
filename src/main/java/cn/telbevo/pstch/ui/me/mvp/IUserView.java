/*
 * Callbacks UserPresenter fires with fetched profile data and with the reply to a profile edit.
 */
package cn.telbevo.pstch.ui.me.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.User;

public interface IUserView extends BaseMvpView {

    void resultPersonInfo(User data);

    void resultUserModi(Data data);
}
