package cn.telbevo.pstch.ui.learn.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "more series" row (type 3) under the first three series of the search results.
 */
public class ItemStoryMore implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 3;
    }
}
