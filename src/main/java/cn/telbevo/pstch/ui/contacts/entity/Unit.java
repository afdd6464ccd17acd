/*
 * Groups one class's id, name and mark flag with its Teacher and Student lists, the kinds of
 * objects that TeacherEntity and StudentEntity wrap.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class Unit extends BaseBean {

    private String unitId;
    private String unitName;
    private int isMark;
    /**
     * Both lists start null and are returned as stored, so callers must handle null before
     * iterating. Edits through the returned list change this Unit's data.
     */
    private List<Teacher> unitTeachers;
    private List<Student> stuList;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public List<Teacher> getUnitTeachers() {
        return unitTeachers;
    }

    public void setUnitTeachers(List<Teacher> unitTeachers) {
        this.unitTeachers = unitTeachers;
    }

    public List<Student> getStuList() {
        return stuList;
    }

    public void setStuList(List<Student> stuList) {
        this.stuList = stuList;
    }
}
