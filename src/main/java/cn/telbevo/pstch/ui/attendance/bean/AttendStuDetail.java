/*
 * Holds one student attendance swipe record: id, name, a flag name, the swipe time, the device
 * name and the picture, with getters and setters. AttendanceStuDetailAdapter shows the time, the
 * device name and the picture.
 */
package cn.telbevo.pstch.ui.attendance.bean;

import cn.telbevo.pstch.base.BaseBean;

public class AttendStuDetail extends BaseBean {

    private String stuId;
    private String stuName;
    private String flagName;
    /**
     * Unlike the primitive long times in the other beans, createtime is a boxed Long and can be
     * null. AttendanceStuDetailAdapter unboxes it without a null check.
     */
    private Long createtime;
    private String eqptName;
    private String attendPic;

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getFlagName() {
        return flagName;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public String getEqptName() {
        return eqptName;
    }

    public void setEqptName(String eqptName) {
        this.eqptName = eqptName;
    }

    public String getAttendPic() {
        return attendPic;
    }

    public void setAttendPic(String attendPic) {
        this.attendPic = attendPic;
    }
}
