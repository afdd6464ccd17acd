/*
 * Caches a class's album list in local SQLite and reads it back, keyed by the class id qId.
 * insertMultiAlbum replaces the stored albums of one qId with the given list, and
 * queryAllAlbumByQid returns that qId's rows as ClassAlbum objects. Two private helpers convert
 * between ClassAlbum and table columns in each direction. Each call opens its own ClassAlbumTable
 * from the application context, so the singleton carries no state between calls.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;

import java.util.ArrayList;
import java.util.List;

public class ClassAlbumDbUtil {
    private static ClassAlbumDbUtil instance;
    /**
     * Lazily creates the single instance on the first call; later calls return the same object.
     */
    public static ClassAlbumDbUtil getInstance() {
        if (instance == null) {
            instance = new ClassAlbumDbUtil();
        }
        return instance;
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public boolean insertMultiAlbum(String qId, List<ClassAlbum> list) {
        ClassAlbumTable table = new ClassAlbumTable(BaseApplication.getInstance());
        // This removal runs before beginTransaction, so it is not part of what endTransaction
        // undoes when the inserts below fail.
        table.deleteBy(ClassAlbumTable.Q_ID, qId);// 先清空qid对应的数据
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        try {
            db.beginTransaction(); //开始事务
            // An empty list leaves the qId with no rows and still returns true.
            for (ClassAlbum g : list) {
                table.insert(albumToCv(g));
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
    public List<ClassAlbum> queryAllAlbumByQid(String qId) {
        // Always returns a list, which is empty when the cursor is null or no row has this qId.
        List<ClassAlbum> list = new ArrayList<>();
        ClassAlbumTable table = new ClassAlbumTable(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy(ClassAlbumTable.Q_ID, qId);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ClassAlbum msg = mappingToAlbum(cursor);
                    list.add(msg);
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Builds one row from the album; _ID is left out so SQLite assigns it through the
     * autoincrement key.
     */
    private ContentValues albumToCv(ClassAlbum album) {
        ContentValues cv = new ContentValues();
        cv.put(ClassAlbumTable.Q_ID, album.getqId());
        cv.put(ClassAlbumTable.ALBUM_ID, album.getAlbumId());
        cv.put(ClassAlbumTable.ALBUM_NAME, album.getName());
        cv.put(ClassAlbumTable.CREATE_DATE, album.getCreatedate());
        cv.put(ClassAlbumTable.NUM, album.getNum());
        cv.put(ClassAlbumTable.CREATOR_ID, album.getCreatorId());
        cv.put(ClassAlbumTable.DEF_FLAG, album.getDefFlag());
        cv.put(ClassAlbumTable.FILE_ID, album.getFileId());
        cv.put(ClassAlbumTable.PIC_ID, album.getPicId());

        return cv;
    }


    /**
     * maping
     *
     * @param cursor
     * @return
     */
    private ClassAlbum mappingToAlbum(Cursor cursor) {
        // Each lookup uses the same column constants as albumToCv, so a value written there reads
        // back into the matching setter; createdate is read as a long, and num and defFlag are
        // read as ints.
        ClassAlbum album = new ClassAlbum();
        album.setqId(cursor.getString(cursor.getColumnIndex(ClassAlbumTable.Q_ID)));
        album.setName(cursor.getString(cursor.getColumnIndex(ClassAlbumTable.ALBUM_NAME)));
        album.setAlbumId(cursor.getString(cursor.getColumnIndex(ClassAlbumTable.ALBUM_ID)));
        album.setCreatedate(cursor.getLong(cursor.getColumnIndex(ClassAlbumTable.CREATE_DATE)));
        album.setNum(cursor.getInt(cursor.getColumnIndex(ClassAlbumTable.NUM)));
        album.setCreatorId(cursor.getString(cursor.getColumnIndex(ClassAlbumTable.CREATOR_ID)));
        album.setDefFlag(cursor.getInt(cursor.getColumnIndex(ClassAlbumTable.DEF_FLAG)));
        album.setFileId(cursor.getString(cursor.getColumnIndex(ClassAlbumTable.FILE_ID)));
        album.setPicId(cursor.getString(cursor.getColumnIndex(ClassAlbumTable.PIC_ID)));

        return album;
    }
}
