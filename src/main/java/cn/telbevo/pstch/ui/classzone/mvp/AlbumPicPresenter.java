/*
 * Drives the album picture screen. Each method makes one AlbumApi request, ties it to the view's
 * lifecycle through bindLifecycle, and turns a success into one IAlbumPicView callback. Only the
 * album delete request shows the server message on failure. The other error handlers are empty, so
 * a failed request reaches the view through no callback here.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumPic;
import cn.telbevo.pstch.ui.classzone.http.AlbumApi;

import java.util.List;

public class AlbumPicPresenter extends BasePresenter<IAlbumPicView> {


    /**
     * Hands the raw Data to the view on success and toasts the server message on failure.
     */
    public void albumDeleteRequest(String albumId){
        AlbumApi.getInstance().albumDeleteRequest(albumId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultAlbumDelete(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void albumModiRequest(String albumId, String albumName, String albumDesc){
        AlbumApi.getInstance().albumModiRequest(albumId, albumName, albumDesc)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultAlbumModi(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    public void albumPicDeleteRequest(String albumPictureIds){
        AlbumApi.getInstance().albumPicDeleteRequest(albumPictureIds)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultAlbumPictureDelete(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Page size is fixed at 20, and albumpictureIndex is the refPicId cursor. The boolean in the
     * callback tells the view whether this is the first page.
     */
    public void albumPicListRequest(String albumpictureIndex, String albumId){
        AlbumApi.getInstance().albumPicListRequest(albumpictureIndex, albumId, 20)
                .compose(mView.<Data<List<ClassAlbumPic>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<ClassAlbumPic>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<ClassAlbumPic>> data) {
                        // Only the exact string "0" counts as the first page and gives true. Any
                        // other id gives false, and so does null, because the literal is on the
                        // left.
                        if ("0".equals(albumpictureIndex)) {
                            mView.resultAlbumpictureList(true, data.getData());
                        } else {
                            mView.resultAlbumpictureList(false, data.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    public void albumPicMoveRequest(String albumId, String albumPicIds){
        AlbumApi.getInstance().albumPicMoveRequest(albumId, albumPicIds)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // On success the view gets back the album id passed in, not the response,
                        // so it knows which album received the pictures.
                        mView.resultAlbumPictureMove(albumId);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

}
