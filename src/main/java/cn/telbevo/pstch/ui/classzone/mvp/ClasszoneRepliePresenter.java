/*
 * Sends replie add and delete requests through the shared ClasszoneApi instance and reports the
 * outcome to the attached IClasszoneReplieView. Each request is bound to the view's lifecycle
 * before subscribing. Add reads the server result code, while delete reports success whenever
 * onSuccess runs. Network errors from either call show the error text as a toast.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneApi;

public class ClasszoneRepliePresenter extends BasePresenter<IClasszoneReplieView> {

    public void classzoneReplieAdd(final String msgId, String parentId, String content) {
        // msgId is final so the anonymous observer can hand it back, letting the view match the
        // new replie to its message.
        ClasszoneApi.getInstance().classzoneReplieAdd(msgId, parentId, content)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneReplie>>(mView) {
                    @Override
                    public void onSuccess(Data<ClasszoneReplie> data) {
                        // A result code of 1 means the add was accepted; any other code shows the
                        // server's resultMsg, and the view gets no replie.
                        if(1 == data.getResultCode()){
                            mView.resultMsgReplieAdd(msgId, data.getData());
                        }else {
                            mView.showToastMsg(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    public void classzoneReplieDel(final String msgId, final String replieId) {
        // Only replieId goes to the server; msgId travels back to the view alone.
        ClasszoneApi.getInstance().classzoneReplieDel(replieId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The response body is not read here; reaching onSuccess is enough to
                        // report the two ids the caller passed in.
                        mView.resultMsgReplieDel(msgId, replieId);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }
}
