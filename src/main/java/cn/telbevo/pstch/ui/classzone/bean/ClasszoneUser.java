/*
 * Holds a member's id, name and posting flag, each read and written directly.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;

/**
 * A member of a class and whether he may post (sendFlag 1).
 */
public class ClasszoneUser extends BaseBean {
    private String userId;
    private String name;
    /**
     * Defaults to 0 when never set. The class does not validate it, so any int may be stored.
     */
    private int sendFlag;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }
}
