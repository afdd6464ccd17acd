/*
 * Holds one class entry with school and class ids and names, a cover picture id, a comment flag,
 * four permission ints and a mark flag. Each is kept in a field behind a plain getter and setter.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;

/**
 * A class of the class zone with the rights the user has in it (unit list, UnitInfoAuth table).
 */
public class UnitInfo extends BaseBean {
    private String qId;
    private String orgId;
    private String orgName;
    private String unitId;
    private String unitName;
    private String coverPicId;
    /**
     * Shares its name with commentFlag on ClasszoneMsg but is a separate field; nothing here
     * copies one into the other.
     */
    private int commentFlag;
    /**
     * msgPower, albumPower, replyPower and settingPower are raw ints, and this class codes no
     * meaning for them. Each defaults to 0 when its setter is never called, so a missing value
     * reads the same as an explicit 0.
     */
    private int msgPower;
    private int albumPower;
    private int replyPower;
    private int settingPower;
    /**
     * Shares its name with isMark on School, Unit and Student, but each class keeps its own copy,
     * and none is kept in step.
     */
    private int isMark;

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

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

    public String getCoverPicId() {
        return coverPicId;
    }

    public void setCoverPicId(String coverPicId) {
        this.coverPicId = coverPicId;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getMsgPower() {
        return msgPower;
    }

    public void setMsgPower(int msgPower) {
        this.msgPower = msgPower;
    }

    public int getAlbumPower() {
        return albumPower;
    }

    public void setAlbumPower(int albumPower) {
        this.albumPower = albumPower;
    }

    public int getReplyPower() {
        return replyPower;
    }

    public void setReplyPower(int replyPower) {
        this.replyPower = replyPower;
    }

    public int getSettingPower() {
        return settingPower;
    }

    public void setSettingPower(int settingPower) {
        this.settingPower = settingPower;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }
}
