/*
 * Drives the upload of one offline class-album file and listens for its results. onStartTask wraps
 * the album's FileBean in a FileUploadTask and submits it to the shared pool, with this object as
 * the listener. Progress is written to the offline album table and broadcast. On success the
 * server file id is recorded in memory and in the file table, the offline row is deleted and a
 * finish broadcast is sent. On error the row gets state 3 and that state is broadcast. Both
 * outcomes call onDestroy, which clears uploadThread so the task can be started again.
 */
package cn.telbevo.pstch.ui.classzone.http;

import android.content.Context;
import android.content.Intent;

import cn.priraren.framework.log.AppLogger;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.db.FileOfflineDbUtil;
import cn.telbevo.pstch.file.interfaces.IFileUploadListener;
import cn.telbevo.pstch.file.upload.FileUploadTask;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneAlbumService;

import java.util.concurrent.ThreadPoolExecutor;

public class ClassAlbumTask implements IFileUploadListener {
    private final String TAG = ClassAlbumTask.class.getName();
    /**
     * Set true when an upload is submitted and false in onDestroy; isUploading reports it.
     */
    private boolean uploading = false;
    private int onDwonloadRetryTimes = 0;
    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3;
    /**
     * Static, so each new task overwrites the context held for all tasks of this class.
     */
    private static Context mContext;
    private ClasszoneAlbumService.IClassAlbumUploadListener stateCallback;
    private ClassAlbumOffline classAlbum;
    private ThreadPoolExecutor pool;
    private String  taskId;
    /**
     * Non-null only while an upload is outstanding; it serves as the guard against submitting the
     * same file twice.
     */
    private FileUploadTask uploadThread = null;

    public ClassAlbumTask(Context context, ClassAlbumOffline f, ThreadPoolExecutor pool) {
        mContext = context;
        this.classAlbum = f;
        this.pool = pool;
        this.taskId = f.getTempId();
    }

    public void setUploadStateCallback(ClasszoneAlbumService.IClassAlbumUploadListener callback) {
        stateCallback = callback;
    }

    /**
     * 开始上传
     */
    public void onStartTask() {
        // Repeated calls while an upload is outstanding do nothing.
        if (uploadThread == null) {
            onDwonloadRetryTimes = 0;
            uploading = true;
            uploadThread = new FileUploadTask(this.taskId, classAlbum.getFileBean(), this);
            pool.execute(uploadThread);
        }
    }

    /**
     * 销毁上传线程
     */
    public void onDestroy() {
        if (uploadThread != null) {
            uploading = false;
            // ThreadPoolExecutor.remove only takes the task out of the queue; an upload that is
            // already running is not stopped.
            pool.remove(uploadThread);
            uploadThread = null;
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * 文件上传成功
     *
     * @param tempId
     * @param fileId
     * @param filePath
     */
    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        AppLogger.e(TAG + "fileUploadDone: tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);
        updateFileId(fileId, filePath);
        // Also stores the id in the shared file table, keyed by the local path.
        FileOfflineDbUtil.getInstance().updateFileIdByPath(fileId, filePath);

        // Deleting the offline row once the upload succeeds means it is not offered for upload
        // again.
        ClassAlbumOfflineDbUtil.getInstance().deleteAlbumByTempId(tempId);

        Intent i = new Intent();
        i.putExtra("tempId", tempId);
        // qId travels with every broadcast from this task so receivers can tell which album item
        // it concerns.
        i.putExtra("qId", classAlbum.getqId());
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSALBUM_UPLOAD_FINISH, i);

        // Clearing the reference lets a later onStartTask submit a fresh upload.
        onDestroy(); // 线程结束 清空引用
    }

    /**
     * 文件上传失败
     *
     * @param tempId
     * @param filePath
     */
    @Override
    public void fileUploadError(String tempId, String filePath) {
        AppLogger.e(TAG + "fileUploadError: tempId=" + tempId + " : filePath = " + filePath);
        // The stored row and the broadcast carry the same state value, 3, so listeners and the
        // database agree.
        ClassAlbumOfflineDbUtil.getInstance().updateAlbumStsteByTempId(tempId, 3);
        updateState(tempId, 3);

        onDestroy(); // 线程结束 清空引用
    }

    /**
     * 文件上传进度
     *
     * @param tempId
     * @param progress
     */
    @Override
    public void fileUploadProgress(String tempId, int progress) {
        // Progress is written to the database as well as broadcast.
        ClassAlbumOfflineDbUtil.getInstance().updateAlbumProgressByTempId(tempId, progress);

        Intent i = new Intent();
        i.putExtra("tempId", tempId);
        i.putExtra("progress", progress);
        i.putExtra("qId", classAlbum.getqId());
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE, i);
    }

    /**
     * 更新文件的FileId
     *
     * @param fileId
     * @param filePath
     */
    private void updateFileId(String fileId, String filePath) {
        // The id goes onto the album's single FileBean; filePath is not used for matching here.
        if (classAlbum!=null)
            classAlbum.getFileBean().setFileId(fileId);
    }

    /**
     * 广播上传状态
     *
     * @param tempId
     * @param state
     */
    private void updateState(String tempId, int state) {
        Intent i = new Intent();
        i.putExtra("tempId", tempId);
        i.putExtra("state", state);
        i.putExtra("qId", classAlbum.getqId());
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSALBUM_UPLOAD_STATE, i);
    }
}
