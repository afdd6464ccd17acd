/*
 * Callbacks through which a presenter returns the album list and the raw response of an album add
 * request.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;

import java.util.List;

public interface IAlbumView extends BaseMvpView {

    void resultAlbumList(List<ClassAlbum> albums);

    void resultAlbumAdd(Data data);
}
