/*
 * Stores and reads file records in the offline file table, grouped by a message id. Callers use
 * the shared instance, and each method opens a new FileOfflineTable on the application context.
 * fileToCV turns a FileBean into ContentValues on the way in, and mappingToFile turns a cursor row
 * back into one on the way out. The two converters must cover the same columns, or a field is lost
 * on the round trip.
 */
package cn.telbevo.pstch.file.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

public class FileOfflineDbUtil {
    private static FileOfflineDbUtil instance;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static FileOfflineDbUtil getInstance() {
        if (instance == null) {
            instance = new FileOfflineDbUtil();
        }
        return instance;
    }

    /**
     * 插入一条文件离线数据
     *
     * @param msgId
     * @param fileBean
     */
    public void insert(String msgId, FileBean fileBean) {
        // A null bean is dropped without an error, so the caller cannot tell that nothing was
        // stored.
        if (fileBean == null) {
            return;
        }
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
        // The given msgId overwrites the bean's own, so the caller's object is changed as a side
        // effect.
        fileBean.setMsgId(msgId);
        table.insert(fileToCV(fileBean));
    }

    /**
     * 批量插入文件数据
     *
     * @param msgId
     * @param list
     * @return 是否插入成功
     */
    public boolean insertAll(String msgId, List<FileBean> list) {
        // Null or empty input returns false before any database is opened, the same result as a
        // failed insert.
        if (list == null || list.size() == 0) {
            return false;
        }
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
        SQLiteDatabase db=table.getDbHelper().getWritableDatabase();
        try{
            // Begins a transaction on the helper's writable database. Any exception skips
            // setTransactionSuccessful, so endTransaction in finally rolls the transaction back
            // and false is returned.
            db.beginTransaction();
            for (FileBean fileBean : list) {
                // Each bean in the list is changed in place to carry this msgId.
                fileBean.setMsgId(msgId);
                table.insert(fileToCV(fileBean));
            }
            db.setTransactionSuccessful();
            // Returning inside try still runs finally, which ends the transaction and commits it,
            // since it was marked successful.
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            // endTransaction is only called while a transaction is still open on this database.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    /**
     * 通过msgId查询所有
     *
     * @param msgId
     */
    public List<FileBean> queryAllFileByMsgId(String msgId) {
        // The result is an empty list, never null, when the cursor is null or no row matches.
        List<FileBean> list = new ArrayList<>();
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy(FileOfflineTable.MSG_ID, msgId);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FileBean file = mappingToFile(cursor);
                list.add(file);
            }
            // Closed once every row has been mapped.
            cursor.close();
        }
        return list;
    }

    /**
     * 删除相同msgId的所有file
     *
     * @param msgId
     */
    public void deleteAllByMsgId(String msgId) {
        // Targets every row whose msgId column equals the argument.
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
        table.deleteBy(FileOfflineTable.MSG_ID, msgId);
    }

    /**
     * 通过filePath更新fileId
     * @param fileId
     * @param filePath
     */
    public void updateFileIdByPath(String fileId,String filePath){
        FileOfflineTable table = new FileOfflineTable(BaseApplication.getInstance());
        table.updateBy(FileOfflineTable.FILE_ID,fileId,FileOfflineTable.FILE_PATH,filePath);
    }

    /**
     * fileBean to ContentValues
     *
     * @param fileBean
     * @return
     */
    private ContentValues fileToCV(FileBean fileBean) {

        // Every column except _id is filled; _id comes from the table's autoincrement key. Keys
        // are FileOfflineTable's constants, so they match the schema.
        ContentValues values = new ContentValues();
        values.put(FileOfflineTable.MSG_ID, fileBean.getMsgId());
        values.put(FileOfflineTable.Q_ID, fileBean.getqId());
        values.put(FileOfflineTable.FILE_ID, fileBean.getFileId());
        values.put(FileOfflineTable.FILE_NAME, fileBean.getFileName());
        values.put(FileOfflineTable.FILE_TYPE, fileBean.getFileType());
        values.put(FileOfflineTable.FILE_SIZE, fileBean.getFileSize());
        values.put(FileOfflineTable.FILE_PATH, fileBean.getFilePath());
        values.put(FileOfflineTable.FILE_PARAM, fileBean.getFileParam());
        values.put(FileOfflineTable.PROGRESS, fileBean.getProgress());
        values.put(FileOfflineTable.MSG_TYPE, fileBean.getMsgType());
        values.put(FileOfflineTable.UPLOAD_STATE, fileBean.getState());
        values.put(FileOfflineTable.ALBUM_ID, fileBean.getAlbumId());

        return values;
    }

    /**
     * Columns are read by name, so the column order in getColumns does not affect this mapping.
     */
    private FileBean mappingToFile(Cursor cursor) {
        FileBean fileBean = new FileBean();
        fileBean.setMsgId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.MSG_ID)));
        fileBean.setqId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.Q_ID)));
        fileBean.setFileId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_ID)));
        fileBean.setFileName(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_NAME)));
        fileBean.setFileType(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.FILE_TYPE)));
        fileBean.setFilePath(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_PATH)));
        fileBean.setFileSize(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.FILE_SIZE)));
        fileBean.setFileParam(cursor.getString(cursor.getColumnIndex(FileOfflineTable.FILE_PARAM)));
        fileBean.setProgress(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.PROGRESS)));
        fileBean.setState(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.UPLOAD_STATE)));
        fileBean.setMsgType(cursor.getInt(cursor.getColumnIndex(FileOfflineTable.MSG_TYPE)));
        fileBean.setAlbumId(cursor.getString(cursor.getColumnIndex(FileOfflineTable.ALBUM_ID)));
        return fileBean;

    }
}
