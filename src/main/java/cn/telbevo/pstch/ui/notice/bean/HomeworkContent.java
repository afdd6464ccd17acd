/*
 * Carries one student's reply to a homework: the text, the time, the attachments, an excellence
 * flag and the teacher's correction, nested as a HomeworkTchContent. Because it is Serializable it
 * can travel in an Intent, which requires the nested result and files to be serializable as well.
 */
package cn.telbevo.pstch.ui.notice.bean;

import cn.telbevo.pstch.file.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * One student's submitted homework. result stays null until a teacher has corrected it.
 */
public class HomeworkContent implements Serializable {

    private String workStuId;
    private String stuName;
    private String userName;
    private String content;
    private long createdate;
    private int excellence;//1 优秀
    private List<FileBean> files;
    private HomeworkTchContent result;

    public String getWorkStuId() {
        return workStuId;
    }

    public String getStuName() {
        return stuName;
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

    public int getExcellence() {
        return excellence;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public HomeworkTchContent getResult() {
        return result;
    }
}
