/*
 * Loads and changes the class circle feed. A refresh first shows two caches: the circle info
 * stored as JSON in shared preferences and the messages stored in ClasszoneMsgDbUtil. It then asks
 * the server and rewrites both caches from its answer. Load-more and the own-posts list only pass
 * server pages to the view. resultMsgList gets true for a first page and false for later pages.
 * Message detail and delete are single requests whose failures are toasted.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.Classzone;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.CzQuanInfo;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgDbUtil;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneApi;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.util.List;

/**
 * description ： 班级圈presenter
 */
public class ClasszonePresenter extends BasePresenter<IClasszoneView> {

    public void classzoneMsgDelete(String msgIdsJson){
        ClasszoneApi.getInstance().classzoneMsgDelete(msgIdsJson)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // On success the view receives the same id string that was sent, not the
                        // server response.
                        mView.resultMsgDelete(msgIdsJson);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /**
     * 先显示本地保存的圈信息和动态列表，再请求刷新
     */
    public void classzoneMsgListRefresh(final String refMsgId,final String qId){
        // Cached info is skipped when no JSON is stored for qId or when it does not parse into a
        // CzQuanInfo.
        String quanInfoJson = SharePrefUtil.getInstance().getClasszoneQuanInfo(qId);
        if(!TextUtils.isEmpty(quanInfoJson)){
            CzQuanInfo czQuanInfo = GsonUtil.getInstance().toObject(quanInfoJson, CzQuanInfo.class);
            if(czQuanInfo!=null) {
                mView.resultQuanInfo(czQuanInfo);
            }
        }
        // Only this class's cached messages are shown.
        List<ClasszoneMsg> classzoneMsgList = ClasszoneMsgDbUtil.getInstance().queryAllMsg(qId);
        // An empty cache is not shown, so the view is not cleared before the network answers.
        if(classzoneMsgList.size()>0){
            mView.resultMsgList(true, classzoneMsgList);
        }

        //获取班级圈所有动态列表
        ClasszoneApi.getInstance().classzoneMsgList(refMsgId,qId)
                .compose(mView.<Data<Classzone>>bindLifecycle())
                .subscribe(new BaseObserver<Data<Classzone>>(mView) {
                    @Override
                    public void onSuccess(Data<Classzone> data) {
                        // The info is saved before it is displayed, so the next refresh can show
                        // it at once. onSuccess reads data.getData() without a null check, so the
                        // response must carry a body.
                        SharePrefUtil.getInstance().saveClasszoneQuanInfo(qId, GsonUtil.getInstance().toJson(data.getData().getQuanStatInfo()));
                        mView.resultQuanInfo(data.getData().getQuanStatInfo());
                        mView.resultMsgList(true,data.getData().getResultList());
                        ClasszoneMsgDbUtil.getInstance().insertMultiMsg(data.getData().getResultList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /**
     * 获取班级圈所有动态列表（加载更多）
     */
    public void classzoneMsgListLoadmore(String refMsgId,final String qId){
        ClasszoneApi.getInstance().classzoneMsgList(refMsgId,qId)
                .compose(mView.<Data<Classzone>>bindLifecycle())
                .subscribe(new BaseObserver<Data<Classzone>>(mView) {
                    @Override
                    public void onSuccess(Data<Classzone> data) {
                        // Later pages are neither cached nor used to update the circle info.
                        mView.resultMsgList(false,data.getData().getResultList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /**
     * 获取我自己的动态列表
     */
    public void myClasszoneMsgList(final String refMsgId){
        ClasszoneApi.getInstance().myClasszoneMsgList(refMsgId)
                .compose(mView.<Data<Classzone>>bindLifecycle())
                .subscribe(new BaseObserver<Data<Classzone>>(mView) {
                    @Override
                    public void onSuccess(Data<Classzone> data) {
                        // null, empty and "0" all mean the first page. "0" shows the circle info
                        // and passes true, while a later id such as "123" only appends with false.
                        if (TextUtils.isEmpty(refMsgId)||"0".equals(refMsgId)) {
                            mView.resultQuanInfo(data.getData().getQuanStatInfo());
                            mView.resultMsgList(true, data.getData().getResultList());
                        } else {
                            mView.resultMsgList(false, data.getData().getResultList());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void classzoneMsgDetail(final String msgId){
        ClasszoneApi.getInstance().classzoneMsgDetail(msgId)
                .compose(mView.<Data<ClasszoneMsg>>bindLifecycle())
                .subscribe(new BaseObserver<Data<ClasszoneMsg>>(mView) {
                    @Override
                    public void onSuccess(Data<ClasszoneMsg> data) {
                        mView.resultMsgDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                        // killMyself is called after the toast, so a failed detail load never
                        // reaches resultMsgDetail.
                        mView.killMyself();
                    }
                });
    }

}
