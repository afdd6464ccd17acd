/*
 * Callbacks for MeetingPresenter, where isFirstPage is true for page 1 and isNeedUpdata is true
 * when the detail is reloaded after a reply.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.notify.bean.Meeting;

import java.util.List;

public interface IMeetingView extends BaseMvpView {

    void resultMeetingList(boolean isFirstPage, List<Meeting> data);

    void resultMeetingDetail(boolean isNeedUpdata, Meeting meeting);
}
