/*
 * Callbacks that deliver CzMeRelated items separately for a refresh and for a load-more page, plus
 * the id for a delete result.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.CzMeRelated;

import java.util.List;

public interface IClasszoneMyRelatedView extends BaseMvpView {

    void onResultRefresh(List<CzMeRelated> items);

    void onResultLoadMore(List<CzMeRelated> items);

    void onResultDelete(String id);
}
