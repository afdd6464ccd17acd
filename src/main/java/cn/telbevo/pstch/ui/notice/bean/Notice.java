/*
 * A Serializable record for one notice, built from server data, read by the list adapters and
 * passed whole in Intent extras when forwarding. There is no validation: the int codes and counts
 * are read as they come. Dates are long values that the adapters hand to TimeUtil for display.
 * userConfirm is 1 while the notice can be marked read, and the inbox sets it to 2 locally once
 * marked.
 */
package cn.telbevo.pstch.ui.notice.bean;

import cn.telbevo.pstch.file.bean.FileBean;

import java.io.Serializable;
import java.util.List;

public class Notice implements Serializable {

    private String shareUrl;

    /**
     * msgId serves as the paging cursor (the last loaded item's id), as the key for matching
     * deletions with equals, and as the detail-screen extra. Outbox items must carry a non-null
     * msgId, because equals is called on it.
     */
    private String msgId;//通知ID
    private int orgId; //所属机构ID
    private long senddate; //发送时间
    /**
     * The adapters treat this as a count and show the attachment marker for any non-zero value.
     */
    private int attachfile;//附件数量
    private String destInfo; //接收人说明：例如：一园名单等N名教师

    private String content;//通知内容

    private int sendUserId;

    private int sendUserType;

    private int destUserType;

    //教师已读
    private int userConfirm;//0不显示，1标记已读，2已读

    /**
     * In the inbox, only the value 1 shows the mark-read text. In the outbox, 0 shows "无需反馈" and
     * any other value shows replyNum over destPersonNum.
     */
    private int confirmFlag;//是否需要标记已读以及是否需要反馈

    private int replyNum;//反馈数量

    private String signature;//发送人

    private int receivePersonNum;  //已读的接受人员数量

    /**
     * This is the denominator of the outbox feedback ratio and the teacher count in the recipient
     * summary.
     */
    private int destPersonNum;//接收人员数量，发件箱用

    private long createdate;

    /**
     * The timing adapter reads 0 as still pending and any other value as a failed send.
     */
    private int status;//状态

    private List<FileBean> files;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public long getSenddate() {
        return senddate;
    }

    public void setSenddate(long senddate) {
        this.senddate = senddate;
    }

    public int getAttachfile() {
        return attachfile;
    }

    public void setAttachfile(int attachfile) {
        this.attachfile = attachfile;
    }

    public String getDestInfo() {
        return destInfo;
    }

    public void setDestInfo(String destInfo) {
        this.destInfo = destInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getUserConfirm() {
        return userConfirm;
    }

    public void setUserConfirm(int userConfirm) {
        this.userConfirm = userConfirm;
    }

    public int getReceivePersonNum() {
        return receivePersonNum;
    }

    public void setReceivePersonNum(int receivePersonNum) {
        this.receivePersonNum = receivePersonNum;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getDestPersonNum() {
        return destPersonNum;
    }

    public void setDestPersonNum(int destPersonNum) {
        this.destPersonNum = destPersonNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(int sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getSendUserType() {
        return sendUserType;
    }

    public void setSendUserType(int sendUserType) {
        this.sendUserType = sendUserType;
    }

    public int getDestUserType() {
        return destUserType;
    }

    public void setDestUserType(int destUserType) {
        this.destUserType = destUserType;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
