/*
 * Describes one activity item on the user's own posts. It records who acted (id, name, teacher
 * flag, user type), the kind of action, its text and time, and a summary of the target post with
 * its qId, qName, ids, content, type and picture files. Every member is a plain accessor, and
 * nothing here interprets the codes.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

import java.util.List;

/**
 * A like (type 1) or comment on one of my posts (q/myrelated).
 */
public class CzMeRelated extends BaseBean {
    private String feedId;
    private String userId;
    private String userName;
    private int isClassTeacher;
    private int userType;
    /**
     * Any value besides the like case is accepted too, and the class reads no meaning into it.
     */
    private int type;
    private String content;
    private long createdate;
    private String qId;
    private String qName;
    /**
     * qMsgId and qMsgFeedId are two separate ids for the target post. Neither is derived from the
     * other or from feedId here.
     */
    private String qMsgId;
    private String qMsgFeedId;
    private String qMsgContent;
    /**
     * An int, whereas ClasszoneMsg keeps msgType as a string, so the two are not directly
     * comparable.
     */
    private int qMsgType;
    /**
     * A list of FileBean objects, not URL strings. It is null until set and returned by reference.
     */
    private List<FileBean> picurl;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsClassTeacher() {
        return isClassTeacher;
    }

    public void setIsClassTeacher(int isClassTeacher) {
        this.isClassTeacher = isClassTeacher;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getqName() {
        return qName;
    }

    public void setqName(String qName) {
        this.qName = qName;
    }

    public String getqMsgId() {
        return qMsgId;
    }

    public void setqMsgId(String qMsgId) {
        this.qMsgId = qMsgId;
    }

    public String getqMsgFeedId() {
        return qMsgFeedId;
    }

    public void setqMsgFeedId(String qMsgFeedId) {
        this.qMsgFeedId = qMsgFeedId;
    }

    public String getqMsgContent() {
        return qMsgContent;
    }

    public void setqMsgContent(String qMsgContent) {
        this.qMsgContent = qMsgContent;
    }

    public int getqMsgType() {
        return qMsgType;
    }

    public void setqMsgType(int qMsgType) {
        this.qMsgType = qMsgType;
    }

    public List<FileBean> getPicurl() {
        return picurl;
    }

    public void setPicurl(List<FileBean> picurl) {
        this.picurl = picurl;
    }
}
