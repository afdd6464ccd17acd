/*
 * Gives the app a single shared object for the class-zone album endpoints. The private constructor
 * builds one IClasszoneApi proxy through the inherited create. Each public method forwards its
 * arguments unchanged to the matching interface call and wraps the result with observableInit, so
 * callers subscribe to an Observable of Data.
 */
package cn.telbevo.pstch.ui.classzone.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumPic;
import cn.telbevo.pstch.ui.classzone.http.interfaces.IClasszoneApi;

import io.reactivex.Observable;

import java.util.List;

public class AlbumApi extends BaseApi {
    private static AlbumApi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AlbumApi getInstance() {
        if (instance == null) {
            instance = new AlbumApi();
        }

        return instance;
    }

    private IClasszoneApi api;

    private AlbumApi() {
        api = create(IClasszoneApi.class);
    }

    public Observable<Data> albumAddRequest(String  classId, String  albumName, String  albumDesc) {
        return observableInit(api.albumAddRequest(classId, albumName, albumDesc));
    }

    public Observable<Data> albumDeleteRequest(String  albumId) {
        return observableInit(api.albumDeleteRequest(albumId));
    }

    public Observable<Data<List<ClassAlbum>>> albumListRequest(String  classId, int page, int pagesize) {
        return observableInit(api.albumListRequest(classId, page, pagesize));
    }


    public Observable<Data> albumModiRequest(String  albumId, String  albumName, String  albumDesc) {
        return observableInit(api.albumModiRequest(albumId, albumName, albumDesc));
    }
    public Observable<Data> albumPicDeleteRequest(String  picId) {
        return observableInit(api.albumPicDeletRequest(picId));
    }
    /**
     * Unlike albumListRequest, no page size is passed here; only the page number reaches the
     * interface.
     */
    public Observable<Data<List<ClassAlbumPic>>> albumPicListRequest(String  classId, String  albumId, int page) {
        return observableInit(api.albumPicListRequest(classId, albumId, page));
    }
    public Observable<Data> albumPicMoveRequest(String  albumId, String  picId) {
        return observableInit(api.albumPicMoveRequest(albumId, picId));
    }
}
