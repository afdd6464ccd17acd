/*
 * A plain mutable bean with a getter and a setter for each field. It is Serializable, so it can
 * travel in intents and bundles. As a MultiItemEntity it reports its fileType as the list item
 * type, so a multi-item adapter picks the row layout from it.
 */
package cn.telbevo.pstch.file.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A file of a message, homework, album or post: on the server (fileId) and/or on this device
 * (filePath). fileType 1 image, 2 audio, 3 file, 4 video, which is also its list item type;
 * fileParam is an audio file's length in seconds.
 */
public class FileBean implements MultiItemEntity, Serializable {

    /**
     * Every field is a String or a primitive, so default Java serialization covers them all.
     */
    private String msgId;
    private String qId;
    private String albumId;
    private String id;
    private String fileId;
    private String fileName;
    /**
     * Also returned by getItemType, so changing it moves the item to another row layout.
     */
    private int fileType;
    /**
     * A long, so sizes past 2 GB fit.
     */
    private long fileSize;
    private String filePath;
    /**
     * A String even for audio, e.g. "12" for 12 seconds, so it needs parsing before any
     * arithmetic.
     */
    private String fileParam;
    private String compressPath;
    private int progress;
    private int msgType;
    private int state;
    /**
     * check and play are plain flags; nothing in the bean resets them or ties them to each other.
     */
    private boolean check;
    private boolean play;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileParam() {
        return fileParam;
    }

    public void setFileParam(String fileParam) {
        this.fileParam = fileParam;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * The same flag as setPlay: callers use both names.
     */
    public void setIsPlay(boolean play) {
        setPlay(play);
    }

    @Override
    public int getItemType() {
        // Returns the stored fileType unchanged, so the item type follows any later setFileType.
        return fileType;
    }
}
