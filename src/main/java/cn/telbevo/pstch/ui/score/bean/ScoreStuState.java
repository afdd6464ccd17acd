/*
 * Holds two lists of student strings for a score state result, one in noSignStu and one in
 * openStu. Each stays null until its setter runs.
 */
package cn.telbevo.pstch.ui.score.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.List;

public class ScoreStuState extends BaseBean {
    private List<String> noSignStu;
    private List<String> openStu;

    public List<String> getNoSignStu() {
        return noSignStu;
    }

    public void setNoSignStu(List<String> noSignStu) {
        this.noSignStu = noSignStu;
    }

    public List<String> getOpenStu() {
        return openStu;
    }

    public void setOpenStu(List<String> openStu) {
        this.openStu = openStu;
    }
}
