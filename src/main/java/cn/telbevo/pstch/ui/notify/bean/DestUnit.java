/*
 * Groups the recipients of one class unit: its numeric id and name with the students and teachers
 * in it, all exposed through getters only.
 */
package cn.telbevo.pstch.ui.notify.bean;

import java.util.List;

public class DestUnit {

    /**
     * 班级id
     */
    private int unitId;

    /**
     * 班级名称
     */
    private String unitName;

    /**
     * 学生list
     */
    private List<NotifyStudent> stuList;

    /**
     * 老师list
     */
    private List<NotifyTeacher> teaList;

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public List<NotifyStudent> getStuList() {
        return stuList;
    }

    public List<NotifyTeacher> getTeaList() {
        return teaList;
    }
}
