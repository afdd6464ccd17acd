/*
 * Holds the student-list response. stuList starts empty and openNum starts at zero until filled,
 * and the class has no setters.
 */
package cn.telbevo.pstch.ui.manager.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.ArrayList;

/**
 * @Describe 亲情号码管理，学生数据
 */
public class ManagerData extends BaseBean {
    private int openNum;
    private ArrayList<ManagerStu> stuList = new ArrayList<>();

    public ArrayList<ManagerStu> getStuList() {
        return stuList;
    }

    public int getOpenNum() {
        return openNum;
    }
}
