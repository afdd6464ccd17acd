/*
 * A read-only splash-ad record shaped like Banner, with a name instead of a title and a lowercase
 * linktype key. Nothing here sets the fields, so deserialization fills them.
 */
package cn.telbevo.pstch.ui.home.bean;

import java.io.Serializable;

/**
 * Splash ad from /app/splashlist.do, cached as JSON under "appLaunchAdJson".
 */
public class LaunchAd implements Serializable {

    private int linktype;
    private String dataId;
    private String name;
    private String linkurl;
    private String imgurl;

    public int getLinktype() {
        return linktype;
    }

    public String getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getImgurl() {
        return imgurl;
    }
}
