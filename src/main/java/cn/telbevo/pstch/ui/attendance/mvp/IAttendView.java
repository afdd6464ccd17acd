/*
 * Result callbacks that AttendPresenter uses to deliver attendance statistics, calendar data,
 * detail lists and leave data, alongside the loading and toast methods inherited from BaseMvpView.
 */
package cn.telbevo.pstch.ui.attendance.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;

import java.util.List;

public interface IAttendView extends BaseMvpView {
    void resultAttendDayStat(List<AttendDayStat> list);

    void resultAttendMonthStat(List<ClassCalendar> monthStat);

    void resultAttendTypeDetail(List<AttendTypeDetail> typeDetails);

    void resultAttendStuDetail(List<AttendStuDetail> stuDetails);

    /**
     * onRefresh is the flag the caller gave attendLeaveListRequest, returned unchanged.
     */
    void resultAttendLeaveList(List<AttendLeave> leaveList, boolean onRefresh);

    /**
     * Receives the raw response envelope, because the reply call has no typed payload.
     */
    void resultAttendLeaveReply(Data result);
}
