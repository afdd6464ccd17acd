/*
 * Read-only holder for a correction: the correcting user's id and name, the text, its time and any
 * attached files; it is nested inside HomeworkContent as its result.
 */
package cn.telbevo.pstch.ui.notice.bean;

import cn.telbevo.pstch.file.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's correction of one student's homework.
 */
public class HomeworkTchContent implements Serializable {

    private String workTeaId;
    private String userId;
    private String userName;
    private String content;
    private long createdate;
    private List<FileBean> files;

    public String getWorkTeaId() {
        return workTeaId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedate() {
        return createdate;
    }

    public List<FileBean> getFiles() {
        return files;
    }
}
