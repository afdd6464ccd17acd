/*
 * Downloads one URL into a temp file named after the MD5 of the URL, then copies that file to the
 * save path. It resumes from the temp file's length by sending an HTTP Range header. onStartTask
 * submits a DownloadThread to the shared pool. That thread reports start, progress, success, stop
 * and error through a Handler, which calls the IDownloadListener and, on success, the manager's
 * listener. The downloading flag, the downloadThread reference and the retry count are shared
 * between the calling thread and the worker.
 */
package cn.telbevo.pstch.file.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.priraren.framework.http.OkhttpUtil;
import cn.telbevo.pstch.file.bean.FileDown;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    /**
     * Counts failed attempts within one thread. Stopping and completing both set the counter to
     * this value to end the retry loop.
     */
    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3;

    private static final int TASK_START = 1;
    private static final int TASK_PROGESS = 2;
    private static final int TASK_SUCCESS = 3;
    private static final int TASK_STOP = 4;
    private static final int TASK_ERROR = 5;

    private Context mContext;

    private IDownloadListener downloadListener;
    private FileDown resFile;
    private String downUrl;
    private long fileSize = 0;
    /**
     * The worker reloads this from the temp file's length at each attempt, so the FileDown value
     * is replaced once a thread runs.
     */
    private long downFileSize = 0;

    private String taskId;
    private DownloadThread downloadThread = null;

    private ThreadPoolExecutor pool;
    private DownloadManager.DownLoadSuccess downSeccessListener;

    /**
     * Set true on start, and false on stop, destroy, completion or final failure. The manager
     * reads it to decide whether to restart the task.
     */
    private boolean downloading = false;
    //下载失败次数
    private int onDwonloadRetryTimes = 0;

    public DownloadTask(Context context, FileDown file, ThreadPoolExecutor pool, IDownloadListener downloadListener) {
        this.mContext = context;
        this.resFile = file;
        this.pool = pool;
        this.downloadListener = downloadListener;

        taskId = file.getTaskId();
        downUrl = file.getFileUrl();
        fileSize = file.getFileSize();
        downFileSize = file.getFileDownSize();


        Log.e("DownloadManager", "DownloadTask: 创建任务" + downUrl);
    }

    public void setDownSeccessListener(DownloadManager.DownLoadSuccess downSeccessListener) {
        this.downSeccessListener = downSeccessListener;
    }

    /**
     * Only acts when no thread is attached, so repeat calls while running do nothing. The reset
     * gives a task that failed three times three new attempts.
     */
    public void onStartTask() {
        if (downloadThread == null) {
            onDwonloadRetryTimes = 0;
            downloading = true;
            handler.sendEmptyMessage(TASK_START);
            downloadThread = new DownloadThread();
            pool.execute(downloadThread);
        }
    }

    /**
     * Ends the current attempt after its next read, and removes the thread from the pool's queue
     * if it has not begun. The temp file stays, so the next start resumes from its length.
     */
    public void onStopTask() {
        if (downloadThread != null) {
            downloading = false;
            downloadThread.stopDownLoad();
            pool.remove(downloadThread);
            downloadThread = null;
        }
    }

    /**
     * Does the same as onStopTask, including the stop message, and also keeps the temp file.
     */
    public void onDestroy() {
        if (downloadThread != null) {
            downloading = false;
            downloadThread.stopDownLoad();
            pool.remove(downloadThread);
            downloadThread = null;
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    public String getTaskId() {
        return taskId;
    }


    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * task, and that thread must have one. Every listener callback runs on that thread, not on the
     * worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TASK_START:
                    if (downloadListener != null) {
                        downloadListener.onStartTask(resFile.getTaskId());
                    }
                    break;
                case TASK_PROGESS:
                    if (downloadListener != null) {
                        downloadListener.onProgress(resFile.getTaskId(), msg.arg1);
                    }
                    break;
                case TASK_SUCCESS:
                    if (downloadListener != null) {
                        downloadListener.onSuccess(resFile.getTaskId());
                    }
                    // Runs after the app listener, so the app hears of success before the manager
                    // drops the task from its list.
                    if (downSeccessListener != null) {
                        downSeccessListener.onTaskSeccess(resFile.getTaskId());
                    }
                    break;
                case TASK_STOP:
                    if (downloadListener != null) {
                        downloadListener.onStopTask(resFile.getTaskId());
                    }
                    break;
                case TASK_ERROR:
                    if (downloadListener != null) {
                        downloadListener.onError(resFile.getTaskId());
                    }
                    break;
            }
        }
    };

    private class DownloadThread extends Thread {

        /**
         * Marked volatile because stopDownLoad writes it from another thread, and the read loop
         * must see the change.
         */
        volatile boolean onDownload = false;
        /**
         * Starts at -1 so that the first percent computed, even 0, is reported.
         */
        private int progress = -1;
        private OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(OkhttpUtil::toServer).build();
        private File downFile;
        private Response resp;
        private RandomAccessFile randomAccessFile = null;
        InputStream inputStream = null;

        public DownloadThread() {
            onDownload = true;
            // The same URL always maps to the same temp file, so a new task for that URL picks up
            // any bytes an earlier task left behind.
            downFile = new File(FileUtil.getAppDownloadTempPath(), Md5.getMD5(downUrl));
            FileUtil.createFile(downFile.getAbsolutePath());
            Log.e("DownloadManager", "DownloadTask: 开启下载进程" + downUrl);
        }

        @Override
        public void run() {

            // Each pass is one attempt; the loop ends after completion, a stop, or the third
            // failure.
            while (onDownload && onDwonloadRetryTimes < MAX_DOWNLOAD_RETRY_TIMES) {
                try {
                    // In "rwd" mode each write of file content goes to storage synchronously, so
                    // the length read next reflects the bytes written.
                    randomAccessFile = new RandomAccessFile(downFile, "rwd");
                    //当前已下载文件长度
                    downFileSize = randomAccessFile.length();
                    randomAccessFile.seek(downFileSize);

                    //从已下载位置继续请求
                    Request.Builder request = new Request.Builder().url(downUrl);
                    // Example: with 1000 bytes already saved, this asks for "bytes=1000-", and a
                    // 206 reply carries only the remaining bytes.
                    request.addHeader("RANGE", "bytes=" + downFileSize + "-");
                    resp = okHttpClient.newCall(request.build()).execute();
                    // A failed reply is tolerated only when the temp file already holds the full
                    // known size, and that case goes on to the completion branch below.
                    if (!resp.isSuccessful() && !(downFileSize == fileSize && fileSize > 0)) {
                        throw new IOException("HTTP " + resp.code());
                    }
                    //服务器返回完整内容，从头写入
                    if (resp.code() == 200 && downFileSize > 0) {
                        // A 200 reply while bytes are already saved means the whole body is
                        // coming, so the temp file is truncated to keep a second copy from being
                        // appended.
                        downFileSize = 0;
                        randomAccessFile.setLength(0);
                    }

                    if (fileSize == 0) {
                        // Example: 1000 bytes saved plus a 206 body of 4000 bytes gives 5000;
                        // after truncation on a 200 the total is just the body length.
                        fileSize = resp.body().contentLength() + downFileSize;
                    }

                    //已下载长度等于文件长度，下载完成
                    if (downFileSize == fileSize && fileSize > 0) {
                        // Reached when the temp file is already complete. The 100% progress
                        // message goes out before the copy, even if the copy then fails.
                        downloading = false;
                        //输出进度：100%；
                        Message msg = new Message();
                        msg.what = TASK_PROGESS;
                        msg.arg1 = 100;
                        handler.sendMessage(msg);
                        if (FileUtil.copyFile(downFile, new File(resFile.getFileSavePath()))) {
                            handler.sendEmptyMessage(TASK_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(TASK_ERROR);
                        }
                        downFile.delete();
                        // Maxing the counter and clearing downloadThread end the loop and let a
                        // later onStartTask create a new thread. The return still runs finally,
                        // which closes the response and the file.
                        onDwonloadRetryTimes = MAX_DOWNLOAD_RETRY_TIMES;
                        downloadThread = null;
                        return;
                    }

                    //下载
                    inputStream = resp.body().byteStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    // onDownload is checked after each read, so a stop takes effect within one
                    // buffer of 4096 bytes.
                    while ((len = inputStream.read(buffer)) != -1 && onDownload) {
                        //将下载的数据  保存到文件中
                        randomAccessFile.write(buffer, 0, len);
                        downFileSize += len;
                        //更新进度
                        int p = (int) ((downFileSize * 100) / fileSize);
                        if (p > progress) { //防止回调过多
                            progress = p;
                            Message msg = new Message();
                            msg.what = TASK_PROGESS;
                            msg.arg1 = progress;
                            handler.sendMessage(msg);
                        }
                    }

                    // Reached when the stream ended or when a stop arrived; only the first case
                    // copies the file.
                    if (onDownload) { //下载未被停止
                        //复制到保存路径
                        if (FileUtil.copyFile(downFile, new File(resFile.getFileSavePath()))) {
                            handler.sendEmptyMessage(TASK_SUCCESS);

                        } else {
                            handler.sendEmptyMessage(TASK_ERROR);
                        }
                        // As on the complete path above, the temp file goes in both cases.
                        downFile.delete();
                        downloading = false;
                        downloadThread = null;
                    }
                    //重试次数置为最大值，跳出循环
                    if (onDownload) {
                        // A stopped thread already has the counter maxed by stopDownLoad.
                        onDwonloadRetryTimes = MAX_DOWNLOAD_RETRY_TIMES;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (onDownload) {
                        // Failures count only while the thread is not stopped. Below three, the
                        // loop tries again, resuming from the temp file's current length.
                        onDwonloadRetryTimes++;
                        if (onDwonloadRetryTimes >= MAX_DOWNLOAD_RETRY_TIMES) {
                            // On the third failure the thread detaches itself and deletes the temp
                            // file, so a later start downloads from byte zero.
                            pool.remove(downloadThread);
                            onDownload = false;
                            downloading = false;
                            downloadThread = null;
                            handler.sendEmptyMessage(TASK_ERROR);
                            downFile.delete();
                        }
                    }

                } finally {
                    // Runs after every attempt, so each attempt opens a new response and a new
                    // file handle.
                    try {
                        if (resp != null) {
                            resp.close();
                        }
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Called by onStopTask and onDestroy. Maxing the counter stops both the loop and the catch
         * branch from starting another attempt. The stop message is sent right away, even while
         * the current read is still finishing.
         */
        private void stopDownLoad() {
            onDownload = false;
            onDwonloadRetryTimes = MAX_DOWNLOAD_RETRY_TIMES;
            handler.sendEmptyMessage(TASK_STOP);
        }
    }
}
