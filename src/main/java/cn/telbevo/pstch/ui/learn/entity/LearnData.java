/*
 * Holds one item of a LearnHomeData section: an int type code, a name, an image url and two more
 * strings, extra and data, stored without interpretation.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class LearnData extends BaseBean {

    /**
     * The codes this takes are not defined in this class.
     */
    private int type;
    private String name;
    private String imgurl;
    private String extra;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
