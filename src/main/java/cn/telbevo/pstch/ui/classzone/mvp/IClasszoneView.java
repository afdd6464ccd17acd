/*
 * Callbacks for quan info, a page of messages flagged as load-more or not, one message's detail,
 * and the id of a deleted message.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.CzQuanInfo;

import java.util.List;

public interface IClasszoneView extends BaseMvpView {

    void resultQuanInfo(CzQuanInfo quanInfo);

    void resultMsgList(boolean isLoadMore, List<ClasszoneMsg> msgs);

    void resultMsgDetail(ClasszoneMsg msg);

    void resultMsgDelete(String msgId);
}
