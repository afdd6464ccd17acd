/*
 * Holds a homework correction for one student submission and uploads its attachment files before
 * reporting to a listener. start either uploads the files through a MultiFileUploadTask on the
 * AsyncTask thread pool or reports success at once when there are none. fileUploadDone stores each
 * returned id in the FileBean with the same path, and allFileUploadFinish closes the dialog and
 * reports the outcome. getFileIds then returns those ids as a JSON array, so it gives server ids
 * only once the uploads have reported back.
 */
package cn.telbevo.pstch.ui.notify.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.upload.MultiFileUploadTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeworkCorrectTask implements IMultiFileUploadListener{
    private final String TAG = HomeworkCorrectTask.class.getName();

    /**
     * Static and replaced on each getInstance call; used for the upload progress dialog.
     */
    private static Context mContext;

    private static HomeworkCorrectTask instance;

    private IHomeworkCorrectListener listener;

    private String workStuId;

    private String content;

    private int excellence;

    private List<FileBean> files;

    public String getWorkStuId() {
        return workStuId;
    }

    public HomeworkCorrectTask setWorkStuId(String workStuId) {
        this.workStuId = workStuId;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HomeworkCorrectTask setContent(String content) {
        this.content = content;
        return this;
    }

    public int getExcellence() {
        return excellence;
    }

    public HomeworkCorrectTask setExcellence(int excellence) {
        this.excellence = excellence;
        return this;
    }

    public HomeworkCorrectTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    public HomeworkCorrectTask setListener(IHomeworkCorrectListener listener) {
        this.listener = listener;
        return this;
    }

    private HomeworkCorrectTask(){

    }

    /**
     * Each call returns a brand-new task with empty fields and overwrites the static context.
     */
    public static HomeworkCorrectTask getInstance(Context context){
        mContext = context;
        instance = new HomeworkCorrectTask();
        return instance;
    }

    /**
     * A null or empty file list goes straight to a success report on the caller's thread.
     */
    public void start() {
        if (files != null && files.size() > 0) {
            uploadFile();
        } else {
            sendCorrectHomework();
        }
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中...");
        MultiFileUploadTask multiFileUploadTask = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
        multiFileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * No request is made here; the listener is only told the send succeeded.
     */
    private void sendCorrectHomework() {
        if(null != listener){
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void allFileUploadFinish(boolean isAllSuccess, String message) {
        ProgressUtils.dismiss();
        if (isAllSuccess) {
            sendCorrectHomework();
        } else {
            listener.fileUploadState(false, "附件上传失败!");
        }
    }

    @Override
    public void fileUploadDone(String taskId, String fileId, String filePath) {
        AppLogger.e(TAG + "上传成功, filePath = " + filePath);
        for (FileBean bean : files) {
            if (filePath.equals(bean.getFilePath())) {
                bean.setFileId(fileId);
            }
        }
    }

    @Override
    public void fileUploadProgress(String taskId, int progress) {
        AppLogger.e(TAG + "progress = " + progress);
    }

    @Override
    public void fileUploadError(String taskId, String errorMsg) {

    }

    /**
     * Puts the files of type 1 first and the rest after, each group in list order, for example
     * types 0,1,2,1 with ids a,b,c,d give ["b","d","a","c"]; with no files the result is "[]".
     */
    public String getFileIds(){
        final List<FileBean> files = this.files;
        List<String> voiceIds = new ArrayList<>();
        List<String> fileIdList = new ArrayList<>();
        if(null != files && files.size() > 0){
            for (FileBean bean : files){
                int fileType = bean.getFileType();
                if(fileType == 1){
                    voiceIds.add(bean.getFileId());
                }else{
                    fileIdList.add(bean.getFileId());
                }
            }
        }
        List<String> fileIds = new ArrayList<>();
        fileIds.addAll(voiceIds);
        fileIds.addAll(fileIdList);
        Gson gson = new Gson();
        return gson.toJson(fileIds);
    }

    public interface IHomeworkCorrectListener {
        void fileUploadState(boolean isOk, String msg);
    }


}
