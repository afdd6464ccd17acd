/*
 * A Serializable holder that pairs a list of Homework items with an int preSendNum count, using
 * only plain getters and setters.
 */
package cn.telbevo.pstch.ui.notice.bean;

import java.io.Serializable;
import java.util.List;

public class HomeworkData implements Serializable {

    private int preSendNum;

    private List<Homework> dataList;

    public int getPreSendNum() {
        return preSendNum;
    }

    public void setPreSendNum(int preSendNum) {
        this.preSendNum = preSendNum;
    }

    public List<Homework> getDataList() {
        return dataList;
    }

    public void setDataList(List<Homework> dataList) {
        this.dataList = dataList;
    }
}
