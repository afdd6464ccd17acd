package cn.telbevo.pstch.file.interfaces;

/**
 * 文件上传监听
 */
public interface IFileUploadListener {
    /**
     * 文件上传完成
     * @param tempFileId 临时文件id
     * @param fileId
     * @param filepath
     */
    void fileUploadDone(String tempFileId,String fileId,String filepath);

    /**
     * 上传失败
     * @param tempFileId 临时文件id
     * @param filepath
     */
    void fileUploadError(String tempFileId,String filepath);

    /**
     * 文件上传进度
     * @param tempFileId 临时文件id
     * @param progress
     */
    void fileUploadProgress(String tempFileId,int progress);



}
