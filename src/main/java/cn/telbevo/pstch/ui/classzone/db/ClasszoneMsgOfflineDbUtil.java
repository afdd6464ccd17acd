/*
 * Stores class-circle messages that are waiting to be sent, together with their files, and tracks
 * their send progress and state. A message aimed at several classes is saved as one row per class
 * id, and all of those rows share its tempId. Its files are stored once through FileOfflineDbUtil
 * under that tempId. Reads fold the rows back into one message per tempId and attach its files,
 * while deletes and updates match on tempId and so act on every class row of a message at once.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.db.FileOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneMsgOfflineDbUtil {
    private static ClasszoneMsgOfflineDbUtil instance;
    /**
     * Created on the first call and reused; no state is kept between calls.
     */
    public static ClasszoneMsgOfflineDbUtil getInstance() {
        if (instance == null) {
            instance = new ClasszoneMsgOfflineDbUtil();
        }
        return instance;
    }


    /**
     * 添加数据
     *
     * @param msg
     */
    public boolean insertMsg(ClasszoneMsg msg) {
        ClasszoneMsgOfflineTable table = new ClasszoneMsgOfflineTable(BaseApplication.getInstance());
        List<String> qids = msg.getqIds();
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        try {
            db.beginTransaction(); //开始事务
            // Example: qIds [A, B] produce two rows with tempId T, one with qId A and one with qId
            // B, each also holding the full list as JSON. The loop sets qId on the caller's
            // object, so afterwards that object holds the last id. An empty list writes no message
            // rows, and a null list throws inside the try so the method returns false.
            for (String s : qids) {
                msg.setqId(s);
                table.insert(msgToCv(msg));
            }
            // Files are inserted once per message, not once per class row, keyed by tempId.
            FileOfflineDbUtil.getInstance().insertAll(msg.getTempId(),msg.getFiles());
            db.setTransactionSuccessful(); //设置事务处理成功，不设置会自动回滚不提交
            db.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // 出错时结束事务，使其回滚
            if (db.inTransaction()) {
                db.endTransaction();
            }
            return false;
        }
    }

    /**
     * 查询表中的所有数据
     *
     * @return
     */
    public List<ClasszoneMsg> queryAllMsg() {
        List<ClasszoneMsg> list = new ArrayList<>();
        ClasszoneMsgOfflineTable table = new ClasszoneMsgOfflineTable(BaseApplication.getInstance());
        // GROUP BY tempId keeps one row per message. SQLite fills the bare columns of SELECT *
        // from one row of each group, so qId holds one of the classes while qIds still carries the
        // whole list. Rows come back ordered by tempId descending.
        String sql = "SELECT * FROM "+ClasszoneMsgOfflineTable.T_NAME+
                " GROUP BY tempId ORDER BY tempId DESC ";
        Cursor cursor = table.QueryBySQL(sql);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ClasszoneMsg msg = mappingToMsg(cursor);
                // Whatever FileOfflineDbUtil returns for this tempId is set as the message's
                // files.
                List<FileBean> files =  FileOfflineDbUtil.getInstance().queryAllFileByMsgId(msg.getTempId());
                msg.setFiles(files);
                list.add(msg);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 根据id查询
     * @param tempId
     * @return
     */
    public ClasszoneMsg queryMsgByTempId(String tempId) {
        ClasszoneMsgOfflineTable table = new ClasszoneMsgOfflineTable(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy("tempId",tempId);
        ClasszoneMsg msg = null;
        // Only the first matching row is mapped; null is returned when no row has this tempId or
        // the cursor is null.
        if (cursor!=null && cursor.moveToNext()){
            msg = mappingToMsg(cursor);
            List<FileBean> files =  FileOfflineDbUtil.getInstance().queryAllFileByMsgId(tempId);
            msg.setFiles(files);
        }
        if (cursor != null) {
            cursor.close();
        }
        return msg;
    }

    public void deleteMsgByTempId(String tempId) {
        ClasszoneMsgOfflineTable table = new ClasszoneMsgOfflineTable(BaseApplication.getInstance());
        // Removes every class row of the message and then its stored files.
        table.deleteBy("tempId", tempId);
        FileOfflineDbUtil.getInstance().deleteAllByMsgId(tempId);
    }

    public void updateMsgProgressByTempId(String tempId,int progress) {
        ClasszoneMsgOfflineTable table = new ClasszoneMsgOfflineTable(BaseApplication.getInstance());
        // Every row with this tempId gets the new progress and then, in a second update, send
        // state 2.
        table.updateBy(ClasszoneMsgOfflineTable.PROGRESS, progress, "tempId", tempId);
        table.updateBy(ClasszoneMsgOfflineTable.SENDS_TATE, 2, "tempId", tempId);
    }

    public void updateMsgStsteByTempId(String tempId,int state) {
        ClasszoneMsgOfflineTable table = new ClasszoneMsgOfflineTable(BaseApplication.getInstance());
        table.updateBy(ClasszoneMsgOfflineTable.SENDS_TATE, state, "tempId", tempId);
    }

    /**
     * Each row stores the whole qIds list as JSON next to its single qId, which lets queryAllMsg
     * rebuild the list from any one row of the group.
     */
    private ContentValues msgToCv(ClasszoneMsg msg) {
        ContentValues cv = new ContentValues();
        cv.put("qId", msg.getqId());
        cv.put("tempId", msg.getTempId());
        cv.put("personName", msg.getPersonName());
        cv.put("msgType", msg.getMsgType());
        cv.put("avatarId", msg.getAvatarId());
        cv.put("creatorId", msg.getCreatorId());
        cv.put("content", msg.getContent());
        cv.put("createdate", msg.getCreatedate());
        cv.put("commentFlag", msg.getCommentFlag());
        cv.put("msgFlag", msg.getMsgFlag());
        cv.put(ClasszoneMsgOfflineTable.QIDS_JSON, GsonUtil.getInstance().toJson(msg.getqIds()));
        cv.put(ClasszoneMsgOfflineTable.SENDS_TATE, msg.getSendState());
        return cv;
    }


    /**
     * maping
     *
     * @param cursor
     * @return
     */
    private ClasszoneMsg mappingToMsg(Cursor cursor) {
        // Maps one row and restores qIds from its JSON column; files are not read here, and the
        // callers attach them.
        ClasszoneMsg msg = new ClasszoneMsg();
        msg.setqId(cursor.getString(cursor.getColumnIndex("qId")));
        msg.setTempId(cursor.getString(cursor.getColumnIndex("tempId")));
        msg.setPersonName(cursor.getString(cursor.getColumnIndex("personName")));
        msg.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
        msg.setAvatarId(cursor.getString(cursor.getColumnIndex("avatarId")));
        msg.setCreatorId(cursor.getString(cursor.getColumnIndex("creatorId")));
        msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
        msg.setCreatedate(cursor.getLong(cursor.getColumnIndex("createdate")));
        msg.setCommentFlag(cursor.getInt(cursor.getColumnIndex("commentFlag")));
        msg.setMsgFlag(cursor.getInt(cursor.getColumnIndex("msgFlag")));
        msg.setqIds(GsonUtil.getInstance().toListObject(cursor.getString(cursor.getColumnIndex(ClasszoneMsgOfflineTable.QIDS_JSON)), String.class));
        msg.setSendState(cursor.getInt(cursor.getColumnIndex(ClasszoneMsgOfflineTable.SENDS_TATE)));
        msg.setProgress(cursor.getInt(cursor.getColumnIndex(ClasszoneMsgOfflineTable.PROGRESS)));
        return msg;
    }
}
