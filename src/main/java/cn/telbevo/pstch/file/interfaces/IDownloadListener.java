package cn.telbevo.pstch.file.interfaces;

/**
 * Callbacks for one download; start, progress and stop carry the task id, while success and error
 * do not.
 */
public interface IDownloadListener {

    /**
     * 开启任务
     * @param taskId
     */
    void onStartTask(String taskId);

    /**
     * 下载进度回调
     * @param taskId
     * @param progress
     */
    void onProgress(String taskId, long progress);

    /**
     * 下载成功
     * @param filePath
     */
    void onSuccess(String filePath);

    /**
     * 下载异常
     * @param errMsg
     */
    void onError(String errMsg);

    /**
     * 停止下载停止线程
     * @param taskId
     */
    void onStopTask(String taskId);

}
