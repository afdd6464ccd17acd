/*
 * Collects the settings for a new punch-in task through chained setters, uploads any attached
 * files, and then reports the outcome to an ICreatePunchinListener. start() picks the path: with
 * files it shows a progress dialog and runs a MultiFileUploadTask whose callbacks come back to
 * this object, and without files it reports success at once. fileUploadDone stores each returned
 * media id on the FileBean that has the same path. getJsonParam later serializes those ids and the
 * other fields through the inner Params class. The Context lives in a static field that
 * getInstance sets.
 */
package cn.telbevo.pstch.ui.punchin.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.upload.MultiFileUploadTask;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CreatePunchinTask implements IMultiFileUploadListener {

    private final String TAG = CreatePunchinTask.class.getName();

    private CreatePunchinTask() {

    }

    private static CreatePunchinTask instance;
    private ICreatePunchinListener listener;

    public interface ICreatePunchinListener {
        void fileUploadState(boolean success, String msg);
    }

    private static Context mContext;

    /**
     * Builds a new instance on every call instead of reusing one, and overwrites the shared static
     * Context that uploadFile later uses for the progress dialog.
     */
    public static CreatePunchinTask getInstance(Context context) {
        mContext = context;
        instance = new CreatePunchinTask();
        return instance;
    }

    /**
     * Call this after the setters: setFiles decides which branch runs, and if no listener is set
     * by the time the outcome arrives, nobody is notified.
     */
    public void start() {
        if (files != null && files.size() > 0) {
            uploadFile();
        } else {
            sendPunchin();
        }
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中...");
        // The current time in milliseconds is the upload id given to MultiFileUploadTask, and this
        // object receives its progress, per-file and final callbacks.
        MultiFileUploadTask multiUploadFileTask = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
        multiUploadFileTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reached directly when there are no files, or after allFileUploadFinish reports a successful
     * upload; it only notifies the listener, if one is set.
     */
    private void sendPunchin() {
        if (listener != null) {
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void allFileUploadFinish(boolean success, String formatFileIdList) {
        // Closes the dialog opened in uploadFile before either outcome is reported, so a failed
        // upload does not leave it on screen.
        ProgressUtils.dismiss();
        if (success) {
            sendPunchin();
        } else if (listener != null) {
            listener.fileUploadState(false, "附件上传失败!");
        }
    }

    @Override
    public void fileUploadProgress(String uploadId, int progress) {
        AppLogger.e(TAG + "progress = " + progress);
    }

    @Override
    public void fileUploadError(String uploadId, String error) {
    }

    @Override
    public void fileUploadDone(String uploadId, String mediaId, String filePath) {
        AppLogger.e(TAG + "上传成功, filePath = " + filePath);
        // Attach the server-side id to the matching local file
        for (FileBean file : files) {
            if (filePath.equals(file.getFilePath())) {
                file.setFileId(mediaId);
            }
        }
    }

    private List<FileBean> files;
    private String templateld;
    private String title;
    private String content;
    private List<UnitInfo> units;
    private int frequency;
    private String startdate;
    private String enddate;
    private int msgFlag;

    public CreatePunchinTask setListener(ICreatePunchinListener listener) {
        this.listener = listener;
        return this;
    }

    public CreatePunchinTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    public CreatePunchinTask setTemplateld(String templateld) {
        this.templateld = templateld;
        return this;
    }

    public CreatePunchinTask setTitle(String title) {
        this.title = title;
        return this;
    }

    public CreatePunchinTask setContent(String content) {
        this.content = content;
        return this;
    }

    public CreatePunchinTask setUnits(List<UnitInfo> units) {
        this.units = units;
        return this;
    }

    public CreatePunchinTask setFrequency(int frequency) {
        this.frequency = frequency;
        return this;
    }

    public CreatePunchinTask setStartdate(String startdate) {
        this.startdate = startdate;
        return this;
    }

    public CreatePunchinTask setEnddate(String enddate) {
        this.enddate = enddate;
        return this;
    }

    public CreatePunchinTask setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
        return this;
    }

    // Field names are serialized by Gson as the request JSON keys
    private class Params {
        /**
         * Field initializers run when a Params is constructed, so each value is a snapshot of the
         * outer task at that moment, and later setter calls do not change an existing Params.
         */
        private String templateld = CreatePunchinTask.this.templateld;
        private String title = CreatePunchinTask.this.title;
        private String content = CreatePunchinTask.this.content;
        private int frequency = CreatePunchinTask.this.frequency;
        private String startdate = CreatePunchinTask.this.startdate;
        private String enddate = CreatePunchinTask.this.enddate;
        private int msgFlag = CreatePunchinTask.this.msgFlag;
        private List<String> unitIds;
        private List<String> fileIds;

        public Params() {
            // unitIds and fileIds stay null when their source list is null or empty. Gson skips
            // null fields by default, so those keys are then missing from the JSON instead of
            // appearing as empty arrays.
            if (units != null && units.size() > 0) {
                unitIds = new ArrayList<>();
                for (UnitInfo unit : units) {
                    unitIds.add(unit.getUnitId());
                }
            }

            if (files != null && files.size() > 0) {
                fileIds = new ArrayList<>();
                // Ids are taken in list order from each FileBean, so Params should be built after
                // fileUploadDone has stored the uploaded ids.
                for (FileBean file : files) {
                    fileIds.add(file.getFileId());
                }
            }
        }

        public String toJsonString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Builds and logs a fresh snapshot on each call; for example, with a title set and no units,
     * the JSON contains title but has no unitIds key.
     */
    public String getJsonParam() {
        String jsonMsg = new Params().toJsonString();
        AppLogger.e(TAG + "jsonMsg = " + jsonMsg);
        return jsonMsg;
    }

}
