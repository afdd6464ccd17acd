/*
 * Holds a student's attendance card: its number as a string and an int flag whose codes are not
 * defined here.
 */
package cn.telbevo.pstch.ui.manager.bean;

import cn.telbevo.pstch.base.BaseBean;

public class StuAttendCard extends BaseBean {

    private String cardNo;
    private int cardFlag;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(int cardFlag) {
        this.cardFlag = cardFlag;
    }
}
