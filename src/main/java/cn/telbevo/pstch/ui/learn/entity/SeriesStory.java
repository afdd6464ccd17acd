/*
 * Holds a series summary of id, name, sentence and image url, using the same field names AllStory
 * has for them.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class SeriesStory extends BaseBean {

    /**
     * Identifies the series, under the same name AllStory uses for its id.
     */
    private String dataId;
    private String name;
    private String sentence;
    private String imgurl;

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
}
