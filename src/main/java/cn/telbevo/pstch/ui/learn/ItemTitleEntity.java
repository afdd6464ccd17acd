package cn.telbevo.pstch.ui.learn;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
 * 标题: a section title row of the search lists; its item type is given by the caller (10).
 */
public class ItemTitleEntity implements MultiItemEntity {

    private final String title;
    private final int itemType;

    public ItemTitleEntity(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
