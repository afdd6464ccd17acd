/*
 * Publishes one offline class-zone message. onStartTask submits a CzUploadThread to the pool,
 * which uploads the attached files through MultiFileUploadTask, or posts the message directly when
 * there are none, and then broadcasts state 2. As each file finishes, fileUploadDone writes its
 * server id into the matching FileBean. allFileUploadFinish then either posts the message, whose
 * JSON from Params carries those ids, or marks the row with state 3. A successful post, or an
 * error with code 2, deletes the offline row and broadcasts a list refresh; any other error stores
 * and broadcasts state 3.
 */
package cn.telbevo.pstch.ui.classzone.http;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import cn.priraren.framework.log.AppLogger;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.db.FileOfflineDbUtil;
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.upload.MultiFileUploadTask;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneMsgService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ClasszoneMsgTask implements IMultiFileUploadListener {
    private final String TAG = ClasszoneMsgTask.class.getName();
    private boolean uploading = false;
    private int onDwonloadRetryTimes = 0;
    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3;
    private static Context mContext;
    private ClasszoneMsgService.IClasszoneUploadListener stateCallback;
    private ClasszoneMsg offline;
    private ThreadPoolExecutor pool;
    private String taskId;
    /**
     * Non-null while this message is being processed; it blocks a second start.
     */
    private CzUploadThread uploadThread = null;

    public ClasszoneMsgTask(Context context, ClasszoneMsg f, ThreadPoolExecutor pool) {
        mContext = context;
        this.offline = f;
        this.pool = pool;
        this.taskId = f.getTempId();
    }

    public void setUploadStateCallback(ClasszoneMsgService.IClasszoneUploadListener callback) {
        stateCallback = callback;
    }

    /**
     * 开始上传
     */
    public void onStartTask() {
        // Repeated starts while work is outstanding do nothing.
        if (uploadThread == null) {
            onDwonloadRetryTimes = 0;
            uploading = true;
            uploadThread = new CzUploadThread(taskId);
            pool.execute(uploadThread);
        }
    }

    /**
     * 销毁上传线程
     */
    public void onDestroy() {
        if (uploadThread != null) {
            uploading = false;
            // Only a queued thread is removed; a running one keeps going.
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

    private void uploadFile(String taskId) {
        MultiFileUploadTask task = new MultiFileUploadTask(taskId, offline.getFiles(), this);
        // The file uploads run on AsyncTask's shared THREAD_POOL_EXECUTOR, not on this task's
        // pool, and are given an empty argument array.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void sendClasszoneMsg(String taskId) {
        // getJsonParam runs when the post is made, so the file ids set by fileUploadDone are
        // included.
        ClasszoneApi.getInstance().createClasszoneMsg(getJsonParam()).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                if (stateCallback != null)
                    stateCallback.claszoneUploadState(true, taskId);

                ClasszoneMsgOfflineDbUtil.getInstance().deleteMsgByTempId(taskId);
                BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_REFRESH_LIST, null);
            }

            @Override
            public void onError(int code, String msg) {
                if (stateCallback != null)
                    stateCallback.claszoneUploadState(false, taskId);
                // Code 2 is treated like success for the offline row: the row is deleted and the
                // list refreshed instead of being kept with state 3.
                if (code == 2) {
                    ClasszoneMsgOfflineDbUtil.getInstance().deleteMsgByTempId(taskId);
                    BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_REFRESH_LIST, null);
                } else {
                    // For any other error code the row is kept with state 3, and that value is
                    // broadcast.
                    ClasszoneMsgOfflineDbUtil.getInstance().updateMsgStsteByTempId(taskId, 3);
                    updateState(taskId, 3);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clears the thread reference once the post completes.
                onDestroy();
            }
        });
    }

    @Override
    public void allFileUploadFinish(boolean isSuccess, String tempId) {
        AppLogger.e(TAG + "allFileUploadFinish: " + (isSuccess ? "上传成功" : "上传失败") + " : tempId = " + tempId);
        // On success, clearing the thread is left to the post's onComplete; on failure it happens
        // here right away.
        if (isSuccess) {
            // json参数
            sendClasszoneMsg(tempId);
        } else {
            ClasszoneMsgOfflineDbUtil.getInstance().updateMsgStsteByTempId(tempId, 3);
            updateState(tempId, 3);
            onDestroy(); // 线程结束 清空引用
        }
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
        FileOfflineDbUtil.getInstance().updateFileIdByPath(fileId, filePath);
    }

    /**
     * 文件上传失败
     *
     * @param tempId
     * @param filePath
     */
    @Override
    public void fileUploadError(String tempId, String filePath) {
    }

    /**
     * 文件上传进度
     *
     * @param tempId
     * @param progress
     */
    @Override
    public void fileUploadProgress(String tempId, int progress) {
        // The extra key is "cz_progress", and no qId is added, unlike the album task's progress
        // broadcast.
        ClasszoneMsgOfflineDbUtil.getInstance().updateMsgProgressByTempId(tempId, progress);

        Intent i = new Intent();
        i.putExtra("tempId", tempId);
        i.putExtra("cz_progress", progress);
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_UPLOAD_PROGRESS_UPDATE, i);
    }

    /**
     * 更新列表中对应文件的FileId
     *
     * @param fileId
     * @param filePath
     */
    private void updateFileId(String fileId, String filePath) {
        // Only the first FileBean whose path equals filePath gets the id. Nothing changes if the
        // list is empty or no path matches.
        List<FileBean> lists = offline.getFiles();
        if (lists != null && lists.size() > 0) {
            for (FileBean fb : lists) {
                if (filePath.equals(fb.getFilePath())) {
                    fb.setFileId(fileId);
                    break;
                }
            }
        }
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
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_UPLOAD_STATE, i);
    }

    private String getJsonParam() {
        // The JSON is logged before it is returned.
        String jsonMsg = new Params(offline).toJsonString();
        AppLogger.e(TAG + "jsonMsg = " + jsonMsg);
        return jsonMsg;
    }

    /**
     * Gson serialises these fields by name. fileIds stays null when there are no files, and Gson
     * leaves null fields out by default.
     */
    private class Params {
        private List<String> qIds;
        private String content;
        private int commentFlag;
        private int msgFlag;
        private List<String> fileIds;

        public Params(ClasszoneMsg offline) {
            this.qIds = offline.getqIds();
            this.content = offline.getContent();
            this.commentFlag = offline.getCommentFlag();
            this.msgFlag = offline.getMsgFlag();
            List<FileBean> fb = offline.getFiles();
            // Ids keep the file order. Two files with ids "a" and "b" give ["a","b"], and a file
            // with no id yet adds null.
            if (fb != null && fb.size() > 0) {
                fileIds = new ArrayList<>();
                for (FileBean ff : fb) {
                    fileIds.add(ff.getFileId());
                }
            }
        }

        public String toJsonString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Run by the pool through its run method. onUpload is set in the constructor but not read
     * here.
     */
    private class CzUploadThread extends Thread {
        private String taskId;
        volatile boolean onUpload = false;

        public CzUploadThread(String taskId) {
            onUpload = true;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            Log.e(TAG, "run: " + offline.getContent());

            // Files present: upload them first and post later from allFileUploadFinish. No files:
            // post straight away.
            if (offline.getFiles() != null && offline.getFiles().size() > 0) {
                uploadFile(taskId);
            } else {
                sendClasszoneMsg(taskId);
            }

            // State 2 is broadcast after the branch call returns, without waiting for the uploads
            // or the post to finish.
            updateState(offline.getTempId(), 2);
        }
    }


}
