/*
 * Describes one student as returned by the list and detail requests: the attendance card, basic
 * photo, class and organisation names, SMS flag, contact count, price text and contact list. The
 * presenter hands it to the view inside ManagerData through resultManagerStuList, or directly
 * through resultManagerStuInfo.
 */
package cn.telbevo.pstch.ui.manager.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.ArrayList;

/**
 * @Describe 班级管理，学生实体
 */
public class ManagerStu extends BaseBean {

    private StuAttendCard cardInfo;
    private StuBasicPhoto basicPicInfo;
    private String stuId;
    private String stuName;

    private String avatar;
    private String unitId;
    private String unitName;
    private String orgName;
    /**
     * smsFlag is a boolean here, while StuContact keeps its own smsFlag as an int.
     */
    private boolean smsFlag;
    /**
     * conNum is stored apart from conList, and setConList does not update it, so the two disagree
     * unless both are set.
     */
    private int conNum;
    private String bizPrice;

    /**
     * conList starts as an empty list, so getConList returns a non-null list until setConList
     * replaces it. After setConList(null), later getConList calls return null.
     */
    private ArrayList<StuContact> conList = new ArrayList<>();

    public StuAttendCard getCardInfo() {
        return cardInfo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setCardInfo(StuAttendCard cardInfo) {
        this.cardInfo = cardInfo;
    }

    public StuBasicPhoto getBasicPicInfo() {
        return basicPicInfo;
    }

    public void setBasicPicInfo(StuBasicPhoto basicPicInfo) {
        this.basicPicInfo = basicPicInfo;
    }

    public String getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isSmsFlag() {
        return smsFlag;
    }

    public int getConNum() {
        return conNum;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setSmsFlag(boolean smsFlag) {
        this.smsFlag = smsFlag;
    }

    public void setConNum(int conNum) {
        this.conNum = conNum;
    }

    public String getBizPrice() {
        return bizPrice;
    }

    public void setBizPrice(String bizPrice) {
        this.bizPrice = bizPrice;
    }

    public void setConList(ArrayList<StuContact> conList) {
        this.conList = conList;
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove entries change this
     * student's contacts directly.
     */
    public ArrayList<StuContact> getConList() {
        return conList;
    }
}
