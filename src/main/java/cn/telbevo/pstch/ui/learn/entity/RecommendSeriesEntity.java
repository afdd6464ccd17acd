package cn.telbevo.pstch.ui.learn.entity;

/**
 * A recommended series row (type 24) of the search screen; index is its place in the ranking,
 * starting at 0.
 */
public class RecommendSeriesEntity extends AllStoryEntity {

    private final int index;

    public RecommendSeriesEntity(int index, AllStory story) {
        super(24, story);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
