/*
 * Caches class-circle messages in SQLite so they can be read back per class. insertMultiMsg
 * empties the whole table and writes the given messages, queryAllMsg reads back the messages for
 * one qId, and the delete methods clear everything or remove one message by msgId. The replies,
 * likes and files of a message are stored as Gson JSON strings in single columns and parsed back
 * into lists on read. Column names are written as literals here and must match the schema in
 * ClasszoneMsgTable.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneMsgDbUtil {
    private static ClasszoneMsgDbUtil instance;

    /**
     * Lazy singleton; the object holds no data, and each method opens its own ClasszoneMsgTable.
     */
    public static ClasszoneMsgDbUtil getInstance() {
        if (instance == null) {
            instance = new ClasszoneMsgDbUtil();
        }
        return instance;
    }


    /**
     * 添加数据
     *
     * @param list
     */
    public boolean insertMultiMsg(List<ClasszoneMsg> list) {
        ClasszoneMsgTable table = new ClasszoneMsgTable(BaseApplication.getInstance());
        // Clearing runs before beginTransaction, so it is not undone when the inserts below roll
        // back, and it removes the rows of every class, not only those in the list.
        table.deleteAll(ClasszoneMsgTable.T_NAME);// 先清空表
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        try {
            db.beginTransaction(); //开始事务
            for (ClasszoneMsg g : list) {
                // Rows go straight through db.insert on the database that holds the transaction;
                // SQLiteDatabase.insert returns -1 for a failed row instead of throwing, so only
                // an exception leads to the false result.
                db.insert(ClasszoneMsgTable.T_NAME, null, msgToCv(g));
            }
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
     * 查询一个班级圈的所有数据
     *
     * @return
     */
    public List<ClasszoneMsg> queryAllMsg(String qId) {
        List<ClasszoneMsg> list = new ArrayList<>();
        ClasszoneMsgTable table = new ClasszoneMsgTable(BaseApplication.getInstance());
        // An empty list comes back when the cursor is null or no row has this qId.
        Cursor cursor = table.QueryBy(ClasszoneMsgTable.Q_ID, qId);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ClasszoneMsg msg = mappingToMsg(cursor);
                list.add(msg);
            }
            cursor.close();
        }
        return list;
    }

    public void deleteAllMsg() {
        ClasszoneMsgTable table = new ClasszoneMsgTable(BaseApplication.getInstance());
        table.deleteAll(ClasszoneMsgTable.T_NAME);
    }

    public void deleteMsgByMsgId(String msgId) {
        ClasszoneMsgTable table = new ClasszoneMsgTable(BaseApplication.getInstance());
        // Deletes every row whose msgId column equals the given id.
        table.deleteBy("msgId", msgId);
    }

    private ContentValues msgToCv(ClasszoneMsg msg) {
        ContentValues cv = new ContentValues();
        cv.put("qId", msg.getqId());
        cv.put("msgId", msg.getMsgId());
        cv.put("personName", msg.getPersonName());
        cv.put("msgType", msg.getMsgType());
        cv.put("avatarId", msg.getAvatarId());
        cv.put("isClassTeacher", msg.getIsClassTeacher());
        cv.put("creatorId", msg.getCreatorId());
        cv.put("content", msg.getContent());
        cv.put("createdate", msg.getCreatedate());
        cv.put("commentFlag", msg.getCommentFlag());
        // Replies, likes and files each become a JSON string through GsonUtil; mappingToMsg
        // reverses this with toListObject, using ClasszoneReplie, ClasszoneZan and FileBean as the
        // element classes.
        cv.put("replieJson", GsonUtil.getInstance().toJson(msg.getReplies()));
        cv.put("zanJson", GsonUtil.getInstance().toJson(msg.getZans()));
        cv.put("fileJson", GsonUtil.getInstance().toJson(msg.getFiles()));
        cv.put("type", msg.getType());
        cv.put("userType", msg.getUserType());
        cv.put("note", msg.getNote());
        cv.put("title", msg.getTitle());
        cv.put("dataId", msg.getDataId());
        return cv;
    }


    /**
     * maping
     *
     * @param cursor
     * @return
     */
    private ClasszoneMsg mappingToMsg(Cursor cursor) {
        // Reads each column back under the same literal name msgToCv wrote it with; createdate is
        // a long, and isClassTeacher, commentFlag, type and userType are ints.
        ClasszoneMsg msg = new ClasszoneMsg();
        msg.setqId(cursor.getString(cursor.getColumnIndex("qId")));
        msg.setMsgId(cursor.getString(cursor.getColumnIndex("msgId")));
        msg.setPersonName(cursor.getString(cursor.getColumnIndex("personName")));
        msg.setMsgType(cursor.getString(cursor.getColumnIndex("msgType")));
        msg.setAvatarId(cursor.getString(cursor.getColumnIndex("avatarId")));
        msg.setIsClassTeacher(cursor.getInt(cursor.getColumnIndex("isClassTeacher")));
        msg.setCreatorId(cursor.getString(cursor.getColumnIndex("creatorId")));
        msg.setContent(cursor.getString(cursor.getColumnIndex("content")));
        msg.setCreatedate(cursor.getLong(cursor.getColumnIndex("createdate")));
        msg.setCommentFlag(cursor.getInt(cursor.getColumnIndex("commentFlag")));
        msg.setZans(GsonUtil.getInstance().toListObject(cursor.getString(cursor.getColumnIndex("zanJson")), ClasszoneZan.class));
        msg.setReplies(GsonUtil.getInstance().toListObject(cursor.getString(cursor.getColumnIndex("replieJson")), ClasszoneReplie.class));
        msg.setFiles(GsonUtil.getInstance().toListObject(cursor.getString(cursor.getColumnIndex("fileJson")), FileBean.class));
        msg.setType(cursor.getInt(cursor.getColumnIndex("type")));
        msg.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        msg.setNote(cursor.getString(cursor.getColumnIndex("note")));
        msg.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        msg.setDataId(cursor.getString(cursor.getColumnIndex("dataId")));
        return msg;
    }
}
