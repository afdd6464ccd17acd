/*
 * Plain data holder of three Strings, two ints and a list of ScoreSubject, each with an unchecked
 * getter and setter. Nothing here relates the counts to the list's size.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class ScorePubPre extends BaseBean {

    private String templateName;
    /**
     * noSignNum and openNum are primitives, so an unset value reads as 0, the same as a real zero.
     */
    private int noSignNum;
    private int openNum;
    private String beginTxt;
    private String endTxt;
    /**
     * Stored by reference and null until set; callers must null-check before iterating.
     */
    private List<ScoreSubject> subjectList;

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public int getNoSignNum() {
        return noSignNum;
    }

    public void setNoSignNum(int noSignNum) {
        this.noSignNum = noSignNum;
    }

    public int getOpenNum() {
        return openNum;
    }

    public void setOpenNum(int openNum) {
        this.openNum = openNum;
    }

    public String getBeginTxt() {
        return beginTxt;
    }

    public void setBeginTxt(String beginTxt) {
        this.beginTxt = beginTxt;
    }

    public String getEndTxt() {
        return endTxt;
    }

    public void setEndTxt(String endTxt) {
        this.endTxt = endTxt;
    }

    public List<ScoreSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<ScoreSubject> subjectList) {
        this.subjectList = subjectList;
    }
}
