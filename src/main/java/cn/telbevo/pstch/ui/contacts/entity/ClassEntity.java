/*
 * Wraps a Unit as an expandable adapter row of item type 102 at level 0, whose children are
 * StudentEntity rows in a multi-type list.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ClassEntity extends AbstractExpandableItem<StudentEntity> implements MultiItemEntity {
    private Unit unit;

    public ClassEntity(Unit unit) {
        this.unit = unit;
    }

    public Unit getUnit() {
        return unit;
    }

    @Override
    public int getItemType() {
        return 102;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
