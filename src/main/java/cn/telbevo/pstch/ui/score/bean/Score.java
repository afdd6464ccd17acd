/*
 * Plain data holder of four String fields, an int, a long and a list of ScoreSubject. Each field
 * has a getter and a setter that neither copy nor check anything, so values and list references
 * pass through unchanged.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class Score extends BaseBean {

    private String name;
    private String typeName;
    private String unitName;
    private String templateId;
    /**
     * A primitive int, so a missing value reads as 0 and can't be told apart from a real zero.
     */
    private int allNum;
    private long createdate;
    /**
     * The list given to setSubjectList is kept by reference. It is null until set, so check for
     * null before iterating.
     */
    private List<ScoreSubject> subjectList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public List<ScoreSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<ScoreSubject> subjectList) {
        this.subjectList = subjectList;
    }
}
