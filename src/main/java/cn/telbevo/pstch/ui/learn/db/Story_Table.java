package cn.telbevo.pstch.ui.learn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * Stories kept on the device: the listening history (is_Tining 1, ordered by tining_time) and the
 * finished downloads (download 1, ordered by down_time; new_mark 1 until their series is opened).
 * The story itself is stored as its JSON in "json".
 */
public class Story_Table extends Table {
    public static String T_NAME = "STORY_TABLE";

    public static final String ID = "id";
    public static final String SERIES_ID = "seriesId";
    public static final String DOWNLOAD = "download";
    public static final String IS_TINING = "is_Tining";
    public static final String NEW_MARK = "new_mark";
    public static final String DOWN_TIME = "down_time";
    public static final String TINING_TIME = "tining_time";
    public static final String JSON = "json";

    private static final String[] COLUMNS = {"_id", ID, SERIES_ID, DOWNLOAD, IS_TINING, NEW_MARK, DOWN_TIME,
            TINING_TIME, JSON};

    public Story_Table(Context context) {
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS " + T_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ID + " TEXT, "
                + SERIES_ID + " TEXT, " + DOWNLOAD + " INTEGER DEFAULT 0, " + IS_TINING + " INTEGER DEFAULT 0, "
                + NEW_MARK + " INTEGER DEFAULT 0, " + DOWN_TIME + " INTEGER DEFAULT 0, " + TINING_TIME
                + " INTEGER DEFAULT 0, " + JSON + " TEXT)";
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(getCreateSql());
    }
}
