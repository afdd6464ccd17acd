/*
 * Describes one student who receives a notification: student id and name, the class unit's id and
 * name, and three integer fields, state, status and excellence. Each field has its own getter and
 * setter.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class NotifyStudent extends BaseBean {

    private String stuId;
    private String unitName;
    /**
     * state and status are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private int state;
    /**
     * A String here, while DestUnit keeps its unit id as an int.
     */
    private String unitId;
    private String stuName;
    private int status;
    private int excellence;

    public String getStuId() {
        return stuId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getStuName() {
        return stuName;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getStatus() {
        return status;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExcellence() {
        return excellence;
    }

    public void setExcellence(int excellence) {
        this.excellence = excellence;
    }
}
