/*
 * A plain data holder with no logic: each private field is read and written only through its
 * matching getter and setter, and nothing checks or converts a value on the way. It nests other
 * holders (a list of FileBean, a PunchinStatNum and a list of PunchinRanking), so one instance
 * carries a small object tree. Object fields stay null and number fields stay 0 until set, so
 * callers must handle both.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;
import java.util.List;

public class PunchinTask extends BaseBean {

    /**
     * Kept as a String, so ids must be compared with equals rather than ==.
     */
    private String clockId;
    private String title;
    private String userName;
    /**
     * createdate, startdate and enddate are raw longs; no unit or time zone is applied here, so
     * formatting is left to callers.
     */
    private long createdate;
    private int status;
    private String content;
    private String msgType;
    /**
     * setFileList stores the caller's list itself, not a copy, so later changes to that list show
     * through getFileList.
     */
    private List<FileBean> fileList;
    private long startdate;
    private long enddate;
    private int frequency;
    /**
     * Null until setStat is called; callers reading counts from it must check for null first.
     */
    private PunchinStatNum stat;
    private List<PunchinRanking> rank;
    private String unitName;
    private String remainTime;
    private String note;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    public long getStartdate() {
        return startdate;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }

    public long getEnddate() {
        return enddate;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public PunchinStatNum getStat() {
        return stat;
    }

    public void setStat(PunchinStatNum stat) {
        this.stat = stat;
    }

    public List<PunchinRanking> getRank() {
        return rank;
    }

    public void setRank(List<PunchinRanking> rank) {
        this.rank = rank;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
