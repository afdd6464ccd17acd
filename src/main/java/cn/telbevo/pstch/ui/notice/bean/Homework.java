/*
 * Holds one homework's text, sender signature, recipient summary, counts, dates, attachments and
 * student list, and exposes them through getters only. It is Serializable, so a whole instance,
 * together with its file and student lists, can travel as one Intent or Bundle extra; for that,
 * every nested type must be Serializable too.
 */
package cn.telbevo.pstch.ui.notice.bean;

import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.notify.bean.NotifyStudent;

import java.io.Serializable;
import java.util.List;

/**
 * One homework as the list and detail endpoints return it.
 */
public class Homework implements Serializable {

    private String workId;
    private String name;
    private String content;
    private String signature;
    private String destInfo;
    private String shareUrl;
    private int confirmFlag;//是否需要提交
    private int attachfile;
    /**
     * submitNum and destPersonNum are separate stored counts; nothing in this class ties one to
     * the other.
     */
    private int submitNum;
    private int destPersonNum;
    /**
     * Both dates are plain longs; this class does no formatting or time-zone handling.
     */
    private long createdate;
    private long senddate;
    private List<FileBean> files;
    private List<NotifyStudent> stuList;

    public String getWorkId() {
        return workId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }

    public String getDestInfo() {
        return destInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getConfirmFlag() {
        return confirmFlag;
    }

    public int getAttachfile() {
        return attachfile;
    }

    public int getSubmitNum() {
        return submitNum;
    }

    public int getDestPersonNum() {
        return destPersonNum;
    }

    public long getCreatedate() {
        return createdate;
    }

    public long getSenddate() {
        return senddate;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public List<NotifyStudent> getStuList() {
        return stuList;
    }
}
