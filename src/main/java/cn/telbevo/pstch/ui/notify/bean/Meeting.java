/*
 * Carries one meeting notice as a mutable bean: identifiers, the meeting's name, place and time,
 * sender and dates, content with attached files, and the recipients with their states. Each getter
 * and setter only reads or writes one field, with no checks or copying, so lists passed in stay
 * shared with the caller.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

import java.util.List;

public class Meeting extends BaseBean {

    private String meetingId;
    private String sendUserId;
    private String orgId;
    private String destInfo;
    /**
     * Kept apart from fileIds, and nothing here keeps the two in step.
     */
    private int attachfile;
    private String name;
    private String address;
    /**
     * meettime, senddate and createdate are plain longs with no conversion here, so their unit is
     * whatever the producer wrote.
     */
    private long meettime;
    /**
     * Stored on its own, so it need not equal the size of userState.
     */
    private int receivePersonNum;
    private int feedbackFlag;
    private long senddate;
    private long createdate;
    private String signature;
    private int state;
    /**
     * Despite the name, this holds whole FileBean objects, not id values.
     */
    private List<FileBean> fileIds;
    private String content;
    /**
     * Holds one MeetingUser per recipient, each with that user's id, name and state.
     */
    private List<MeetingUser> userState;


    public String getMeetingId() {
        return meetingId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getDestInfo() {
        return destInfo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public long getMeettime() {
        return meettime;
    }

    public int getReceivePersonNum() {
        return receivePersonNum;
    }

    public int getFeedbackFlag() {
        return feedbackFlag;
    }

    public long getSenddate() {
        return senddate;
    }

    public long getCreatedate() {
        return createdate;
    }

    public int getState() {
        return state;
    }

    public String getSignature() {
        return signature;
    }

    public List<FileBean> getFileIds() {
        return fileIds;
    }

    public String getContent() {
        return content;
    }

    public List<MeetingUser> getUserState() {
        return userState;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setDestInfo(String destInfo) {
        this.destInfo = destInfo;
    }

    public int getAttachfile() {
        return attachfile;
    }

    public void setAttachfile(int attachfile) {
        this.attachfile = attachfile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMeettime(long meettime) {
        this.meettime = meettime;
    }

    public void setReceivePersonNum(int receivePersonNum) {
        this.receivePersonNum = receivePersonNum;
    }

    public void setFeedbackFlag(int feedbackFlag) {
        this.feedbackFlag = feedbackFlag;
    }

    public void setSenddate(long senddate) {
        this.senddate = senddate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFileIds(List<FileBean> fileIds) {
        // Stores the given list itself, so later changes the caller makes to it show through
        // getFileIds.
        this.fileIds = fileIds;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserState(List<MeetingUser> userState) {
        this.userState = userState;
    }
}
