/*
 * Holds one post, sent or queued: identifiers, author details, text, attached files, likes,
 * replies, and local fields such as sendState, progress and a select flag. getItemType turns
 * msgType and type into the row kind that a multi-type list adapter reads through MultiItemEntity
 * to pick a layout. Every other member is a plain accessor that stores and returns values without
 * checks.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A class-zone post. msgType is "text", "news" (images) or "video"; type 0 is a plain post, 1 a punch-in task,
 * 2 a punch-in entry; sendState 0 waiting, 2 sending, 3 failed for posts not sent yet (no msgId).
 */
public class ClasszoneMsg extends BaseBean implements MultiItemEntity {
    private String msgId;
    /**
     * Identifies a post before it has a msgId. The two ids are separate fields, and neither is
     * filled from the other here.
     */
    private String tempId;
    private String qId;
    /**
     * Kept apart from the single qId; the class never derives one from the other.
     */
    private List<String> qIds;
    private String unitName;
    /**
     * getItemType compares this case-sensitively, so only the exact lowercase strings text, news
     * or video give rows 1 to 6.
     */
    private String msgType;
    /**
     * Only the value 2 changes getItemType's result. Every other value, 0 and 1 included, leaves
     * the kind unchanged.
     */
    private int type;
    private String creatorId;
    private String personName;
    private String avatarId;
    private int isClassTeacher;
    private int userType;
    private String content;
    private long createdate;
    private int commentFlag;
    private int msgFlag;
    private String note;
    private String title;
    private String dataId;
    /**
     * Returned by reference, as zans and replies are, so edits to these lists are shared with this
     * object.
     */
    private List<FileBean> files;
    private List<ClasszoneZan> zans;
    private List<ClasszoneReplie> replies;
    private int sendState;
    private int progress;
    private String zanId;
    private boolean select;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public List<String> getqIds() {
        return qIds;
    }

    public void setqIds(List<String> qIds) {
        this.qIds = qIds;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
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

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public List<ClasszoneZan> getZans() {
        return zans;
    }

    public void setZans(List<ClasszoneZan> zans) {
        this.zans = zans;
    }

    public List<ClasszoneReplie> getReplies() {
        return replies;
    }

    public void setReplies(List<ClasszoneReplie> replies) {
        this.replies = replies;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The adapters' row kinds: 1 text, 2 images, 3 video; a punch-in entry (type 2) adds 3; any other msgType is 10.
     */
    @Override
    public int getItemType() {
        // equals is called on the literals, so a null msgType gives kind 0 instead of a
        // NullPointerException.
        int kind = "text".equals(msgType) ? 1 : "news".equals(msgType) ? 2 : "video".equals(msgType) ? 3 : 0;
        // This test runs before the type check, so an unknown msgType returns 10 even for type 2,
        // never 13.
        if (kind == 0) {
            return 10;
        }
        // For type 2, adding 3 moves text, images and video to 4, 5 and 6. For example, msgType
        // video with type 2 gives 3 + 3 = 6. The possible results 1 to 6 and 10 never overlap.
        return type == 2 ? kind + 3 : kind;
    }
}
