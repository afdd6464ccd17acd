/*
 * Keeps a list of download tasks and a pool of five worker threads shared by all of them. Callers
 * add a task by id, then start, stop, delete or query it by id; each lookup scans the list and
 * acts on the first match. A task leaves the list through the success listener once its success
 * message is handled, while a stop keeps it in the list so it can be started again. mContext must
 * implement IDownloadListener, because each new task casts it to one.
 */
package cn.telbevo.pstch.file.download;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.telbevo.pstch.file.bean.FileDown;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {

    private static final String TAG = DownloadManager.class.getClass().getName();

    /**
     * Called with the task id when a task's success message is handled; the manager's own listener
     * removes that task from its list.
     */
    public interface DownLoadSuccess {
        void onTaskSeccess(String taskId);
    }

    private static final int MAX_DOWN_FILE_NUM = 5;

    /**
     * Holds at most one task per id, because both addTask overloads return early when the id is
     * already present.
     */
    private List<DownloadTask> taskList = new ArrayList<DownloadTask>();
    private ThreadPoolExecutor pool;
    private static DownloadManager instance;
    private Context mContext;

    private DownloadManager(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * Each call builds a new manager with its own pool and an empty task list, and replaces the
     * stored instance. Tasks added through an earlier manager are not visible to the new one.
     */
    public static DownloadManager getInstnce(Context context) {
        instance = new DownloadManager(context);
        return instance;
    }

    //下载成功监听
    private DownLoadSuccess downLoadSuccessListener = new DownLoadSuccess() {
        @Override
        public void onTaskSeccess(String taskId) {
           Iterator<DownloadTask> iterator = taskList.iterator();
            while(iterator.hasNext()){
                DownloadTask task=iterator.next();
                if(task.getTaskId().equals(taskId)){
                    iterator.remove();
                    break;
                }
            }
        }
    };

    private void init() {
        // Five core and five maximum threads: up to five downloads run at once, and later ones
        // wait in a queue of up to 2000 entries. Allowing core threads to time out lets idle
        // threads end after 30 seconds.
        pool = new ThreadPoolExecutor(5, 5, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(2000));
        pool.allowCoreThreadTimeOut(true);
    }

    /**
     * 添加下载任务
     *
     * @param taskId   下载id
     * @param fileUrl  下载连接
     * @param savePath 下载保存地址
     * @param fileSize 文件大小
     */

    public void addTask(@NonNull String taskId, @NonNull String fileUrl, @NonNull String savePath, @NonNull long fileSize, boolean isAutoDown) {
        // Returns early when the id already exists; the check itself restarts an existing task
        // that is not downloading.
        if (isDowntaskState(taskId) != 0) {
            return;
        }

        //生成FileDown
        FileDown fileDown = new FileDown();
        fileDown.setFileSize(fileSize);
        fileDown.setTaskId(taskId);
        fileDown.setFileSavePath(savePath);
        fileDown.setFileUrl(fileUrl);

        //生成下载task
        DownloadTask downloadTask = new DownloadTask(mContext, fileDown, pool, ((IDownloadListener) mContext));
        //设置监听
        downloadTask.setDownSeccessListener(downLoadSuccessListener);

        // When false, the task waits in the list until startTask or startAllTask starts it.
        if (isAutoDown) {       //是否自动下载
            downloadTask.onStartTask();
        }
        taskList.add(downloadTask);
    }

    /**
     * Behaves like the five-argument overload with isAutoDown true: the task starts at once.
     */
    public void addTask(@NonNull String taskId, @NonNull String fileUrl, @NonNull String savePath, @NonNull long fileSize) {
        if (isDowntaskState(taskId) != 0) {
            return;
        }

        //生成FileDown
        FileDown fileDown = new FileDown();
        fileDown.setFileSize(fileSize);
        fileDown.setTaskId(taskId);
        fileDown.setFileSavePath(savePath);
        fileDown.setFileUrl(fileUrl);

        //生成下载task
        DownloadTask downloadTask = new DownloadTask(mContext, fileDown, pool, ((IDownloadListener) mContext));
        //设置监听
        downloadTask.setDownSeccessListener(downLoadSuccessListener);

        downloadTask.onStartTask();
        taskList.add(downloadTask);
    }

    /**
     * Returns 0 when no task has this id and 2 when that task is downloading. It returns 1 when
     * the task exists but was idle, and in that case it also starts the task.
     */
    private int isDowntaskState(@NonNull String taskId) {
        for (DownloadTask task : taskList) {
            if (task.getTaskId().equals(taskId)) {
                if (task.isDownloading()) return 2;
                else {
                    task.onStartTask();
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * Does nothing for an unknown id. Inside onStartTask, a task that already has a thread is left
     * as it is.
     */
    public void startTask(@NonNull String taskId) {

        for (DownloadTask task : taskList) {
            if (task.getTaskId().equals(taskId)) {
                task.onStartTask();
                break;
            }
        }
    }

    /**
     * Tasks already flagged as downloading are skipped; every other task gets a new thread with
     * its retry count reset.
     */
    public void startAllTask() {
        for (DownloadTask task : taskList) {
            if (!task.isDownloading())
                task.onStartTask();
        }
    }

    /**
     * Every task is stopped but kept in the list, so startAllTask can resume them later.
     */
    public void stopAllTask() {
        for (DownloadTask task : taskList) {
            task.onStopTask();
        }
    }

    public void stopTask(@NonNull String taskId) {
        for (DownloadTask task : taskList) {
            if (task.getTaskId().equals(taskId)) {
                task.onStopTask();
                break;
            }
        }
    }

    /**
     * The task's thread is stopped before the task is removed. The partly downloaded temp file
     * stays on disk.
     */
    public void deleteTask(@NonNull String taskId) {
        Iterator<DownloadTask> iterator = taskList.iterator();

        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            if (task.getTaskId().equals(taskId)) {
                task.onDestroy();
                iterator.remove();
                break;
            }
        }
    }

    public void deleteAllTask() {
        Iterator<DownloadTask> iterator = taskList.iterator();
        // The iterator's remove lets the list shrink during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            task.onDestroy();
            iterator.remove();
        }
    }

    /**
     * Returns false both for an unknown id and for a known task that is not running.
     */
    public boolean isDownLoading(@NonNull String taskId) {
        boolean flag = false;
        for (DownloadTask task : taskList) {
            if (task.getTaskId().equals(taskId)) {
                flag = task.isDownloading();
                break;
            }
        }
        return flag;
    }
}
