/*
 * Sends a complaint about one post in the current circle and tells the view when the server
 * accepts it; otherwise the server message is toasted.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneApi;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class ClasszoneComplanPresenter extends BasePresenter<IClasszoneComplanView> {

    public void classzoneComplain(String msgId, String type, String content){
        // The circle id comes from shared preferences rather than from the caller, so the
        // complaint targets whichever circle was last stored there.
        String qId =SharePrefUtil.getInstance().getClaszoneQid();
        ClasszoneApi.getInstance().classzoneComplain(qId,msgId,type,content)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultSubmitComplan();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

}
