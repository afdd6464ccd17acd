/*
 * A single callback reports whether creating a notice, meeting or homework message succeeded.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface INotifyView extends BaseMvpView {
    void resultCreateNotice(boolean success, String errorMsg);
}
