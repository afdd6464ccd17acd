/*
 * Wraps one page of results, a CzQuanInfo header and a list of ClasszoneMsg posts, each stored and
 * returned as is.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.List;

/**
 * A page of class-zone posts (qmsg/list, qmsg/mylist) with the header statistics.
 */
public class Classzone extends BaseBean {
    private CzQuanInfo quanStatInfo;
    /**
     * The getter returns the stored list itself, so changes made through it are seen by every
     * holder of this object.
     */
    private List<ClasszoneMsg> resultList;

    public CzQuanInfo getQuanStatInfo() {
        return quanStatInfo;
    }

    public void setQuanStatInfo(CzQuanInfo quanStatInfo) {
        this.quanStatInfo = quanStatInfo;
    }

    public List<ClasszoneMsg> getResultList() {
        return resultList;
    }

    public void setResultList(List<ClasszoneMsg> resultList) {
        this.resultList = resultList;
    }
}
