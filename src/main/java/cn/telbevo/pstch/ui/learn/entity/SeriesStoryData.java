/*
 * Holds a series' details: id, name, sentence, image url, story count, digest and a collected
 * value, each with a getter and setter.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class SeriesStoryData extends BaseBean {

    private String dataId;
    private String name;
    private String sentence;
    private String imgurl;
    /**
     * The story count is a String, as in AllStory, so it has to be parsed before any arithmetic.
     */
    private String storynum;
    private String digest;
    /**
     * An int whose codes are not defined in this class, like AllStory's collected.
     */
    private int collected;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getStorynum() {
        return storynum;
    }

    public void setStorynum(String storynum) {
        this.storynum = storynum;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }
}
