/*
 * Three String fields with plain accessors. score and stunum are text, not numbers, so callers
 * must parse them before any arithmetic, and all three are null until set.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;

public class SubjectAnalysis extends BaseBean {

    private String name;
    private String score;
    private String stunum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStunum() {
        return stunum;
    }

    public void setStunum(String stunum) {
        this.stunum = stunum;
    }
}
