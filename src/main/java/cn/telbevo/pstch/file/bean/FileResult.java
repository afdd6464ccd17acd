package cn.telbevo.pstch.file.bean;

import java.io.Serializable;

/**
 * The data of an upload reply: the record id and the id under which the file is served.
 */
public class FileResult implements Serializable {

    private String id;
    private String fileId;

    public String getId() {
        return id;
    }

    public String getFileId() {
        return fileId;
    }
}
