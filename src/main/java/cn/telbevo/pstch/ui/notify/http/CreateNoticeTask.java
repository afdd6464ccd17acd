/*
 * Gathers the fields of a notice through chained setters, uploads any attached files, reports the
 * outcome to a listener, and turns the stored fields into a JSON request body. start picks the
 * path. With attachments, a MultiFileUploadTask runs on the AsyncTask thread pool with this object
 * as its callback. fileUploadDone writes each returned file id into the matching FileBean, and
 * allFileUploadFinish closes the progress dialog and reports success or failure. Without
 * attachments, success is reported at once. getJsonParam reads file ids from those same FileBean
 * objects, so it sees server ids only after fileUploadDone has run for them.
 */
package cn.telbevo.pstch.ui.notify.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.upload.MultiFileUploadTask;
import cn.telbevo.pstch.ui.contacts.entity.Student;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.Unit;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CreateNoticeTask implements IMultiFileUploadListener {
    private final String TAG = CreateNoticeTask.class.getName();

    /**
     * Static, so it is shared by every instance and replaced on each getInstance call; uploadFile
     * uses it to show the progress dialog.
     */
    private static Context mContext;
    private static CreateNoticeTask instance;
    /**
     * Receives the final result; sendNotice skips the call when this is null.
     */
    private ICreateNoticeMsgListener listener;


    private String sendUserId;

    private String orgId;

    private String sourceId;

    private int msgSrcType;

    private String content;


    private List<Unit> students;

    private List<Unit> teachers;

    /**
     * Attachments; fileUploadDone fills in the file id of each bean here by matching its path, and
     * Params reads those ids back.
     */
    private List<FileBean> files;

    private String senddate;

    private int confirmFlag;

    private String signature;

    private CreateNoticeTask(){

    }

    /**
     * Each call builds a new, empty task and overwrites both statics, so no state carries over
     * from an earlier call.
     */
    public static CreateNoticeTask getInstance(Context context){
        mContext = context;
        instance = new CreateNoticeTask();
        return instance;
    }

    /**
     * A null or empty file list reports success on the caller's thread right away; otherwise the
     * result arrives later through allFileUploadFinish.
     */
    public void start() {

        if (files != null && files.size() > 0) {
            uploadFile();
        } else {
            sendNotice();
        }
    }

    private void uploadFile() {
        // The dialog stays up until allFileUploadFinish dismisses it.
        ProgressUtils.show(mContext, "附件上传中...");
        // The current time in milliseconds, as a string, serves as the upload task id.
        MultiFileUploadTask multiFileUploadTask = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
        // THREAD_POOL_EXECUTOR lets this upload run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        multiFileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Makes no network call; it only tells the listener that sending succeeded, with a fixed
     * message.
     */
    private void sendNotice() {
        if(null != listener){
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void allFileUploadFinish(boolean isAllSuccess, String message) {
        // Dismissed before the listener runs, on both outcomes.
        ProgressUtils.dismiss();
        if (isAllSuccess) {
            sendNotice();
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

    public CreateNoticeTask setListener(ICreateNoticeMsgListener listener) {
        this.listener = listener;
        return this;
    }

    public CreateNoticeTask setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public CreateNoticeTask setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public CreateNoticeTask setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public CreateNoticeTask setMsgSrcType(int msgSrcType) {
        this.msgSrcType = msgSrcType;
        return this;
    }


    public CreateNoticeTask setContent(String content) {
        this.content = content;
        return this;
    }

    public CreateNoticeTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    public CreateNoticeTask setSenddate(String senddate) {
        this.senddate = senddate;
        return this;
    }

    /**
     * Copied into the JSON as a number, unchanged.
     */
    public CreateNoticeTask setConfirmFlag(int confirmFlag) {
        this.confirmFlag = confirmFlag;
        return this;
    }

    public CreateNoticeTask setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public CreateNoticeTask setStudents(List<Unit> students) {
        this.students = students;
        return this;
    }

    public CreateNoticeTask setTeachers(List<Unit> teachers) {
        this.teachers = teachers;
        return this;
    }

    /**
     * isOk is true when the files uploaded or there were none, false when an upload failed.
     */
    public interface ICreateNoticeMsgListener {
        void fileUploadState(boolean isOk, String msg);
    }

    /**
     * A fresh Params is built on every call, so the JSON reflects the setter values and file ids
     * at that moment.
     */
    public String getJsonParam(){
        Params params = new Params();
        String jsonMsg = params.toJsonString();
        AppLogger.e(TAG + "jsonMsg = " + jsonMsg);
        return jsonMsg;
    }

    /**
     * One selected recipient: students fill stuId and unitId, teachers fill userId and unitId;
     * Gson by default leaves out the field that stays null.
     */
    private class DestPersonParam{
        private String stuId;

        private String userId;

        private String unitId;

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * Gson serializes these fields by name; the initializers copy the outer values before the
     * constructor body runs, which is why the msgSrcType adjustment below works on the copy.
     */
    private class Params{
        private String sendUserId = CreateNoticeTask.this.sendUserId;

        private String orgId = CreateNoticeTask.this.orgId;

        private String sourceId = CreateNoticeTask.this.sourceId;

        private int msgSrcType = CreateNoticeTask.this.msgSrcType;

        private String content = CreateNoticeTask.this.content;

        private List<String> destUnitIds;

        private List<String> destClassIds;

        private List<DestPersonParam> destConnectors;

        private List<DestPersonParam> destTeachers;

        private String destUnitName;

        private String destClassName;

        private List<String> fileIds;

        private String senddate = CreateNoticeTask.this.senddate;

        private int confirmFlag = CreateNoticeTask.this.confirmFlag;

        private String signature = CreateNoticeTask.this.signature;


        public Params(){
            final List<Unit> students = CreateNoticeTask.this.students;
            final List<Unit> teachers = CreateNoticeTask.this.teachers;
            final List<FileBean> files = CreateNoticeTask.this.files;

            // Ids keep the order of the file list; a bean whose upload has not reported back
            // contributes whatever id it already held.
            if(null != files && files.size() > 0){
                fileIds = new ArrayList<>();
                for (FileBean bean : files){
                    fileIds.add(bean.getFileId());
                }
                // Raises the type to at least 4 when there are attachments, for example 2 becomes
                // 4 while 6 stays 6.
                msgSrcType = msgSrcType <= 4 ? 4 : msgSrcType;
            }

            // A class with isMark 1 adds its name and id as a whole, and its students are not
            // looked at; any other class adds each student with isMark 1 as a separate person.
            if(null != students && students.size()>0){ // 班级
                StringBuilder sb = new StringBuilder();
                destClassIds = new ArrayList<>();

                destConnectors = new ArrayList<>();
                for(Unit unit : students){
                    int unitIsMark = unit.getIsMark();
                    if(1 == unitIsMark){   // 整个班级被选中
                        sb.append(unit.getUnitName() + ",");
                        destClassIds.add(unit.getUnitId());
                    }else{
                        // For a class that is not wholly selected, its student list must be
                        // non-null.
                        List<Student> stuList = unit.getStuList();
                        for (Student student : stuList){
                            if(1 == student.getIsMark()){
                                sb.append(student.getStuName() + ",");
                                DestPersonParam p = new DestPersonParam();
                                p.setStuId(student.getStuId());
                                p.setUnitId(unit.getUnitId());
                                destConnectors.add(p);
                            }
                        }
                    }
                }
                // Every name is followed by a comma, so the last character is cut, for example
                // "A,B," becomes "A,B"; with no selection, or only ",", the name stays null.
                if(sb.length() > 1){
                    destClassName = sb.substring(0, sb.length() - 1);
                }
            }

            // Mirrors the student block: whole departments go to destUnitIds, and single teachers
            // go to destTeachers with their account id as userId.
            if(null != teachers && teachers.size()>0){  // 老师

                StringBuilder sb = new StringBuilder();
                destUnitIds = new ArrayList<>();
                destTeachers = new ArrayList<>();
                for(Unit unit : teachers){
                    int unitIsMark = unit.getIsMark();
                    if(1 == unitIsMark){   // 整个部门被选中
                        sb.append(unit.getUnitName() + ",");
                        destUnitIds.add(unit.getUnitId());
                    }else{
                        List<Teacher> unitTeachers = unit.getUnitTeachers();
                        for (Teacher teacher : unitTeachers){
                            if(1 == teacher.getIsMark()){
                                sb.append(teacher.getTeacherName() + ",");
                                DestPersonParam p = new DestPersonParam();
                                p.setUserId(teacher.getTeacherAccountId());
                                p.setUnitId(unit.getUnitId());
                                destTeachers.add(p);
                            }
                        }
                    }
                }
                if(sb.length() > 1){
                    destUnitName = sb.substring(0, sb.length() - 1);
                }
            }
        }

        /**
         * Fields that are still null, such as lists for an empty selection, are left out of the
         * output by Gson's default settings.
         */
        public String toJsonString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
