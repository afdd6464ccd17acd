/*
 * Callbacks for NoticePresenter, where every notice list uses resultNoticeList and
 * resultNoticeReminder receives the whole confirmation response.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;

import java.util.List;

public interface INoticeView extends BaseMvpView {

    void resultNoticeList(int sendNum,List<Notice> data, boolean isFirstPage);

    void resultNoticeDetail(NotifyDetail notifyDetail);

    void resultNoticeReminder(Data data);

}
