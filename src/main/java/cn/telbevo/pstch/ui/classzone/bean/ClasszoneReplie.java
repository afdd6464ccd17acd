/*
 * Records one comment: its id, the id of its post, qId, author id and name, an optional
 * toPersonName, the text and the creation time. Each is held in a field with plain accessors.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;

/**
 * A comment on a class-zone post; toPersonName is set when it answers another comment.
 */
public class ClasszoneReplie extends BaseBean {
    private String id;
    /**
     * Links the comment to its post by id only; the class holds no reference to a ClasszoneMsg
     * object.
     */
    private String msgId;
    private String qId;
    private String creatorId;
    private String personName;
    /**
     * Left null when never set, since String fields default to null. Readers should test for null
     * before building the answered-to text.
     */
    private String toPersonName;
    private String content;
    /**
     * A long with no unit shown here; it is 0 if never set.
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

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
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

    public String getToPersonName() {
        return toPersonName;
    }

    public void setToPersonName(String toPersonName) {
        this.toPersonName = toPersonName;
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
