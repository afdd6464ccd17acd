/*
 * A student id paired with the student's name.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PunchinStatUser extends BaseBean {

    private String stuId;
    private String stuName;

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }
}
