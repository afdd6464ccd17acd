/*
 * Runs album uploads as a started service: each intent adds ClassAlbumTask jobs, either from the
 * ClassAlbumOffline items it carries or from every row in the offline album database. Each task is
 * given the thread pool built in onCreate. The static taskList records tasks in flight.
 * addUploadTask checks it through isSendState, so a temp id already listed is restarted or left
 * running and never added twice. When a task reports back through callback, on success or failure
 * alike, it is removed, and the service stops itself once the list is empty. The JobService job
 * methods do no work.
 */
package cn.telbevo.pstch.ui.classzone.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.support.annotation.NonNull;

import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.http.ClassAlbumTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 相册上传服务
 */

public class ClasszoneAlbumService extends JobService {

    /**
     * Used as both core and max pool size, so at most 30 threads run at once and further work
     * waits in a queue of up to 2000; past that, the default policy throws
     * RejectedExecutionException.
     */
    private static final int MAX_UPLOAD_NUM = 30;
    /**
     * Static, so entries outlive a single service instance and a recreated service in the same
     * process still sees them in isSendState.
     */
    private static final List<ClassAlbumTask> taskList = new ArrayList<>();
    /**
     * Created in onCreate, which runs before any onStartCommand, so it exists when addUploadTask
     * hands it to tasks.
     */
    private ThreadPoolExecutor pool;

    @Override
    public void onCreate() {
        super.onCreate();
        // Core threads time out as well, so a thread idle for 30 seconds ends.
        pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue(2000));
        pool.allowCoreThreadTimeOut(true);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system delivers a null intent when it restarts a sticky service, and
        // super.onStartCommand returns START_STICKY; in that case pending uploads are reloaded
        // from the database.
        if (intent != null) {
            String flag = intent.getStringExtra("flag");
            // Flags come from ClasszoneServiceCommon; a missing or unknown flag falls through to
            // stopSelf.
            if(ClasszoneServiceCommon.FLAG_ADD_TASK.equals(flag)){
                @SuppressWarnings("unchecked")
                ArrayList<ClassAlbumOffline> albumOffline =
                        (ArrayList<ClassAlbumOffline>)intent.getSerializableExtra("classAlbums");
                // A null or empty list adds nothing, and the service keeps running.
                if(albumOffline != null && albumOffline.size() > 0){
                    for(ClassAlbumOffline item : albumOffline){
                        addUploadTask(item.getTempId(), item);
                    }
                }
            }else if (ClasszoneServiceCommon.FLAG_OFFILNE_TASK.equals(flag)){
                restartOfflineTask();
            }else if (ClasszoneServiceCommon.FLAG_ADD_SIGN_TASK.equals(flag)){
                ClassAlbumOffline offline = (ClassAlbumOffline) intent.getSerializableExtra("upload_sign_file");
                addUploadTask(offline.getTempId(), offline);
            }else {
                // Stops the service without checking whether listed tasks are still uploading.
                stopSelf();
            }
        }else{
            restartOfflineTask();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 添加任务到线程池
     * @param taskId 上传任务id
     * @param classAlbum 待上传任务信息
     */
    private void addUploadTask(@NonNull String taskId, @NonNull ClassAlbumOffline classAlbum){

        // 1 means an existing task was just restarted and 2 means it is already uploading; either
        // way no second task is made for the same temp id.
        if(isSendState(taskId) != 0){
            return;
        }

        ClassAlbumTask albumTask = new ClassAlbumTask(getBaseContext(), classAlbum, pool);
        albumTask.setUploadStateCallback(callback);
        // The task is started before it is added to taskList.
        albumTask.onStartTask();
        taskList.add(albumTask);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false tells JobScheduler no work is pending; uploads are driven only through
        // onStartCommand.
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

    /**
     * 检查当前任务状态
     * @param taskId 待检查的任务id
     * @return int 0表示无此任务 1表示有任务但未上传 2表示有任务且上传中
     */
    private int isSendState(@NonNull String taskId){
        // Linear search by task id; the first match decides the result.
        for(ClassAlbumTask task : taskList){
            if(task.getTaskId().equals(taskId)){
                if(task.isUploading()){
                    return 2;
                }else {
                    // Checking has a side effect: a listed task that is not uploading is restarted
                    // here.
                    task.onStartTask();
                    return 1;
                }
            }
        }
        return 0;
    }

    private void restartOfflineTask(){
        // Every stored offline album is re-added; those already listed are restarted or skipped
        // through isSendState.
        Iterator<ClassAlbumOffline> it = ClassAlbumOfflineDbUtil.getInstance().queryAllAlbum().iterator();
        while (it.hasNext()){
            ClassAlbumOffline offline = it.next();
            if(offline != null){
                addUploadTask(offline.getTempId(), offline);
            }
        }
        // With an empty database and no listed tasks the service stops; since taskList is static,
        // tasks from earlier starts keep it running.
        if(taskList.size() == 0){
            stopSelf();
        }
    }

    /**
     * 上传进度回调接口
     */
    public interface IClassAlbumUploadListener{
        /**
         * 回调函数
         * @param taskId 任务id
         * @param isSuccess 上传回调状态
         */
        void classAlbumUploadState(boolean isSuccess, String taskId);
    }

    /**
     * Removes only the first task whose id matches, then stops the service once none remain.
     */
    private IClassAlbumUploadListener callback = new IClassAlbumUploadListener() {
        @Override
        public void classAlbumUploadState(boolean isSuccess, String taskId) {
            //上传成功或失败都删除任务队列信息
            Iterator<ClassAlbumTask> iter = taskList.iterator();
            while (iter.hasNext()){
                ClassAlbumTask task = iter.next();
                if(task.getTaskId().equals(taskId)){
                    iter.remove();
                    break;
                }
            }
            // For example, with two tasks listed, the first report leaves size 1 and the service
            // runs on; the second leaves 0 and stopSelf is called.
            if(taskList.size() == 0){
                stopSelf();
            }
        }
    };
}
