/*
 * Manages a class circle's permissions: it loads the circle's user list, changes whether a user
 * may post, and changes the circle's comment setting. Results and error messages go to the view.
 * The exception is the comment setting, whose success is recorded only in the local
 * UnitInfoAuthDbUtil store.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneManager;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneApi;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;

public class ClasszoneManagerPresenter extends BasePresenter<IClasszoneManagerView> {

    public void classzoneManagerUserList(String qId){
        ClasszoneApi.getInstance().classzoneManagerUserList(qId)
                .compose(mView.<Data<ClasszoneManager>>bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneManager>>(mView) {
                    @Override
                    public void onSuccess(Data<ClasszoneManager> data) {
                        mView.resultClasszoneManager(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void setManagerUserAuth(final String qId, final String uid,final int sendFlag){
        // The int flag is sent as its decimal string, so 1 goes over the wire as "1".
        ClasszoneApi.getInstance().classzoneManagerUserSetAuth(qId,uid,String.valueOf(sendFlag))
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The view hears of success only when uid is null or empty. A request for
                        // a named user completes without a view callback.
                        if(TextUtils.isEmpty(uid)){
                            mView.resultSetManagerUserAuth(true,sendFlag);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void setClasszoneCommentAuth(final String quanId, final int commentflag){
        // The int commentflag is passed to ClasszoneApi as is, and the view is told of neither
        // success nor failure.
        ClasszoneApi.getInstance().classzoneManagerSetCommentAuth(quanId,commentflag)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // Local auth data for this circle is updated only after the server accepts
                        // the change, so a failed request leaves it unchanged.
                        UnitInfoAuthDbUtil.getInstance().updateCommentflagByQid(quanId, commentflag);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

}
