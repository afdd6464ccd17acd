/*
 * Sends an error text to the server through HomeApi and tells the user, by toast, whether the
 * report succeeded or failed. The request is bound to the view lifecycle, and the Version payload
 * of the response is ignored.
 */
package cn.telbevo.pstch.ui.home.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.ui.home.http.HomeApi;

/**
 * @Description: 异常log上报
 */

public class LogReportPresenter extends BasePresenter<ILogReportView> {

    public void crashErrorReport(String errorInfo) {
        // errorInfo goes out as the appError query parameter.
        HomeApi.getInstance().reportLogError(errorInfo)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<Version>>() {
                    @Override
                    public void onSuccess(Data<Version> data) {
                        mView.showToastMsg("异常上报成功!");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg("异常上报失败!");
                    }
                });
    }
}
