/*
 * Creates notices, meetings and homework messages for INotifyView. Each public method runs the
 * given task first. Once the task reports success and the view is still attached, it posts the
 * task's JSON to the matching NotifyApi endpoint. Task failures and request outcomes are all
 * reported through resultCreateNotice. The private posting methods are reached only from these
 * task listeners.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notify.http.CreateNoticeTask;
import cn.telbevo.pstch.ui.notify.http.CreateNotifyTask;
import cn.telbevo.pstch.ui.notify.http.NotifyApi;

public class NotifyPresenter extends BasePresenter<INotifyView> {


    /**
     * Overloads the public createNoticeMsg and takes the JSON the task has already built. Any
     * response that reaches onSuccess is reported as true without a resultCode check.
     */
    private void createNoticeMsg(String jsonParam) {
        NotifyApi.getInstance().createNoticeMsg(jsonParam)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultCreateNotice(true, data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.resultCreateNotice(false, errorMsg);
                    }
                });
    }

    private void createMeetingMsg(String jsonParam) {
        NotifyApi.getInstance().createMeetingMsg(jsonParam)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultCreateNotice(true, data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.resultCreateNotice(false, errorMsg);
                    }
                });
    }

    private void createHomeWorkMsg(String jsonParam) {
        NotifyApi.getInstance().createHomeWorkMsg(jsonParam)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultCreateNotice(true, data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.resultCreateNotice(false, errorMsg);
                    }
                });
    }

    public void createNoticeMsg(CreateNoticeTask task) {
        // The isAttachView check stops the listener from using mView once the view has gone. A
        // task failure skips the request and reports false with the task's message.
        task.setListener((isSuccess, errorMsg) -> {
            if (!isAttachView()) {
                return;
            }
            if (isSuccess) {
                createNoticeMsg(task.getJsonParam());
            } else {
                mView.resultCreateNotice(false, errorMsg);
            }
        }).start();
    }

    public void createNotifyMsg(CreateNotifyTask task) {
        task.setListener((isSuccess, errorMsg) -> {
            if (!isAttachView()) {
                return;
            }
            if (isSuccess) {
                // notifyType 0 selects the meeting endpoint, and any other value goes to homework.
                // For example, a task of type 0 posts through createMeetingMsg, and one of type 1
                // posts through createHomeWorkMsg.
                if (task.getNotifyType() == 0) {
                    createMeetingMsg(task.getJsonParam());
                } else {
                    createHomeWorkMsg(task.getJsonParam());
                }
            } else {
                mView.resultCreateNotice(false, errorMsg);
            }
        }).start();
    }
}
