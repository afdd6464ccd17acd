/*
 * Wraps a School as a top-level expandable row of item type 100 at level 0. Its children are
 * UnitInfoEntity rows, which report level 1, one step below it.
 */
package cn.telbevo.pstch.ui.contacts.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SchoolEntity extends AbstractExpandableItem<UnitInfoEntity> implements MultiItemEntity {
    private School school;

    public SchoolEntity(School school) {
        this.school = school;
    }

    public School getSchool() {
        return school;
    }

    @Override
    public int getItemType() {
        return 100;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
