/*
 * Carries one leave request: ids and names, start and end times, the reason, a creation time and a
 * reply status, exposed through getters only. Being Serializable, it can be put into an Intent or
 * Bundle as an extra.
 */
package cn.telbevo.pstch.ui.attendance.bean;

import java.io.Serializable;

public class AttendLeave implements Serializable {

    private String id;
    private String stuName;
    private String unitName;
    private long fromTime;
    private long endTime;
    private String leave_whys;
    private long createdate;
    private int status;

    public String getId() {
        return id;
    }

    public String getStuName() {
        return stuName;
    }

    public String getUnitName() {
        return unitName;
    }

    public long getFromTime() {
        return fromTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLeave_whys() {
        return leave_whys;
    }

    public long getCreatedate() {
        return createdate;
    }

    public int getStatus() {
        return status;
    }
}
