/*
 * Plain data holder for one teacher's contact details, extending BaseBean, with a getter and
 * setter for each field.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import cn.telbevo.pstch.base.BaseBean;

public class Teacher extends BaseBean {

    /**
     * 老师id
     */
    private String teacherAccountId;
    /**
     * 老师头像
     */
    private String teacherImageUrl;
    /**
     * 老师姓名
     */
    private String teacherName;

    private String teacherMob;

    /**
     * Kept as a separate string next to teacherAccountId; nothing in this class links the two
     * values.
     */
    private String teacherId;

    /**
     * Starts at 0 unless set. It is read and written as a plain int, and no other values are
     * defined here.
     */
    private int isMark = 0;

    public String getTeacherAccountId() {
        return teacherAccountId;
    }

    public void setTeacherAccountId(String teacherAccountId) {
        this.teacherAccountId = teacherAccountId;
    }

    public String getTeacherImageUrl() {
        return teacherImageUrl;
    }

    public void setTeacherImageUrl(String teacherImageUrl) {
        this.teacherImageUrl = teacherImageUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherMob() {
        return teacherMob;
    }

    public void setTeacherMob(String teacherMob) {
        this.teacherMob = teacherMob;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }
}
