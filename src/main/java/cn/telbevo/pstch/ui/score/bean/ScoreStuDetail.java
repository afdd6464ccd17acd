/*
 * Plain data holder with unchecked getters and setters for a name, two int counts, a status and
 * two lists. Its list accessors are spelled getSubjectlist and getStulist, with a lower-case l,
 * unlike Score and ScorePubPre, so callers must match this spelling.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class ScoreStuDetail extends BaseBean {

    private String templateName;
    /**
     * A primitive int with no allowed range enforced here; 0 when never set.
     */
    private int status;
    private int noSignNum;
    private int allNum;
    private List<ScoreSubject> subjectlist;
    /**
     * Nothing here checks that stulist and subjectlist agree in size or order with each other.
     */
    private List<StudentSubject> stulist;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNoSignNum() {
        return noSignNum;
    }

    public void setNoSignNum(int noSignNum) {
        this.noSignNum = noSignNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public List<ScoreSubject> getSubjectlist() {
        return subjectlist;
    }

    public void setSubjectlist(List<ScoreSubject> subjectlist) {
        this.subjectlist = subjectlist;
    }

    public List<StudentSubject> getStulist() {
        return stulist;
    }

    public void setStulist(List<StudentSubject> stulist) {
        this.stulist = stulist;
    }
}
