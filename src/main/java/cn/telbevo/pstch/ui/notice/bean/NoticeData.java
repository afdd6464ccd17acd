package cn.telbevo.pstch.ui.notice.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a notice page: the count of scheduled notices and the page's rows.
 */
public class NoticeData implements Serializable {

    private int preSendNum;

    private List<Notice> dataList;

    public int getPreSendNum() {
        return preSendNum;
    }

    public List<Notice> getDataList() {
        return dataList;
    }
}
