/*
 * Loads notice lists and details for INoticeView and sends notice actions through NotifyApi, with
 * each request bound to the view's lifecycle. The five list methods share one shape: each pages by
 * a reference message id, treats "0" as the first page, and reports through resultNoticeList. All
 * of them pass the server's preSendNum except timingNoticeList, which passes 0. Detail and
 * confirmation results reach dedicated callbacks, while reminders report only a toast.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.bean.NoticeData;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.http.NotifyApi;

public class NoticePresenter extends BasePresenter<INoticeView>{

    public void noticeList(final String refMsgId) {
        NotifyApi.getInstance().noticeList(refMsgId)
                .compose(mView.<Data<NoticeData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<NoticeData>>(mView) {
                    @Override
                    public void onSuccess(Data<NoticeData> data) {
                        // noticeList("0") delivers isFirstPage true, and passing the id of the
                        // last loaded item fetches a following page with false.
                        mView.resultNoticeList(data.getData().getPreSendNum(),data.getData().getDataList(), refMsgId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }
    /**
     *  定时消息
     */
    public void timingNoticeList(final String refMsgId) {
        NotifyApi.getInstance().timingNoticeList(refMsgId)
                .compose(mView.<Data<NoticeData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<NoticeData>>(mView) {
                    @Override
                    public void onSuccess(Data<NoticeData> data) {
                        // The timing list always reports a send count of 0 instead of the server's
                        // preSendNum.
                        mView.resultNoticeList(0, data.getData().getDataList(), refMsgId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * school学校通知-收件箱
     */
    public void schoolNoticeInbox(final String refMsgId) {
        NotifyApi.getInstance().schoolNoticeInboxList(refMsgId)
                .compose(mView.<Data<NoticeData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<NoticeData>>(mView) {
                    @Override
                    public void onSuccess(Data<NoticeData> data) {
                        // Inbox, outbox and timing variants differ only in their endpoint. All of
                        // them arrive at the same resultNoticeList, so the view has to track which
                        // list it asked for.
                        mView.resultNoticeList(data.getData().getPreSendNum(),data.getData().getDataList(), refMsgId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 学校通知-发件箱
     */
    public void schoolNoticeOutbox(final String refMsgId) {
        NotifyApi.getInstance().schoolNoticeOutboxList(refMsgId)
                .compose(mView.<Data<NoticeData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<NoticeData>>(mView) {
                    @Override
                    public void onSuccess(Data<NoticeData> data) {
                        mView.resultNoticeList(data.getData().getPreSendNum(), data.getData().getDataList(), refMsgId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 学校通知-定时
     */
    public void schoolNoticeTiming(final String refMsgId) {
        NotifyApi.getInstance().schoolNoticeTimingList(refMsgId)
                .compose(mView.<Data<NoticeData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<NoticeData>>(mView) {
                    @Override
                    public void onSuccess(Data<NoticeData> data) {
                        mView.resultNoticeList(data.getData().getPreSendNum(), data.getData().getDataList(), refMsgId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 设置通知状态为已确认
     */
    public void notifyConfirMsgRequest(String notifyId) {
        NotifyApi.getInstance().notifyConfirMsgRequest(notifyId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // On success the view first receives the whole response, then the response
                        // message as a toast.
                        mView.resultNoticeReminder(data);
                        mView.showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                       mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 老师端删除通知
     */
    public void notifyMsgDelete(String notifyId,int msgClass) {
        NotifyApi.getInstance().notifyDeleteRequest(notifyId,msgClass)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {

                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {

                    }
                });
    }


    /**
     * 获取通知详情
     */
    public void notifyDetailRequest(String notifyId,int msgClass) {
        NotifyApi.getInstance().notifyDetailRequest(notifyId,msgClass)
                .compose(mView.<Data<NotifyDetail>>bindLifecycle())
                .subscribe(new BaseObserver<Data<NotifyDetail>>(mView) {
                    @Override
                    public void onSuccess(Data<NotifyDetail> data) {
                        // The NotifyDetail bean is passed through unchanged, and msgClass is sent
                        // to the server alongside the id without any check.
                        mView.resultNoticeDetail(data.getData());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 通知催单消息(老师端)
     */
    public void notifyReminderRequest(String notifyId, String stuId) {
        NotifyApi.getInstance().notifyReminderRequest(notifyId,stuId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The view sees only the server's message or the error text, and no
                        // callback tells it the outcome.
                        mView.showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }
}
