/*
 * Carries the full detail of one sent notification: message id, signature, content, status, send
 * time, name, share link, attached files, and the student and teacher recipients. Getters and
 * setters each read or write one field, and only files starts out non-null.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetail extends BaseBean {

    private String msgId;
    /**
     * confirmFlag and status are plain ints, and no value is checked here.
     */
    private int confirmFlag;
    private String destInfo;
    private String signature;
    private int status;
    private long senddate;
    private String content;
    /**
     * Stored apart from files, so it does not change when the list does.
     */
    private int attachfile;
    /**
     * Starts empty so that getFiles returns a list on a fresh object, but setFiles can still
     * replace it with null.
     */
    private List<FileBean> files = new ArrayList<>();
    /**
     * Unlike files, these two lists start null and stay null until their setters run.
     */
    private List<NotifyStudent> destStudents;
    private List<NotifyTeacher> destTeachers;
    private String shareUrl;
    private String name;

    public String getMsgId() {
        return msgId;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public String getDestInfo() {
        return destInfo;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public long getSenddate() {
        return senddate;
    }

    public String getContent() {
        return content;
    }

    public int getAttachfile() {
        return attachfile;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public List<NotifyStudent> getDestStudents() {
        return destStudents;
    }

    public List<NotifyTeacher> getDestTeachers() {
        return destTeachers;
    }

    public String getName() {
        return name;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    public void setDestInfo(String destInfo) {
        this.destInfo = destInfo;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSenddate(long senddate) {
        this.senddate = senddate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAttachfile(int attachfile) {
        this.attachfile = attachfile;
    }

    public void setFiles(List<FileBean> files) {
        // Replaces the reference, including the default empty list, without copying.
        this.files = files;
    }

    public void setDestStudents(List<NotifyStudent> destStudents) {
        this.destStudents = destStudents;
    }

    public void setDestTeachers(List<NotifyTeacher> destTeachers) {
        this.destTeachers = destTeachers;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
