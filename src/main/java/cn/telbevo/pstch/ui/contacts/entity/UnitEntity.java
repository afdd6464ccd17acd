/*
 * Wraps a Unit as an expandable row of item type 101 at level 0, with TeacherEntity children. The
 * School is optional and supplied after construction, so getSchool returns null until setSchool is
 * called.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UnitEntity extends AbstractExpandableItem<TeacherEntity> implements MultiItemEntity {
    private Unit unit;
    private School school;

    public UnitEntity(Unit unit) {
        this.unit = unit;
    }

    public Unit getUnit() {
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
        return 0;
    }
}
