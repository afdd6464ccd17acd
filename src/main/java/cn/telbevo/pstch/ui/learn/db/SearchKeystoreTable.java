/*
 * Describes the SQLite table of search history for Table: its name, columns and create statement.
 */
package cn.telbevo.pstch.ui.learn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * Search history of the story search: one row per keyword and type, newest "time" first.
 */
public class SearchKeystoreTable extends Table {
    public static String T_NAME = "SEARCH_KEYSTORE_TABLE";

    public static final String KEY_NAME = "keyName";
    public static final String TYPE = "type";
    public static final String TIME = "time";

    /**
     * _id is an autoincrement key. type is TEXT, so histories are kept apart by a type string.
     * time holds the milliseconds used for ordering.
     */
    private static final String[] COLUMNS = {"_id", KEY_NAME, TYPE, TIME};

    public SearchKeystoreTable(Context context) {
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
        return "CREATE TABLE IF NOT EXISTS " + T_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME
                + " TEXT, " + TYPE + " TEXT, " + TIME + " INTEGER)";
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Upgrading only creates the table if it does not exist; an existing table keeps its rows
        // and columns.
        db.execSQL(getCreateSql());
    }
}
