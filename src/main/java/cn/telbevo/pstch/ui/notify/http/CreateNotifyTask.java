/*
 * Holds the fields of a meeting or homework notification, uploads its attachments, reports the
 * result, and builds the JSON request body. start uploads the files through a MultiFileUploadTask
 * on the AsyncTask thread pool when there are any, otherwise it reports success at once. The
 * upload callbacks store each returned file id in the matching FileBean and then tell the listener
 * how it went. getJsonParam snapshots the current fields into Params. Params turns the selected
 * classes or departments and the single people into destUnitIds, destPersons and a comma-joined
 * destInfo, then serializes everything with Gson. notifyType is kept only for getNotifyType and
 * does not appear in the JSON.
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

public class CreateNotifyTask implements IMultiFileUploadListener {
    private final String TAG = CreateNotifyTask.class.getName();

    /**
     * Static and shared; each getInstance call replaces it, and uploadFile shows the progress
     * dialog with it.
     */
    private static Context mContext;
    private static CreateNotifyTask instance;

    private ICreateNotifyMsgListener listener;

    /**
     * Values meant for setNotifyType; in this class they are only stored and read back.
     */
    public static final int NOTIFY_TYPE_MEETING     = 0;

    public static final int NOTIFY_TYPE_HOMEWORK     = 1;

    private String name;

    /**
     * Held as a String, so the JSON carries it quoted, for example 1 becomes "1".
     */
    private String confirmFlag;

    private String sendUserId;

    private String orgId;

    private String content;

    private String senddate;

    private String meettime;

    private String address;

    private String destInfo;

    private int notifyType;

    private List<Unit> students;

    private List<Unit> teachers;

    private List<DestPersonParam> destPersons;

    private List<Integer> destUnitIds;

    /**
     * Attachments; fileUploadDone writes server ids into these beans by matching file path.
     */
    private List<FileBean> files;


    private CreateNotifyTask(){

    }

    /**
     * Every call creates a new, empty task and overwrites the static context and instance.
     */
    public static CreateNotifyTask getInstance(Context context){
        mContext = context;
        instance = new CreateNotifyTask();
        return instance;
    }

    /**
     * With no files the listener hears of success on the calling thread; with files the answer
     * comes later from allFileUploadFinish.
     */
    public void start() {

        if (null != files && files.size() > 0) {
            uploadFile();
        } else {
            sendNotice();
        }
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中");
        MultiFileUploadTask multiFileUploadTask = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
        // Runs on the shared thread pool, so it does not queue behind other AsyncTasks on the
        // default serial executor.
        multiFileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only tells the listener about success; it sends nothing itself.
     */
    private void sendNotice() {
        if(null != listener){
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void allFileUploadFinish(boolean isAllSuccess, String message) {
        // Dismissed before either branch calls the listener.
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

    public CreateNotifyTask setNotifyType(int notifyType) {
        this.notifyType = notifyType;
        return this;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public CreateNotifyTask setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Turns the int into its decimal string, for example 0 becomes "0".
     */
    public CreateNotifyTask setConfirmFlag(int confirmFlag) {
        this.confirmFlag = String.valueOf(confirmFlag);
        return this;
    }

    public CreateNotifyTask setMeettime(String meettime){
        this.meettime = meettime;
        return this;
    }

    public CreateNotifyTask setAddress(String address) {
        this.address = address;
        return this;
    }


    public CreateNotifyTask setListener(ICreateNotifyMsgListener listener) {
        this.listener = listener;
        return this;
    }

    public CreateNotifyTask setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public CreateNotifyTask setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public CreateNotifyTask setContent(String content) {
        this.content = content;
        return this;
    }

    public CreateNotifyTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    public CreateNotifyTask setSenddate(String senddate) {
        this.senddate = senddate;
        return this;
    }

    public CreateNotifyTask setStudents(List<Unit> students) {
        this.students = students;
        return this;
    }

    public CreateNotifyTask setTeachers(List<Unit> teachers) {
        this.teachers = teachers;
        return this;
    }
    public interface ICreateNotifyMsgListener {
        void fileUploadState(boolean isOk, String msg);
    }

    /**
     * Builds a new Params on each call, so the JSON follows the latest setter values and the file
     * ids uploaded so far.
     */
    public String getJsonParam(){
        Params params = new Params();
        String jsonMsg = params.toJsonString();
        AppLogger.e(TAG + "jsonMsg = " + jsonMsg);
        return jsonMsg;
    }

    /**
     * Gson serializes these fields by name; the initializers copy the outer values when the object
     * is constructed.
     */
    private class Params{
        private String orgId = CreateNotifyTask.this.orgId;

        private String name = CreateNotifyTask.this.name;

        private String content = CreateNotifyTask.this.content;

        private String destInfo;

        private List<String> destUnitIds;

        private String sendUserId = CreateNotifyTask.this.sendUserId;

        private List<DestPersonParam> destPersons;

        private List<String> fileIds;

        private String confirmFlag = CreateNotifyTask.this.confirmFlag;

        private String senddate = CreateNotifyTask.this.senddate;

        private String meettime = CreateNotifyTask.this.meettime;

        private String address = CreateNotifyTask.this.address;


        public Params(){
            final List<Unit> students = CreateNotifyTask.this.students;
            final List<Unit> teachers = CreateNotifyTask.this.teachers;
            final List<FileBean> files = CreateNotifyTask.this.files;

            // File ids follow the list order; unlike the notice task, no message source type is
            // adjusted here.
            if(null != files && files.size() > 0){
                fileIds = new ArrayList<>();
                for (FileBean bean : files){
                    fileIds.add(bean.getFileId());
                }
            }

            // A class with isMark 1 is added whole by name and id; otherwise each marked student
            // becomes a person entry with stuId and unitId.
            if(null != students && students.size()>0){ // 班级
                StringBuilder sb = new StringBuilder();
                destUnitIds = new ArrayList<>();

                destPersons = new ArrayList<>();
                for(Unit unit : students){
                    int unitIsMark = unit.getIsMark();
                    if(1 == unitIsMark){   // 整个班级被选中
                        sb.append(unit.getUnitName() + ",");
                        destUnitIds.add(unit.getUnitId());
                    }else{
                        List<Student> stuList = unit.getStuList();
                        for (Student student : stuList){
                            if(1 == student.getIsMark()){
                                sb.append(student.getStuName() + ",");
                                DestPersonParam p = new DestPersonParam();
                                p.setStuId(student.getStuId());
                                p.setUnitId(unit.getUnitId());
                                destPersons.add(p);
                            }
                        }
                    }
                }
                // Drops the trailing comma, for example "Class 1,Tom," becomes "Class 1,Tom"; with
                // no selection destInfo stays null.
                if(sb.length() > 1){
                    destInfo = sb.substring(0, sb.length() - 1);
                }
            }

            // Writes to the same destUnitIds, destPersons and destInfo as the student block. When
            // both lists are non-empty, the student lists are replaced. destInfo is replaced only
            // if some teacher or department name was added.
            if(null != teachers && teachers.size()>0){  // 老师

                StringBuilder sb = new StringBuilder();
                destUnitIds = new ArrayList<>();

                destPersons = new ArrayList<>();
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
                                // Teachers are identified by account id in userId, not stuId.
                                p.setUserId(teacher.getTeacherAccountId());
                                p.setUnitId(unit.getUnitId());
                                destPersons.add(p);
                            }
                        }
                    }
                }
                if(sb.length() > 1){
                    destInfo = sb.substring(0, sb.length() - 1);
                }
            }
        }

        /**
         * Null fields, including the lists of an empty selection, are left out by Gson's default
         * settings.
         */
        public String toJsonString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * One recipient for destPersons; only stuId or userId is set, and Gson by default omits the
     * other.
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
}
