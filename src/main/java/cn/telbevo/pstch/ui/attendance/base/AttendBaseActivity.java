/*
 * Gives activities one base that answers callbacks of IUnitAuthView, IAttendView and IManagerView
 * with empty bodies. A subclass overrides only the results it asks for. Any callback it does not
 * override is ignored without error, and its payload is dropped.
 */
package cn.telbevo.pstch.ui.attendance.base;

import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;
import cn.telbevo.pstch.ui.attendance.mvp.IAttendView;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.mvp.IUnitAuthView;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuContact;
import cn.telbevo.pstch.ui.manager.mvp.IManagerView;

import java.util.List;

public abstract class AttendBaseActivity extends BaseActivity implements IUnitAuthView, IAttendView, IManagerView {

    /**
     * No-op default for the unit list result. A subclass that shows units must override it.
     */
    @Override
    public void resultAuthUnitList(List<UnitInfo> unitInfoList) {

    }

    /**
     * The attendance results below, from month stats through leave replies, also do nothing until
     * a subclass overrides them.
     */
    @Override
    public void resultAttendMonthStat(List<ClassCalendar> results) {

    }

    @Override
    public void resultAttendDayStat(List<AttendDayStat> results) {

    }

    @Override
    public void resultAttendTypeDetail(List<AttendTypeDetail> results) {

    }

    @Override
    public void resultAttendStuDetail(List<AttendStuDetail> results) {

    }

    @Override
    public void resultAttendLeaveList(List<AttendLeave> results, boolean isLoadMore) {

    }

    @Override
    public void resultAttendLeaveReply(Data results) {

    }

    /**
     * The student and contact results from here to the end are empty as well. An override receives
     * the payload as-is, and this base does no handling first.
     */
    @Override
    public void resultManagerStuList(ManagerData results) {

    }

    @Override
    public void resultManagerStuInfo(ManagerStu results) {

    }

    @Override
    public void resultManagerStuModi(Data results) {

    }

    @Override
    public void resultManagerStuDelete(Data results) {

    }

    @Override
    public void resultManagerAddStu(Data results) {

    }

    @Override
    public void resultManagerContactOpen(String results) {

    }

    @Override
    public void resultManagerContactDelete(Data results) {

    }

    @Override
    public void resultManagerContactAdd(StuContact results) {

    }
}
