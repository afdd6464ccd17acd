/*
 * Holds a student's basic photo record: two int flags, the picture's url and its creation time.
 */
package cn.telbevo.pstch.ui.manager.bean;

import cn.telbevo.pstch.base.BaseBean;

public class StuBasicPhoto extends BaseBean {

    private int faceFlag;
    private int picFlag;
    private String picUrl;
    /**
     * A long with no unit or conversion applied in this class.
     */
    private long createtime;

    public int getFaceFlag() {
        return faceFlag;
    }

    public void setFaceFlag(int faceFlag) {
        this.faceFlag = faceFlag;
    }

    public int getPicFlag() {
        return picFlag;
    }

    public void setPicFlag(int picFlag) {
        this.picFlag = picFlag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
