/*
 * Holds the fields of one stored new-message mark: an id, a numeric type and level, a title, the
 * content and a creation date kept as a string. Values go in only through the setters, one per
 * field.
 */
package cn.telbevo.pstch.push.bean;

/**
 * One row of NewMsgMarkTable.
 */
public class NewMsgMark {

    private int id;
    private int msgType;
    private int msgLevel;
    private String msgTitle;
    private String msgContent;
    private String createDate;

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgLevel(int msgLevel) {
        this.msgLevel = msgLevel;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
