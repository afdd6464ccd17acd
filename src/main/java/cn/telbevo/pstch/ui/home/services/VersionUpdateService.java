/*
 * Downloads an app update in the background and shows its progress in a custom notification.
 * onStartCommand reads the Version and the auto-install flag from the Intent, then adds one task
 * to DownloadManager. Task events arrive through the IDownloadListener methods, and each method
 * ignores events for any other task ID. After a download, the file must pass the APK and MD5
 * checks before it is installed or VersionUpdateActivity is opened. If a check fails or the
 * download reports an error, the file is deleted. Both outcomes clear isDownloading and stop the
 * service.
 */
package cn.telbevo.pstch.ui.home.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.notification.NotificationUtils;
import cn.telbevo.pstch.ui.home.VersionUpdateActivity;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;

import java.io.File;
import java.util.UUID;

/**
 * @Description: 版本更新服务
 */
public class VersionUpdateService extends Service implements IDownloadListener {

    private final String TAG = VersionUpdateService.class.getName();

    private DownloadManager manager;
    // 任务ID
    private String taskId = String.valueOf(System.currentTimeMillis());
    private Version version;

    /**
     * Opens VersionUpdateActivity when the notification is tapped. It is built in update and
     * reused for each later progress and completion notification.
     */
    private PendingIntent mPendingIntent = null;
    /**
     * A fixed ID makes each progress update replace the same notification.
     */
    public final int mNotificationId = 274;
    /**
     * Taken from the start Intent, this flag chooses a direct install over showing
     * VersionUpdateActivity after a file passes its checks.
     */
    private boolean isAutoInstall = false;
    private VersionUpdateService updateService;
    /**
     * Highest progress shown so far; lower or repeated values post no new notification.
     */
    private long lastProgress = 0;
    /**
     * Set when a task is added and cleared on success or error; while it is set, new start
     * requests are ignored.
     */
    private boolean isDownloading = false;

    public VersionUpdateService() {
    }

    /**
     * Activity与service通信
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        updateService = this;
        manager = DownloadManager.getInstnce(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent, or a download already running, returns early without reading extras or
        // adding a task.
        if (intent == null || isDownloading) {
            return super.onStartCommand(intent, flags, startId);
        }
        version = (Version) intent.getSerializableExtra("version");
        isAutoInstall = intent.getBooleanExtra("isAutoInstall", false);
        update(version);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 启动App版本更新
     *
     * @param version 版本信息
     */
    private void update(Version version) {
        // The APK path depends only on the version name, and onSuccess and onError rebuild the
        // same path to find the file.
        String apkPath = FileUtil.createApkPath(version.getVersionName());
        manager.addTask(taskId, version.getDownUrl(), apkPath, version.getFileSize());
        isDownloading = true;
        RemoteViews remoteViews = new RemoteViews(getApplication()
                .getPackageName(), R.layout.notification_app_upgrade);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, VersionUpdateActivity.class);
        intent.putExtra("version", version);
        // A random request code gives this PendingIntent its own slot, separate from other
        // PendingIntents for the same activity.
        mPendingIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setTextViewText(R.id.app_upgrade_progresstext, "0%");
        remoteViews.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
        // Any earlier notification with this ID is cleared before the 0% one is posted.
        NotificationUtils.getInstance(this).cancelNotification(mNotificationId);
        NotificationUtils.getInstance(this).sendCustomNotification(mNotificationId, mPendingIntent, remoteViews);
    }


    @Override
    public void onStartTask(String taskId) {
        if (this.taskId.equals(taskId)) {

        }
    }

    @Override
    public void onProgress(String taskId, long progress) {
        if (this.taskId.equals(taskId)) {
            Log.e(TAG, "onProgress: " + progress);
            // Example: progress values 5, 5 and 7 post notifications for 5 and 7 only. The value
            // is shown as a percentage out of 100.
            if (progress > lastProgress) {
                lastProgress = progress;
                RemoteViews remoteViews = new RemoteViews(getApplication()
                        .getPackageName(), R.layout.notification_app_upgrade);
                remoteViews.setProgressBar(R.id.app_upgrade_progressbar, 100, (int) progress, false);
                remoteViews.setTextViewText(R.id.app_upgrade_progresstext, progress + "%");
                NotificationUtils.getInstance(this).sendCustomNotification(mNotificationId, mPendingIntent, remoteViews);
            }
        }
    }

    @Override
    public void onStopTask(String taskId) {
        if (this.taskId.equals(taskId)) {

        }
    }

    @Override
    public void onSuccess(String taskId) {
        if (this.taskId.equals(taskId)) {
            RemoteViews remoteViews = new RemoteViews(getApplication().getPackageName(), R.layout.notification_app_upgrade);
            // The finished notification hides the progress block and shows only the completion
            // text.
            remoteViews.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
            remoteViews.setTextViewText(R.id.app_upgrade_progresstext, "下载完成。");
            NotificationUtils.getInstance(this).sendCustomNotification(mNotificationId, mPendingIntent, remoteViews);
            File file = new File(FileUtil.createApkPath(version.getVersionName()));
            // All four checks must pass: the file exists, it is a regular file, PackageManager can
            // read it as an archive, and its MD5 matches the server's md5code.
            if (file.exists() && file.isFile() && checkApkFile(file.getPath()) && Md5.checkFileMD5(file, version.getMd5code())) {
                if (isAutoInstall) {
                    install(file);
                } else {
                    Intent intent = new Intent(this, VersionUpdateActivity.class);
                    intent.putExtra("version", version);
                    // NEW_TASK is required to start an activity from a Service context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
            // The notification is cancelled right after the completion one is posted, whether or
            // not the checks passed.
            NotificationUtils.getInstance(this).cancelNotification(mNotificationId);
            isDownloading = false;
            stopSelf();
        }
    }

    @Override
    public void onError(String taskId) {
        if (this.taskId.equals(taskId)) {
            // Deletes any partially written file at the same derived path before stopping.
            File file = new File(FileUtil.createApkPath(version.getVersionName()));
            if (file.exists()) {
                file.delete();
            }
            isDownloading = false;
            stopSelf();
        }
    }

    /**
     * 检测安装包是否合法
     */
    public boolean checkApkFile(String apkFileName) {
        // Returns true only when getPackageArchiveInfo parses the file; a null result or any
        // exception gives false.
        boolean result = false;
        try {
            PackageManager pManager = getPackageManager();
            PackageInfo info = pManager.getPackageArchiveInfo(apkFileName, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 触发安装
     *
     * @param file
     */
    public void install(File file) {
        SysUtils.installApk(this, file);
    }
}
