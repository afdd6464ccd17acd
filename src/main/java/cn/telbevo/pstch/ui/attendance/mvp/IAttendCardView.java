/*
 * Callback the card presenter uses to report a successful card status change.
 */
package cn.telbevo.pstch.ui.attendance.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IAttendCardView extends BaseMvpView {
    void resultAttendCard();
}
