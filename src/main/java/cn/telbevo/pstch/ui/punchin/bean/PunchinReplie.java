/*
 * One reply on a punch-in message, with its author, an optional name of the person it answers, its
 * text and its time.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PunchinReplie extends BaseBean {

    /**
     * Matched against to remove a reply after deletion.
     */
    private String id;
    private String msgId;
    /**
     * Compared with the logged-in user's id to offer deleting the reply instead of answering it.
     */
    private String creatorId;
    private String personName;
    /**
     * Empty for a direct comment; when set, the adapters show the text as a reply to this name.
     */
    private String toName;
    private String content;
    /**
     * Formatted by TimeUtil for display.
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

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
