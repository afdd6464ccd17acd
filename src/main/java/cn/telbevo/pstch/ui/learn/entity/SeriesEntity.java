package cn.telbevo.pstch.ui.learn.entity;

/**
 * A series row (type 106) of the search results.
 */
public class SeriesEntity extends AllStoryEntity {

    public SeriesEntity(AllStory story) {
        super(106, story);
    }
}
