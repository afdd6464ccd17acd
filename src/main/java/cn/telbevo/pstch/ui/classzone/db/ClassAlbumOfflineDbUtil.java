/*
 * Keeps albums waiting to be uploaded in a local offline table, each paired with a file record
 * stored through FileOfflineDbUtil under the album's tempId. Inserts write the album row and then
 * its file, reads join them back by tempId, and deletes remove both. The update methods change the
 * upload progress and state of the rows with a given tempId. tempId links the two stores, so any
 * change to how it is set or matched has to be made on both sides.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.db.FileOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;

import java.util.ArrayList;
import java.util.List;

public class ClassAlbumOfflineDbUtil {
    private static ClassAlbumOfflineDbUtil instance;
    /**
     * Created lazily on the first call and shared afterwards; it keeps no data of its own.
     */
    public static ClassAlbumOfflineDbUtil getInstance() {
        if (instance == null) {
            instance = new ClassAlbumOfflineDbUtil();
        }
        return instance;
    }

    /**
     * 添加数据
     *
     * @param album
     */
    public void insertAlbum(ClassAlbumOffline album) {
        ClassAlbumOfflineTable table = new ClassAlbumOfflineTable(BaseApplication.getInstance());
        // The album row goes in first, then the file record under the same tempId, which
        // queryAllAlbum needs before it will return the album.
        table.insert(albumToCv(album));
        FileOfflineDbUtil.getInstance().insert(album.getTempId(),album.getFileBean());
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public boolean insertMultiAlbum(List<ClassAlbumOffline> list) {
        ClassAlbumOfflineTable table = new ClassAlbumOfflineTable(BaseApplication.getInstance());
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        try {
            db.beginTransaction(); //开始事务
            // An empty list writes nothing and returns true; an exception stops the loop and the
            // method returns false.
            for (ClassAlbumOffline g : list) {
                table.insert(albumToCv(g));
                FileOfflineDbUtil.getInstance().insert(g.getTempId(),g.getFileBean());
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
     * 查询表中的所有数据
     *
     * @return
     */
    public List<ClassAlbumOffline> queryAllAlbum() {
        List<ClassAlbumOffline> list = new ArrayList<>();
        ClassAlbumOfflineTable table = new ClassAlbumOfflineTable(BaseApplication.getInstance());
        // Worked case: three stored albums, one of which has no file record, give a list of two,
        // because continue skips that album.
        Cursor cursor = table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ClassAlbumOffline msg = mappingToAlbum(cursor);
                List<FileBean> files = FileOfflineDbUtil.getInstance().queryAllFileByMsgId(msg.getTempId());
                // Only the first file found for the tempId is attached; an album without any file
                // is left out of the result.
                if (files.size() > 0) {
                    msg.setFileBean(files.get(0));
                }else{
                    continue;
                }
                list.add(msg);
            }
            cursor.close();
        }
        return list;
    }

    public void deleteAlbumByTempId(String tempId) {
        ClassAlbumOfflineTable table = new ClassAlbumOfflineTable(BaseApplication.getInstance());
        // Removes every album row with this tempId and then every file record stored under it.
        table.deleteBy(ClassAlbumOfflineTable.TEMP_ID, tempId);
        FileOfflineDbUtil.getInstance().deleteAllByMsgId(tempId);
    }

    public void updateAlbumProgressByTempId(String tempId, int progress) {
        ClassAlbumOfflineTable table = new ClassAlbumOfflineTable(BaseApplication.getInstance());
        // A progress update also sets the upload state to 2, through a second separate update on
        // the same tempId.
        table.updateBy(ClassAlbumOfflineTable.PROGRESS, progress, ClassAlbumOfflineTable.TEMP_ID, tempId);
        table.updateBy(ClassAlbumOfflineTable.UPLOAD_STATE, 2, ClassAlbumOfflineTable.TEMP_ID, tempId);
    }

    public void updateAlbumStsteByTempId(String tempId, int state) {
        ClassAlbumOfflineTable table = new ClassAlbumOfflineTable(BaseApplication.getInstance());
        // Writes the given state as passed and leaves progress unchanged.
        table.updateBy(ClassAlbumOfflineTable.UPLOAD_STATE, state, ClassAlbumOfflineTable.TEMP_ID, tempId);
    }

    /**
     * _ID is omitted so SQLite assigns it; the bean's send state goes into the UPLOAD_STATE
     * column, named state. The file bean is not part of this row.
     */
    private ContentValues albumToCv(ClassAlbumOffline album) {
        ContentValues cv = new ContentValues();
        cv.put(ClassAlbumOfflineTable.TEMP_ID, album.getTempId());
        cv.put(ClassAlbumOfflineTable.Q_ID, album.getqId());
        cv.put(ClassAlbumOfflineTable.Q_NAME, album.getqName());
        cv.put(ClassAlbumOfflineTable.ALBUM_ID, album.getAlbumId());
        cv.put(ClassAlbumOfflineTable.ALBUM_NAME, album.getAlbumName());
        cv.put(ClassAlbumOfflineTable.PROGRESS, album.getProgress());
        cv.put(ClassAlbumOfflineTable.UPLOAD_STATE, album.getSendState());
        cv.put(ClassAlbumOfflineTable.CREATE_DATE, album.getCareteDate());
        return cv;
    }


    /**
     * maping
     *
     * @param cursor
     * @return
     */
    private ClassAlbumOffline mappingToAlbum(Cursor cursor) {
        // Builds the album from its row only; queryAllAlbum attaches the file bean afterwards.
        ClassAlbumOffline album = new ClassAlbumOffline();
        album.setqId(cursor.getString(cursor.getColumnIndex(ClassAlbumOfflineTable.Q_ID)));
        album.setTempId(cursor.getString(cursor.getColumnIndex(ClassAlbumOfflineTable.TEMP_ID)));
        album.setqId(cursor.getString(cursor.getColumnIndex(ClassAlbumOfflineTable.Q_ID)));
        album.setqName(cursor.getString(cursor.getColumnIndex(ClassAlbumOfflineTable.Q_NAME)));
        album.setAlbumId(cursor.getString(cursor.getColumnIndex(ClassAlbumOfflineTable.ALBUM_ID)));
        album.setAlbumName(cursor.getString(cursor.getColumnIndex(ClassAlbumOfflineTable.ALBUM_NAME)));
        album.setProgress(cursor.getInt(cursor.getColumnIndex(ClassAlbumOfflineTable.PROGRESS)));
        album.setSendState(cursor.getInt(cursor.getColumnIndex(ClassAlbumOfflineTable.UPLOAD_STATE)));
        album.setCareteDate(cursor.getLong(cursor.getColumnIndex(ClassAlbumOfflineTable.CREATE_DATE)));
        return album;
    }
}
