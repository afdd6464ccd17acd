/*
 * Holds one entry with an id, a name, a check flag and a nested list of SubjectAnalysis, through
 * plain getters and setters with no logic.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class ScoreSubject extends BaseBean {

    private String subjectId;
    private String subjectName;
    /**
     * A boolean defaults to false, so a fresh instance reads as unchecked; its getter is isCheck,
     * not getCheck.
     */
    private boolean check;
    private List<SubjectAnalysis> analysisList;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<SubjectAnalysis> getAnalysisList() {
        return analysisList;
    }

    public void setAnalysisList(List<SubjectAnalysis> analysisList) {
        this.analysisList = analysisList;
    }
}
