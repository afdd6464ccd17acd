/*
 * A plain data holder of seven fields, each with an unchecked getter and setter; it has no logic,
 * and nothing ties the fields together, so an instance can hold any mix of set and unset values.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PunchinZan extends BaseBean {

    private String id;
    private String msgId;
    private String creatorId;
    private String personName;
    private int userType;
    private String qId;
    /**
     * A raw long with no unit applied here; it reads 0 when never set.
     */
    private long createdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The accessor pair for qId keeps a lower-case q after get and set, so code looking it up by
     * name must use getqId and setqId as written.
     */
    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
