/*
 * Pairs a picture id and creation time with the FileBean that holds the picture, all set and read
 * through plain accessors.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

/**
 * A picture of an album.
 */
public class ClassAlbumPic extends BaseBean {
    private String id;
    private long createdate;
    /**
     * Null until setFile is called, so readers must allow for a missing file.
     */
    private FileBean file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }
}
