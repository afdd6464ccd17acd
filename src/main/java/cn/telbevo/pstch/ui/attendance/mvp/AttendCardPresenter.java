/*
 * Sends an attendance card status change and reports the outcome to an IAttendCardView.
 */
package cn.telbevo.pstch.ui.attendance.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;

public class AttendCardPresenter extends BasePresenter<IAttendCardView> {

    /**
     * 考勤卡状态修改
     */
    public void attendOpenCard(String stuId, String cardNo, int state) {
        // The call is bound to the view's lifecycle before subscribing. Success calls
        // resultAttendCard with no data, and a failure shows the error message as a toast.
        AttendApi.getInstance().attendOpenCard(stuId, cardNo, state)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultAttendCard();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
}
