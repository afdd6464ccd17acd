/*
 * Holds the body of a meeting notice: the text, a separate SMS text, the signature and the
 * attached files, read through getters only.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

import java.util.List;

public class MeetingContent extends BaseBean {

    private List<FileBean> fileIds;
    private String signature;

    public List<FileBean> getFileIds() {
        return fileIds;
    }

    public String getSignature() {
        return signature;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public String getContent() {
        return content;
    }

    /**
     * Kept apart from content, so the two texts may differ.
     */
    private String smsContent;
    private String content;
}
