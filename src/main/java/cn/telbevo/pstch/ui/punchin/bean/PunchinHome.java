/*
 * A student's record on one punch-in task: who, the likes count and a note as text, and the days
 * punched in as a list of strings.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class PunchinHome extends BaseBean {

    private String clockId;
    private String title;
    private String stuId;
    private String stuName;
    private String stuAvatar;
    /**
     * Held as a String, not a number.
     */
    private String zanNum;
    private String note;
    /**
     * One string per day.
     */
    private List<String> days;

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String clockId) {
        this.clockId = clockId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getStuAvatar() {
        return stuAvatar;
    }

    public void setStuAvatar(String stuAvatar) {
        this.stuAvatar = stuAvatar;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<String> getDays() {
        return days;
    }

    public void setDays(List<String> days) {
        this.days = days;
    }
}
