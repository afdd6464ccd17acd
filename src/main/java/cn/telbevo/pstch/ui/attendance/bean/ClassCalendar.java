/*
 * Pairs a date string with an integer status, each behind a plain getter and setter, extending
 * BaseBean.
 */
package cn.telbevo.pstch.ui.attendance.bean;

import cn.telbevo.pstch.base.BaseBean;

public class ClassCalendar extends BaseBean {

    private String date;
    private int status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
