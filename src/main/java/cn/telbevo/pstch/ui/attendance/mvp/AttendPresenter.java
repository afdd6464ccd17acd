/*
 * Turns attendance requests from the view into calls on the shared AttendApi and hands the
 * unwrapped results back to an IAttendView. Each method follows the same chain: fetch the
 * Observable, bind it to the view's lifecycle with bindLifecycle, and subscribe a BaseObserver
 * built on the view. On success, the observer passes data.getData() to the matching result
 * callback. Error handling differs: most methods only hide the loading indicator, while the month
 * calendar and leave reply also show the message as a toast. No method here shows the loading
 * indicator.
 */
package cn.telbevo.pstch.ui.attendance.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;

import java.util.List;

public class AttendPresenter extends BasePresenter<IAttendView> {

    public void attendDayStatRequest(String unitId, String date) {
        AttendApi.getInstance().attendDayStatRequest(unitId, date)
                .compose(mView.<Data<List<AttendDayStat>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AttendDayStat>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<AttendDayStat>> data) {
                        // Only the list inside the envelope is passed on, and the loading
                        // indicator is not hidden here on success.
                        mView.resultAttendDayStat(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The failure is silent to the user: the code and message are dropped, and
                        // only the loading indicator is hidden.
                        mView.hideLoading();
                    }
                });
    }

    public void attendMonthStatRequest(String unitId, String month) {
        AttendApi.getInstance().attendMonthStatRequest(unitId, month)
                .compose(mView.<Data<List<ClassCalendar>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<ClassCalendar>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<ClassCalendar>> data) {
                        // Unlike the day, type and student requests, success here hides the
                        // loading indicator before the calendar list is delivered.
                        mView.hideLoading();
                        mView.resultAttendMonthStat(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * type is forwarded to the API as its flag parameter.
     */
    public void attendTypeDetailRequest(int typeId, String date, String unitId, int type) {
        AttendApi.getInstance().attendTypeDetailRequest(typeId, date, unitId, type)
                .compose(mView.<Data<List<AttendTypeDetail>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AttendTypeDetail>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<AttendTypeDetail>> data) {
                        mView.resultAttendTypeDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                    }
                });
    }

    public void attendStuDetailRequest(String stuId, String date, String unitId) {
        AttendApi.getInstance().attendStuDetailRequest(stuId, date, unitId)
                .compose(mView.<Data<List<AttendStuDetail>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AttendStuDetail>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<AttendStuDetail>> data) {
                        mView.resultAttendStuDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Asks for a fixed page size of 20 starting from refId. onRefresh is final so the anonymous
     * observer can capture it and hand it unchanged to resultAttendLeaveList.
     */
    public void attendLeaveListRequest(String refId, final boolean onRefresh) {
        AttendApi.getInstance().attendLeaveListRequest(refId, 20)
                .compose(mView.<Data<List<AttendLeave>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AttendLeave>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<AttendLeave>> data) {
                        mView.resultAttendLeaveList(data.getData(), onRefresh);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // As with the other list requests, the error message is not shown here.
                        mView.hideLoading();
                    }
                });
    }

    public void attendLeaveReplyRequest(String leaveId, String message) {
        AttendApi.getInstance().attendLeaveReplyRequest(leaveId, message)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The whole Data envelope is passed on rather than getData(), because this
                        // call has no typed payload.
                        mView.resultAttendLeaveReply(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.hideLoading();
                        mView.showToastMsg(msg);
                    }
                });
    }
}
