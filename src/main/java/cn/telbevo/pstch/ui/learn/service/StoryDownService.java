/*
 * Drives a shared DownloadManager from intent commands and records each task event in the
 * StoryDownDbUtil download table. On creation it re-queues every story stored in that table; after
 * that, onStartCommand reads a flag extra to add, start, stop or delete one task or all tasks. The
 * listener callbacks update the stored state and each sends a broadcast carrying the task id. On
 * success the story moves from the download table into StoryDbUtil and a download log is sent
 * through LearnApi. Audio already present on disk is caught before queuing and reported as
 * finished at once.
 */
package cn.telbevo.pstch.ui.learn.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.mvp.LearnApi;
import cn.telbevo.pstch.ui.learn.utils.StoryDownDbUtil;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;
import cn.telbevo.pstch.util.FileUtil;

import java.io.File;
import java.util.List;

public class StoryDownService extends JobService implements IDownloadListener {

    /**
     * Obtained once in onCreate; every command and the startup restore go through this instance.
     */
    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = DownloadManager.getInstnce(this);
        // Must follow the assignment above, since the restore adds tasks to downloadManager. It
        // runs before any command intent is handled.
        initDownStory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            String flag = intent.getStringExtra("flag");
            // Read for every command, though only the single-task branches use it; ADD_TASK_LIST
            // reads the separate storyList extra.
            AllStory story = (AllStory) intent.getSerializableExtra("story");
            if (DownloadCommon.Service.ADD_TASK_LIST.equals(flag)) {
                List<AllStory> storyList = (List<AllStory>) intent.getSerializableExtra("storyList");
                for (int i = 0; i < storyList.size(); i++) {
                    AllStory downloadStory = storyList.get(i);
                    // Stories whose audio is already complete on disk are reported as finished by
                    // nativeFileCheck and never queued.
                    if (!nativeFileCheck(downloadStory)) {
                        downloadManager.addTask(downloadStory.getDataId(), downloadStory.getAudiourl(),
                                ToolUtils.getGllAudioPath(downloadStory.getAudiourl()), downloadStory.getAudiobytes());
                    }
                }
            } else if (DownloadCommon.Service.ADD_TASK.equals(flag)) {
                if (!nativeFileCheck(story)) {
                    downloadManager.addTask(story.getDataId(), story.getAudiourl(),
                            ToolUtils.getGllAudioPath(story.getAudiourl()), story.getAudiobytes());
                }
            } else if (DownloadCommon.Service.START_TASK.equals(flag)) {
                downloadManager.startTask(story.getDataId());
            } else if (DownloadCommon.Service.STOP_TASK.equals(flag)) {
                downloadManager.stopTask(story.getDataId());
            } else if (DownloadCommon.Service.DELETE_TASK.equals(flag)) {
                downloadManager.deleteTask(story.getDataId());
                // Deleting removes both the manager's task and the stored row, so the story is not
                // restored on the next onCreate.
                StoryDownDbUtil.getInstance().deteleStory(story.getDataId());
            } else if (DownloadCommon.Service.ALL_DELETE_TASK.equals(flag)) {
                downloadManager.deleteAllTask();
                StoryDownDbUtil.getInstance().deleteAllStory();
            } else if (DownloadCommon.Service.ALL_START_TASK.equals(flag)) {
                downloadManager.startAllTask();
            } else if (DownloadCommon.Service.ALL_STOP_TASK.equals(flag)) {
                downloadManager.stopAllTask();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Returns true when the audio needs no download. A file at the final path counts at once.
     * Otherwise a file in the temp directory counts only when its length equals the story's
     * audiobytes, and it is then copied to the final path. For example, with audiobytes 5000, a
     * 5000-byte temp file is copied and reported, while a 4000-byte one returns false and the
     * story is queued. Both true paths call onSuccess directly, so the same table moves and
     * broadcast happen as for a real download.
     */
    private boolean nativeFileCheck(AllStory story) {
        boolean isExist = false;
        File cacheFile = new File(ToolUtils.getGllAudioPath(story.getAudiourl()));
        if (cacheFile.exists()) {
            onSuccess(story.getDataId());
            isExist = true;
        } else {
            File tempFile = new File(ToolUtils.getTempPath(), ToolUtils.getCacheFileName(story.getAudiourl()));
            if (tempFile.exists() && tempFile.length() == story.getAudiobytes()) {
                FileUtil.copyFile(tempFile, cacheFile);
                onSuccess(story.getDataId());
                isExist = true;
            }
        }
        return isExist;
    }

    @Override
    public void onStartTask(String key) {
        Log.e("DownloadManager", "onStartTask: " + key);
        StoryDownDbUtil.getInstance().updateDownState(key, 1);
        Intent intent = new Intent();
        intent.putExtra("taskId", key);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.START_DOWN, intent);
    }

