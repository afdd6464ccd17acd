/*
 * Receives zan add and delete results from ClasszoneZanPresenter, each with the msgId passed into
 * the request.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;

public interface IClasszoneZanView extends BaseMvpView {

    void resultMsgZanAdd(String msgId, ClasszoneZan zan);

    void resultMsgZanDel(String msgId, String zanId);
}
