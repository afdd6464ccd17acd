package cn.telbevo.pstch.ui.learn.entity;

/**
 * A single story row (type 107) of the search results.
 */
public class StoryEntity extends AllStoryEntity {

    public StoryEntity(AllStory story) {
        super(107, story);
    }
}
