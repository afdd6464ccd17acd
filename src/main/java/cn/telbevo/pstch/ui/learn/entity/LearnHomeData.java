/*
 * Holds one section of the learn home feed: an int type code, a name and the LearnData items it
 * contains.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class LearnHomeData extends BaseBean {

    private int type;
    private String name;
    /**
     * Null until set; this class creates no empty list.
     */
    private List<LearnData> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LearnData> getData() {
        return data;
    }

    public void setData(List<LearnData> data) {
        this.data = data;
    }
}
