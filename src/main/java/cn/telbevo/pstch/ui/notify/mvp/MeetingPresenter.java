/*
 * Loads and updates meeting notifications for IMeetingView through NotifyApi and binds each
 * request to the view's lifecycle. Pages are numbered from 1. A reply to a meeting is followed by
 * a fresh detail request, so the view receives the meeting again after the reply. A successful
 * cancel closes the view.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notify.bean.Meeting;
import cn.telbevo.pstch.ui.notify.http.NotifyApi;

import java.util.List;

public class MeetingPresenter extends BasePresenter<IMeetingView> {

    public void meetingNotifyList(final int pageNum) {
        NotifyApi.getInstance().meetingList(pageNum)
                .compose(mView.<Data<List<Meeting>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Meeting>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<Meeting>> data) {
                        // Page 1 marks the first page, so meetingNotifyList(1) sends isFirstPage
                        // true and meetingNotifyList(2) sends false.
                        mView.resultMeetingList(pageNum==1,data.getData());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        // On a failed page load the view gets onLoadState and then a toast, and
                        // resultMeetingList is not called.
                        mView.onLoadState();
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    public void meetingDetailRequest(final boolean isNeedUpdata, String meetingId) {
        NotifyApi.getInstance().meetingDetailRequest(meetingId)
                .compose(mView.<Data<Meeting>>bindLifecycle())
                .subscribe(new BaseObserver<Data<Meeting>>(mView) {
                    @Override
                    public void onSuccess(Data<Meeting> data) {
                        // isNeedUpdata is passed through untouched, and within this class only
                        // meetingReplyRequest sets it to true.
                        mView.resultMeetingDetail(isNeedUpdata,data.getData());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    public void meetingReplyRequest(final String meetingId, int state) {
        NotifyApi.getInstance().meetingReplyRequest(meetingId,state)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The reply response body is not read. Success only triggers a detail
                        // reload with isNeedUpdata true for the same meetingId.
                        meetingDetailRequest(true,meetingId);
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 老师端取消会议消息
     */
    public void meetingCancelRequest(String meetingId) {
        NotifyApi.getInstance().meetingCancelRequest(meetingId).compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // A successful cancel ends the view through killMyself. On failure the
                        // error message is shown to the user.
                        mView.killMyself();
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }
}
