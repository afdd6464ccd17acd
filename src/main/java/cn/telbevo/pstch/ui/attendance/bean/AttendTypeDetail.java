/*
 * Carries a user id, a name, a card number and a maxCreateDate kept as a long, each read and
 * written through a plain getter and setter, on top of what BaseBean provides.
 */
package cn.telbevo.pstch.ui.attendance.bean;

import cn.telbevo.pstch.base.BaseBean;

public class AttendTypeDetail extends BaseBean {

    private String userId;
    private String name;
    private String cardNum;
    private long maxCreateDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public long getMaxCreateDate() {
        return maxCreateDate;
    }

    public void setMaxCreateDate(long maxCreateDate) {
        this.maxCreateDate = maxCreateDate;
    }
}
