/*
 * Holds one story topic: its id, name, content, logo and a seqId string, each with a getter and
 * setter.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class StoryTopic extends BaseBean {

    /**
     * Named id here, not dataId as in AllStory and SeriesStory.
     */
    private String id;
    private String name;
    private String content;
    private String logo;
    private String seqId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}
