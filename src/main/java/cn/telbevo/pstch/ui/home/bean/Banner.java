/*
 * A read-only banner record: no code here assigns the private fields, so only deserialization or
 * reflection fills them. Serializable lets it travel in an Intent or Bundle.
 */
package cn.telbevo.pstch.ui.home.bean;

import java.io.Serializable;

/**
 * Home banner from /app/adspotlist.do.
 */
public class Banner implements Serializable {

    private int linkType;
    private String dataId;
    private String title;
    private String linkurl;
    private String imgurl;

    public int getLinkType() {
        return linkType;
    }

    public String getDataId() {
        return dataId;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getImgurl() {
        return imgurl;
    }
}
