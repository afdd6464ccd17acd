/*
 * Adds and removes a zan on a message through ClasszoneApi and hands the results to
 * IClasszoneZanView. Each request is bound to the view lifecycle. Both onError bodies are empty,
 * so on failure the view gets no callback at all.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneApi;

public class ClasszoneZanPresenter extends BasePresenter<IClasszoneZanView> {

    /**
     * msgId is effectively final, which lets the anonymous observer below capture it.
     */
    public void classzoneMsgZanAdd(String msgId) {
        ClasszoneApi.getInstance().classzoneZanAdd(msgId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneZan>>(mView) {
                    @Override
                    public void onSuccess(Data<ClasszoneZan> data) {
                        // The result code is not checked; the returned zan object is passed as is,
                        // with the msgId from the request.
                        mView.resultMsgZanAdd(msgId, data.getData());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    public void classzoneMsgZanDel(final String msgId, final String zanId) {
        // Only zanId is sent; msgId is just echoed back to the view on success.
        ClasszoneApi.getInstance().classzoneZanDel(zanId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultMsgZanDel(msgId, zanId);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }
}
