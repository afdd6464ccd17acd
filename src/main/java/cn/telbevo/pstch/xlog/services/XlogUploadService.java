package cn.telbevo.pstch.xlog.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.bean.FileMsgType;
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.upload.MultiFileUploadTask;
import cn.telbevo.pstch.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Uploads the xlog files of past days (BaseActivity's appender writes one file a day into
 * FileUtil.getXlogFilePath()) as file messages of type MSG_TYPE_XLOG, deletes each file the server
 * took and stops. HomeActivity starts it by the action "cn.pstch.service.XLOG_UPLOAD".
 */
public class XlogUploadService extends Service implements IMultiFileUploadListener {

    private boolean uploading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (uploading) {
            return START_NOT_STICKY;
        }
        // Today's file is still open in the appender, so it waits for a later start.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog";
        File[] logs = new File(FileUtil.getXlogFilePath()).listFiles(
                (dir, name) -> name.endsWith(".xlog") && !name.endsWith(today));
        List<FileBean> files = new ArrayList<>();
        if (logs != null) {
            for (File log : logs) {
                FileBean bean = new FileBean();
                bean.setFilePath(log.getPath());
                bean.setFileType(3);
                bean.setMsgType(FileMsgType.MSG_TYPE_XLOG);
                files.add(bean);
            }
        }
        if (files.isEmpty()) {
            stopSelf();
        } else {
            uploading = true;
            new MultiFileUploadTask(String.valueOf(startId), files, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void allFileUploadFinish(boolean success, String tempFileId) {
        uploading = false;
        stopSelf();
    }

    @Override
    public void fileUploadDone(String tempFileId, String fileId, String filepath) {
        new File(filepath).delete();
    }

    @Override
    public void fileUploadError(String tempFileId, String filepath) {
    }

    @Override
    public void fileUploadProgress(String tempFileId, int progress) {
    }
}
