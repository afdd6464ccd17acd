/*
 * Wraps a stored UnitInfo record as an expandable row with TeacherEntity children. It shares item
 * type 101 with UnitEntity but reports level 1, matching its place under SchoolEntity. The School
 * stays null until setSchool is called.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UnitInfoEntity extends AbstractExpandableItem<TeacherEntity> implements MultiItemEntity {
    private UnitInfo unit;
    private School school;

    public UnitInfoEntity(UnitInfo unit) {
        this.unit = unit;
    }

    public UnitInfo getUnit() {
        return unit;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    @Override
    public int getItemType() {
        return 101;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
