/*
 * A name, an int flag and a list of strings, each with an unchecked getter and setter.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class StudentSubject extends BaseBean {

    private String stuname;
    private int stuflag;
    /**
     * Scores are held as text, so any numeric use needs parsing by the caller.
     */
    private List<String> scorelist;

    public String getStuname() {
        return stuname;
    }

    public void setStuname(String stuname) {
        this.stuname = stuname;
    }

    public int getStuflag() {
        return stuflag;
    }

    public void setStuflag(int stuflag) {
        this.stuflag = stuflag;
    }

    public List<String> getScorelist() {
        return scorelist;
    }

    public void setScorelist(List<String> scorelist) {
        this.scorelist = scorelist;
    }
}
