/*
 * Holds a student's id, name, mark flag and a list of StuContact entries, with plain accessors.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.ui.manager.bean.StuContact;
import java.util.List;

public class Student extends BaseBean {

    private String stuId;
    private String stuName;
    private int isMark;
    /**
     * Null until setConList is called. The getter returns the stored list itself, so changes to it
     * are shared with this object.
     */
    private List<StuContact> conList;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public List<StuContact> getConList() {
        return conList;
    }

    public void setConList(List<StuContact> conList) {
        this.conList = conList;
    }
}
