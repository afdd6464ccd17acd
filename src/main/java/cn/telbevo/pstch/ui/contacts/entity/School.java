/*
 * Groups one school's id, name and mark flag with two lists: Unit objects for contacts and
 * UnitInfo objects for the class zone. Both lists are stored and returned by reference.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import java.util.List;

public class School extends BaseBean {

    private String orgId;
    private String orgName;
    private int isMark;
    /**
     * Both lists start null. The class neither creates them nor keeps them in step with each
     * other, so a school may carry either list alone.
     */
    private List<Unit> unitList;
    private List<UnitInfo> infoList;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getIsMark() {
        return isMark;
    }

    public void setIsMark(int isMark) {
        this.isMark = isMark;
    }

    public List<Unit> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<Unit> unitList) {
        this.unitList = unitList;
    }

    public List<UnitInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<UnitInfo> infoList) {
        this.infoList = infoList;
    }
}
