/*
 * View contract for screens that send crash logs through LogReportPresenter.
 */
package cn.telbevo.pstch.ui.home.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface ILogReportView extends BaseMvpView {

    void resultCrashError();
}