    @Override
    public void onProgress(String key, long progress) {
        Log.i("DownloadManager", "onProgress: " + key + " : " + progress);
        StoryDownDbUtil.getInstance().updateDownProgress(key, progress);
        Intent intent = new Intent();
        intent.putExtra("taskId", key);
        // The table keeps the long value, but the broadcast extra is cast to int, so receivers
        // must read progress as an int.
        intent.putExtra("progress", (int) progress);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.PROGRESS, intent);
    }

    @Override
    public void onStopTask(String key) {
        Log.e("DownloadManager", "onStopTask: " + key);
        StoryDownDbUtil.getInstance().updateDownState(key, 4);
        Intent intent = new Intent();
        intent.putExtra("taskId", key);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.STOP_DOWN, intent);
    }

    @Override
    public void onSuccess(String key) {
        Log.e("DownloadManager", "onSuccess: " + key);
        StoryDownDbUtil.getInstance().updateDownState(key, 3);
        // The story is read from the download table before its row is deleted below; reversing the
        // order would leave nothing to copy. A null result skips the copy and the log upload but
        // still deletes the row and broadcasts.
        AllStory story = StoryDownDbUtil.getInstance().queryStory(key);
        if (null != story) {
            story.setDownloadFlag(1);
            StoryDbUtil.getInstance().installDownloadStory(story);
            uploadDownStoryLog(story.getDataId());
        }
        StoryDownDbUtil.getInstance().deteleStory(key);
        Intent intent = new Intent();
        intent.putExtra("taskId", key);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.SUCCESS, intent);
    }

    @Override
    public void onError(String key) {
        Log.e("DownloadManager", "onError: " + key);
        StoryDownDbUtil.getInstance().updateDownState(key, 5);
        Intent intent = new Intent();
        intent.putExtra("taskId", key);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.ERROR, intent);
    }

    private void initDownStory() {
        List<AllStory> allStoryList = StoryDownDbUtil.getInstance().queryAllStroy();
        for (int i = 0; i < allStoryList.size(); i++) {
            AllStory story = allStoryList.get(i);
            // Rows with download flag 3 or 4 are re-added with the extra false argument; all other
            // rows use the four-argument addTask.
            if (story.getDownloadFlag() == 3 || story.getDownloadFlag() == 4) {
                downloadManager.addTask(story.getDataId(), story.getAudiourl(),
                        ToolUtils.getGllAudioPath(story.getAudiourl()), story.getAudiobytes(), false);
            } else {
                downloadManager.addTask(story.getDataId(), story.getAudiourl(),
                        ToolUtils.getGllAudioPath(story.getAudiourl()), story.getAudiobytes());
            }
        }
    }

    /**
     * Sends the download log without lifecycle binding and ignores both outcomes, so a failed log
     * does not affect the finished download.
     */
    private void uploadDownStoryLog(String storyId) {
        LearnApi.getInstance().learnSignStoryDownLogRequest(storyId)
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Returning false from both job callbacks tells the JobScheduler there is no outstanding work
     * and nothing to reschedule. The service's work arrives through onStartCommand instead.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
