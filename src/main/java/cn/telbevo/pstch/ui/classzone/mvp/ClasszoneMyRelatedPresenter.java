/*
 * Pages through the circle's related-to-me feed and deletes entries from it. The circle id is read
 * from shared preferences on each call, and the page size is 20. Refresh starts from cursor "0",
 * while load-more continues from the caller's index. Refresh, load-more and delete each report to
 * a separate view callback, and every failure is shown as a toast.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.CzMeRelated;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneApi;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.util.List;

public class ClasszoneMyRelatedPresenter extends BasePresenter<IClasszoneMyRelatedView> {

    /**
     * 获取相关列表（刷新）
     */
    public void classzoneMyRelatedListRefresh(){
        String quanId = SharePrefUtil.getInstance().getClaszoneQid();
        // "0" asks for the first page, and the result goes to onResultRefresh rather than
        // onResultLoadMore.
        ClasszoneApi.getInstance().classzoneMeRelatedList(quanId,"0",20)
                .compose(mView.<Data<List<CzMeRelated>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<CzMeRelated>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<CzMeRelated>> data) {
                        mView.onResultRefresh(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /**
     * 获取相关列表（加载更多）
     */
    public void classzoneMyRelatedListLoadmore(final String index){
        String quanId = SharePrefUtil.getInstance().getClaszoneQid();
        // index is sent unchanged as the feedId cursor, and the page goes to onResultLoadMore.
        ClasszoneApi.getInstance().classzoneMeRelatedList(quanId,index,20)
                .compose(mView.<Data<List<CzMeRelated>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<CzMeRelated>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<CzMeRelated>> data) {
                        mView.onResultLoadMore(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void classzoneMyRelatedDelete(final String feedIds){
        ClasszoneApi.getInstance().classzoneMeRelatedDelete(feedIds)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The same id string sent to the server is echoed back, so the view can
                        // drop those entries without reloading.
                        mView.onResultDelete(feedIds);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
}
