package cn.telbevo.pstch.ui.learn.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A story or series row of the multi-type story lists: 106 a series, 107 a story.
 */
public class AllStoryEntity implements MultiItemEntity {

    private final int itemType;
    private final AllStory story;

    public AllStoryEntity(int itemType, AllStory story) {
        this.itemType = itemType;
        this.story = story;
    }

    public AllStory getStory() {
        return story;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
