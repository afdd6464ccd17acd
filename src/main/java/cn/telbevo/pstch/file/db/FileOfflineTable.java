/*
 * Defines the offline file table: its name, its column names, its create statement and its column
 * list, handed to the base Table through overrides. FileOfflineDbUtil uses these column constants
 * as keys for both writing and reading. A new column therefore has to be added to CREATE_SQL, to
 * getColumns and to both converters there.
 */
package cn.telbevo.pstch.file.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

public class FileOfflineTable extends Table {

    public static String T_NAME = "FILE_OFFLINE";
    public static final String _ID = "_id";
    public static final String MSG_ID = "msgId";
    public static final String Q_ID = "qId";
    public static final String FILE_ID = "fileId";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_SIZE = "fileSize";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_PARAM = "fileParam";
    public static final String MSG_TYPE = "msgType";
    /**
     * The column is named "state", not after the constant.
     */
    public static final String UPLOAD_STATE = "state";
    public static final String PROGRESS = "progress";// 进度
    public static final String ALBUM_ID = "albumId"; // 相册Id

    /**
     * Uses IF NOT EXISTS, so running it when the table already exists does nothing; it never adds
     * columns to an existing table.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME + "("

            + _ID + " integer primary key autoincrement, "

            + Q_ID + " text,"
            + ALBUM_ID + " text,"
            + MSG_ID + " text,"
            + FILE_ID + " text,"
            + FILE_NAME + " text,"
            + FILE_TYPE + " integer,"
            + FILE_SIZE + " integer,"
            + FILE_PATH + " text,"
            + FILE_PARAM + " text,"
            + MSG_TYPE + " integer,"
            + UPLOAD_STATE + " integer,"
            + PROGRESS + " integer"
            + ")";

    /**
     * The context is accepted but neither stored nor used.
     */
    public FileOfflineTable(Context ctx) {
    }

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
        // Lists the columns in the same order as CREATE_SQL, with _id first.
        return new String[]{_ID, Q_ID,ALBUM_ID, MSG_ID, FILE_ID, FILE_NAME, FILE_TYPE, FILE_SIZE, FILE_PATH, FILE_PARAM, MSG_TYPE, UPLOAD_STATE, PROGRESS};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Creates the table if it is missing before the base upgrade runs. On a table that already
        // exists this adds nothing.
        db.execSQL(CREATE_SQL);
        super.upgradeTable(db);
    }
}
