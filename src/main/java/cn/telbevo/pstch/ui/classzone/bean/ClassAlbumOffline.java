/*
 * Carries one queued photo upload: a temporary id, the target's qId and album id with their names,
 * upload progress, send state, creation time and the FileBean to send.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

/**
 * A photo waiting to be uploaded into an album (CLASS_ALBUM_OFFLINE); sendState 0 waiting, 2 sending, 3 failed.
 */
public class ClassAlbumOffline extends BaseBean {
    /**
     * The key for a photo that has no server id yet; it is only a plain field, with no uniqueness
     * check here.
     */
    private String tempId;
    private String qId;
    private String qName;
    private String albumId;
    private String albumName;
    /**
     * Stored as given; no range is enforced here.
     */
    private int progress;
    /**
     * Any int is accepted, including values other than the listed states.
     */
    private int sendState;
    /**
     * Spelled careteDate, and its getter and setter follow that spelling. Renaming the field alone
     * leaves the property name seen through the accessors unchanged.
     */
    private long careteDate;
    private FileBean fileBean;

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getqName() {
        return qName;
    }

    public void setqName(String qName) {
        this.qName = qName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public long getCareteDate() {
        return careteDate;
    }

    public void setCareteDate(long careteDate) {
        this.careteDate = careteDate;
    }

    public FileBean getFileBean() {
        return fileBean;
    }

    public void setFileBean(FileBean fileBean) {
        this.fileBean = fileBean;
    }
}
