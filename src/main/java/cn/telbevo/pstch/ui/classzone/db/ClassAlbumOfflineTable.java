/*
 * Declares the schema of the offline album table used by ClassAlbumOfflineDbUtil and supplies its
 * name, create statement and column list to the shared Table base class.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.telbevo.pstch.db.Table;

public class ClassAlbumOfflineTable extends Table {
    public static String T_NAME = "CLASS_ALBUM_OFFLINE";
    public ClassAlbumOfflineTable(Context context) {
    }
    /** ID*/
    public static final String _ID    = BaseColumns._ID;
    /** 本地临时id*/
    public static final String TEMP_ID    = "tempId";
    /** 班级id*/
    public static final String Q_ID    = "qId";
    /** 班级name*/
    public static final String Q_NAME    = "qName";
    /** 专辑id*/
    public static final String ALBUM_ID    = "albumId";
    /** 专辑名*/
    public static final String ALBUM_NAME    = "albumName";
    /** 创建时间*/
    public static final String CREATE_DATE    = "createDate";
    /** 上传进度*/
    public static final String PROGRESS    = "progress";
    /** 上传状态*/
    public static final String UPLOAD_STATE    = "state";
    /**
     * _ID is an autoincrement integer key; createDate, progress and state are integers and the
     * other columns are text, in the same order as getColumns.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME + "(" + _ID + " integer primary key autoincrement, "
            +TEMP_ID + " text," +Q_ID + " text," +Q_NAME + " text,"
            + ALBUM_ID + " text," + ALBUM_NAME + " text," + CREATE_DATE + " integer,"+PROGRESS + " integer,"+UPLOAD_STATE + " integer)";

    @Override
    public String getCreateSql() {
        return CREATE_SQL;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        String[] columns = { _ID,TEMP_ID,Q_ID,Q_NAME,ALBUM_ID,ALBUM_NAME,CREATE_DATE,PROGRESS,UPLOAD_STATE};
        return columns;
    }
    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
        super.upgradeTable(db);
    }
}
