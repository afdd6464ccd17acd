/*
 * Holds one contact of a student, as listed in ManagerStu.conList and as returned by the
 * add-contact request. It implements Serializable directly instead of extending BaseBean. Every
 * field is a primitive or a String, so an instance can go through Java serialization whole.
 */
package cn.telbevo.pstch.ui.manager.bean;

import java.io.Serializable;

/**
 * @Describe 亲情号码管理，学生联系人
 */
public class StuContact implements Serializable {

    /**
     * conId is the id that contact-delete and contact-open requests name the contact by, and the
     * presenter echoes it back through resultManagerContactOpen.
     */
    private String conId;
    /**
     * relationId is a String here, while the add-student and add-contact requests send relationId
     * as an int, so callers convert between the two.
     */
    private String relationId;
    private String relationName;
    private String userId;
    private String mobile;
    private long createdate;
    private String avatarId;
    /**
     * smsFlag is an int here, unlike the boolean smsFlag in ManagerStu.
     */
    private int smsFlag;
    private int relationNo;

    public int getRelationNo() {
        return relationNo;
    }

    public int getSmsFlag() {
        return smsFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getConId() {
        return conId;
    }

    public String getRelationId() {
        return relationId;
    }

    public long getCreatedate() {
        return createdate;
    }


    public void setRelationNo(int relationNo) {
        this.relationNo = relationNo;
    }

    public void setSmsFlag(int smsFlag) {
        this.smsFlag = smsFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
