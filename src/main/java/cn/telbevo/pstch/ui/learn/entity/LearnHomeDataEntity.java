package cn.telbevo.pstch.ui.learn.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One section of the learn home list: 101 banner, 102 entries, 103 refreshable list, 105 grid.
 */
public class LearnHomeDataEntity implements MultiItemEntity {

    private final int itemType;
    private final LearnHomeData message;

    public LearnHomeDataEntity(int itemType, LearnHomeData message) {
        this.itemType = itemType;
        this.message = message;
    }

    public LearnHomeData getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
