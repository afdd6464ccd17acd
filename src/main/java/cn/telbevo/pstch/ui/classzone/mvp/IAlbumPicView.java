/*
 * Callbacks a presenter uses to deliver album picture pages, picture and album deletes, album
 * edits and picture moves to the screen; the list callback carries an isLoadMore flag with its
 * items.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumPic;

import java.util.List;

public interface IAlbumPicView extends BaseMvpView {

    void resultAlbumpictureList(boolean isLoadMore, List<ClassAlbumPic> items);

    void resultAlbumPictureDelete(Data data);

    void resultAlbumDelete(Data data);

    void resultAlbumModi(Data data);

    void resultAlbumPictureMove(String fromAlbumId);
}
