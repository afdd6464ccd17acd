/*
 * Holds a search answer split into series and single stories, both as lists of AllStory.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;
import java.util.ArrayList;

public class StorySearchData extends BaseBean {

    /**
     * Series come as AllStory objects too; either list stays null until set.
     */
    private ArrayList<AllStory> serialList;
    private ArrayList<AllStory> storyList;

    public ArrayList<AllStory> getSerialList() {
        return serialList;
    }

    public void setSerialList(ArrayList<AllStory> serialList) {
        this.serialList = serialList;
    }

    public ArrayList<AllStory> getStoryList() {
        return storyList;
    }

    public void setStoryList(ArrayList<AllStory> storyList) {
        this.storyList = storyList;
    }
}
