/*
 * Gives the shared Table base the download queue's table name, column list and create statement;
 * it runs no queries of its own.
 */
package cn.telbevo.pstch.ui.learn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * The story download queue that StoryDownDbUtil keeps: one row per queued story, with its state in
 * "download" (1 start, 2 progress, 3 done, 4 stop, 5 error) and its "progress".
 */
public class StoryDown_Table extends Table {
    /**
     * Also spliced into the create statement, so changing it points at a different table.
     */
    public static String T_NAME = "STORY_DOWN_TABLE";

    /**
     * The names must match the create statement, with the autoincrement _id first.
     */
    private static final String[] COLUMNS = {"_id", "id", "type", "name", "sentence", "storynum", "logo",
            "imgUrl", "timeLen", "audiourl", "digest", "commentnNum", "hits", "collected", "audiobytes",
            "seriesId", "seriesName", "seriesLogo", "seriesSentence", "seriesStorynum", "download",
            "is_Tining", "time", "progress"};

    public StoryDown_Table(Context context) {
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
        return "CREATE TABLE IF NOT EXISTS " + T_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, type INTEGER,"
                + " name TEXT, sentence TEXT, storynum TEXT, logo TEXT, imgUrl TEXT, timeLen TEXT, audiourl TEXT,"
                + " digest TEXT, commentnNum TEXT, hits INTEGER, collected INTEGER, audiobytes INTEGER,"
                + " seriesId TEXT, seriesName TEXT, seriesLogo TEXT, seriesSentence TEXT, seriesStorynum TEXT,"
                + " download INTEGER, is_Tining INTEGER, time INTEGER, progress INTEGER)";
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Runs the same CREATE TABLE IF NOT EXISTS, so an upgrade adds the table when absent but
        // leaves an existing table's columns unchanged.
        db.execSQL(getCreateSql());
    }
}
