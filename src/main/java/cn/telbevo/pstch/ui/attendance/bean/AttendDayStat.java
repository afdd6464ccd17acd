/*
 * Holds one type's day attendance statistics: an id and name, several counts and a creation time,
 * kept in private fields with plain getters and setters. AttendanceHomeAdapter reads typeName,
 * attendNum and notNum.
 */
package cn.telbevo.pstch.ui.attendance.bean;

import cn.telbevo.pstch.base.BaseBean;

public class AttendDayStat extends BaseBean {

    private int typeId;
    private String typeName;
    private int enterNum;
    private int outNum;
    /**
     * notNum and attendNum are ints, so an unset count is 0. AttendanceHomeAdapter then shows "/"
     * for it, the same as a real count of zero.
     */
    private int notNum;
    private int attendNum;
    private long createdate;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getEnterNum() {
        return enterNum;
    }

    public void setEnterNum(int enterNum) {
        this.enterNum = enterNum;
    }

    public int getOutNum() {
        return outNum;
    }

    public void setOutNum(int outNum) {
        this.outNum = outNum;
    }

    public int getNotNum() {
        return notNum;
    }

    public void setNotNum(int notNum) {
        this.notNum = notNum;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getAttendNum() {
        return attendNum;
    }

    public void setAttendNum(int attendNum) {
        this.attendNum = attendNum;
    }
}
