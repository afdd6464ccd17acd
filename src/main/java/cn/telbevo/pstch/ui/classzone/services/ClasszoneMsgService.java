/*
 * Uploads class zone messages as a started service: each intent either adds one ClasszoneMsg task
 * or reloads every message stored in the offline message database. Each ClasszoneMsgTask is given
 * the thread pool built in onCreate. The static taskList tracks tasks in flight, and isSendState
 * uses it to restart or skip a temp id already listed rather than duplicate it. The callback
 * removes a finished task, on success or failure alike, and stops the service when the list
 * empties. The JobService job methods do no work.
 */
package cn.telbevo.pstch.ui.classzone.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.http.ClasszoneMsgTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 上传消息服务
 */

public class ClasszoneMsgService extends JobService {

    /**
     * Both core and max pool size: up to 5 uploads run at once and the rest wait in a queue of up
     * to 2000.
     */
    private static final int MAX_UPLOAD_NUM = 5;
    /**
     * Static, so the list survives a service instance and is shared by onStartCommand and the
     * callback.
     */
    private static final List<ClasszoneMsgTask> taskList = new ArrayList<>();
    private ThreadPoolExecutor pool;

    @Override
    public void onCreate() {
        super.onCreate();
        pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue(2000));
        // Core threads also end after 30 idle seconds, so an idle pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart; START_STICKY is what super.onStartCommand
        // returns, and the stored offline messages are then resubmitted.
        if (intent != null) {
            String flag = intent.getStringExtra("flag");
            if(ClasszoneServiceCommon.FLAG_ADD_TASK.equals(flag)){
                ClasszoneMsg classzoneMsg = (ClasszoneMsg)intent.getSerializableExtra("classzoneMsg");
                // A missing classzoneMsg extra adds nothing and leaves the service running.
                if(classzoneMsg != null){
                    addUploadTask(classzoneMsg.getTempId(), classzoneMsg);
                }
            }else if (ClasszoneServiceCommon.FLAG_OFFILNE_TASK.equals(flag)){
                restartOfflineTask();
            }else {
                // Any other flag, including none, stops the service without looking at listed
                // tasks.
                stopSelf();
            }
        }else{
            restartOfflineTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addUploadTask(@NonNull String taskId, @NonNull ClasszoneMsg classzoneMsg){

        // A nonzero state means the task was restarted (1) or is uploading (2), so no duplicate
        // task is created.
        if(isSendState(taskId) != 0){
            return;
        }

        ClasszoneMsgTask msgTask = new ClasszoneMsgTask(getBaseContext(), classzoneMsg, pool);
        msgTask.setUploadStateCallback(callback);
        msgTask.onStartTask();
        taskList.add(msgTask);
    }

    /**
     * 检查当前任务状态
     * @param taskId 待检查的任务id
     * @return int 0表示无此任务 1表示有任务但未上传 2表示有任务且上传中
     */
    private int isSendState(@NonNull String taskId){
        for(ClasszoneMsgTask task : taskList){
            if(task.getTaskId().equals(taskId)){
                if(task.isUploading()){
                    return 2;
                }else {
                    // Side effect: a listed task that is not uploading is started again here.
                    task.onStartTask();
                    return 1;
                }
            }
        }
        return 0;
    }

    private void restartOfflineTask(){
        // Messages already listed are restarted or skipped by addUploadTask rather than added
        // twice.
        Iterator<ClasszoneMsg> it = ClasszoneMsgOfflineDbUtil.getInstance().queryAllMsg().iterator();
        while (it.hasNext()){
            ClasszoneMsg offline = it.next();
            if(offline != null){
                addUploadTask(offline.getTempId(), offline);
            }
        }
        // Stops only when nothing is listed; tasks from earlier starts keep the service alive.
        if(taskList.size() == 0){
            stopSelf();
        }
    }

    /**
     * 上传进度回调接口
     */
    public interface IClasszoneUploadListener{
        /**
         * 回调函数
         * @param taskId 任务id
         * @param isSuccess 上传回调状态
         */
        void claszoneUploadState(boolean isSuccess, String taskId);
    }

    /**
     * Drops the first task matching the reported id and stops the service when the list becomes
     * empty.
     */
    private IClasszoneUploadListener callback = new IClasszoneUploadListener() {
        @Override
        public void claszoneUploadState(boolean isSuccess, String taskId) {
            //上传成功或失败都删除任务队列信息
            Iterator<ClasszoneMsgTask> iter = taskList.iterator();
            while (iter.hasNext()){
                ClasszoneMsgTask task = iter.next();
                if(task.getTaskId().equals(taskId)){
                    iter.remove();
                    break;
                }
            }
            // For example, three tasks listed and one report leaves 2, so the service keeps
            // running until the last report.
            if(taskList.size() == 0){
                stopSelf();
            }
        }
    };
}
