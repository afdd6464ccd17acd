/*
 * Holds one album's identifiers, name, creator, creation time, picture count and default flag,
 * plus an optional FileBean. Every accessor just reads or writes its field with no checks.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

/**
 * An album of a class; defFlag 0 is the class's own album, which cannot be edited.
 */
public class ClassAlbum extends BaseBean {
    /**
     * A plain string key with no uniqueness or format check here.
     */
    private String albumId;
    private String qId;
    private String name;
    private String creatorId;
    private String fileId;
    private String picId;
    private long createdate;
    /**
     * Kept as received; nothing compares it with the pictures actually held anywhere.
     */
    private int num;
    /**
     * Nothing in this class acts on this flag. Every setter works the same whatever value it
     * holds.
     */
    private int defFlag;
    /**
     * Stays null until setFile is called, unlike the int and long fields, which default to 0.
     */
    private FileBean file;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDefFlag() {
        return defFlag;
    }

    public void setDefFlag(int defFlag) {
        this.defFlag = defFlag;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }
}
