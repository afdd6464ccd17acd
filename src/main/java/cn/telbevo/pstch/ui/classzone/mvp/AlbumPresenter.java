/*
 * Creates albums and loads a circle's album list cache first. Stored albums for the qId are shown
 * at once. Then the server's first page replaces both the local store and the view's list, so the
 * view can receive resultAlbumList twice per call.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumDbUtil;
import cn.telbevo.pstch.ui.classzone.http.AlbumApi;

import java.util.List;

/**
 * description ： 班级圈 相册presenter类
 */
public class AlbumPresenter extends BasePresenter<IAlbumView> {

    public void albumAddRequest(final String qId, String albumName, String albumDesc){
        AlbumApi.getInstance().albumAddRequest(qId, albumName, albumDesc)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultAlbumAdd(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void albumListRequest(final String qId){
        // The cached list is used without a null check, so queryAllAlbumByQid has to return an
        // empty list when nothing is stored.
        List<ClassAlbum> albumList = ClassAlbumDbUtil.getInstance().queryAllAlbumByQid(qId);
        // An empty cache is not shown, so the view keeps its state until the network answers.
        if (albumList.size() > 0) {
            mView.resultAlbumList(albumList);
        }
        AlbumApi.getInstance().albumListRequest(qId, 0, 20)
                .compose(mView.<Data<List<ClassAlbum>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<ClassAlbum>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<ClassAlbum>> data) {
                        // The server result is stored under qId before it is shown, so the next
                        // call's cache matches this list.
                        ClassAlbumDbUtil.getInstance().insertMultiAlbum(qId, data.getData());
                        mView.resultAlbumList(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

}
