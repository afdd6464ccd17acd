/*
 * A plain holder for one download, with no logic of its own. Unlike FileBean it is not
 * Serializable, so it cannot go into an intent as it is.
 */
package cn.telbevo.pstch.file.bean;

/**
 * One download task: where it comes from, where it goes and how big it is.
 */
public class FileDown {

    /**
     * taskId is whatever the caller sets; nothing here makes it unique.
     */
    private String taskId;
    private String fileUrl;
    private String fileSavePath;
    /**
     * Both sizes are longs, so files over 2 GB fit.
     */
    private long fileSize;
    private long fileDownSize;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileDownSize() {
        return fileDownSize;
    }
}
