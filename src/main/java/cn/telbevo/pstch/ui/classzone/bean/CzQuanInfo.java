/*
 * Carries one user's id and name with two view counts, set and read through plain accessors.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;

/**
 * The user's header of a class zone: name and page views today and in total.
 */
public class CzQuanInfo extends BaseBean {
    private String userId;
    private String userName;
    /**
     * Both counts are independent int fields that default to 0. Nothing checks that todayPv stays
     * at or below totalPv.
     */
    private int todayPv;
    private int totalPv;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getTodayPv() {
        return todayPv;
    }

    public void setTodayPv(int todayPv) {
        this.todayPv = todayPv;
    }

    public int getTotalPv() {
        return totalPv;
    }

    public void setTotalPv(int totalPv) {
        this.totalPv = totalPv;
    }
}
