/*
 * One punch-in message with its author, its task, text, files, likes and replies. getItemType
 * derives the row layout from the file list, and zanId holds the current user's like, kept up to
 * date by the adapter and the detail screen.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;
import java.util.List;

/**
 * One punch-in message with its files, likes and replies.
 */
public class Punchin extends BaseBean implements MultiItemEntity {

    private String msgId;
    /**
     * Passed on as "clockId" to open the task the message belongs to.
     */
    private String clockId;
    private String title;
    /**
     * Compared with the logged-in user's id to decide whether the message is the user's own.
     */
    private String creatorId;
    private String personName;
    private String avatar;
    private String content;
    /**
     * Passed to TimeUtil for display.
     */
    private long createdate;
    private String msgType;
    /**
     * Empty when the user has not liked the message; otherwise the id of that like, which a tap on
     * zan_btn removes.
     */
    private String zanId;
    /**
     * May be null from the server; the detail screen swaps null for an empty list.
     */
    private List<PunchinZan> zans;
    private List<PunchinReplie> replies;
    /**
     * Null or empty means a text-only message.
     */
    private List<FileBean> fileList;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public List<PunchinZan> getZans() {
        return zans;
    }

    public void setZans(List<PunchinZan> zans) {
        this.zans = zans;
    }

    public List<PunchinReplie> getReplies() {
        return replies;
    }

    public void setReplies(List<PunchinReplie> replies) {
        this.replies = replies;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBean> fileList) {
        this.fileList = fileList;
    }

    /** Row layout of PunchinAdapter: 4 text only, 5 images, 6 a video (file type 4). */
    @Override
    public int getItemType() {
        if (fileList == null || fileList.isEmpty()) {
            return 4;
        }
        // Only the first file decides: a list that starts with an image gives 5 even if a video
        // comes later.
        return fileList.get(0).getFileType() == 4 ? 6 : 5;
    }
}
