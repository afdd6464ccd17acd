/*
 * A read-only update record whose getters return the parsed values unchanged, with no defaults or
 * conversion. Only deserialization or reflection can fill the private fields.
 */
package cn.telbevo.pstch.ui.home.bean;

import java.io.Serializable;

/**
 * App version from /app/newversion.do; passed between screens as the "version" extra.
 */
public class Version implements Serializable {

    private int versionCode;
    private String versionName;
    private String md5code;
    private String content;
    private int forceUpdate;
    private String downUrl;
    /**
     * This is a long, so values past Integer.MAX_VALUE still fit.
     */
    private long fileSize;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMd5code() {
        return md5code;
    }

    public String getContent() {
        return content;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public long getFileSize() {
        return fileSize;
    }
}
