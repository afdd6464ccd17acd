/*
 * Holds one topic's page: its name, content and logo, and the AllStory list shown under it.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;
import java.util.List;

public class StoryTopicDetailData extends BaseBean {

    private String name;
    private String content;
    private String logo;
    /**
     * Null until set; this class creates no empty list.
     */
    private List<AllStory> storyList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<AllStory> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<AllStory> storyList) {
        this.storyList = storyList;
    }
}
