/*
 * Static helpers over SearchKeystoreTable that save, list and clear search keywords for each type.
 * Each call opens its own table object and closes the database before returning.
 */
package cn.telbevo.pstch.ui.learn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import cn.telbevo.pstch.ui.learn.entity.Keywords;

/**
 * Search history in SearchKeystoreTable. A keyword searched again moves to the front instead of
 * being listed twice.
 */
public class SearchKeywordsDbUtils {

    public static void installKeywords(Context context, String keyword, String type) {
        // Null or empty keywords are never saved.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SearchKeystoreTable table = new SearchKeystoreTable(context);
        // The existing row for this keyword and type is deleted before the insert with the current
        // time. This keeps one row per pair and moves it to the top of the list sorted newest
        // first.
        table.deleteBy(SearchKeystoreTable.KEY_NAME, keyword, SearchKeystoreTable.TYPE, type);
        ContentValues cv = new ContentValues();
        cv.put(SearchKeystoreTable.KEY_NAME, keyword);
        cv.put(SearchKeystoreTable.TYPE, type);
        cv.put(SearchKeystoreTable.TIME, System.currentTimeMillis());
        table.insert(cv);
        table.closeDb();
    }

    /** Newest first. */
    public static List<Keywords> queryAllKeywords(Context context, String type) {
        List<Keywords> list = new ArrayList<>();
        SearchKeystoreTable table = new SearchKeystoreTable(context);
        Cursor cursor = table.QueryBy(SearchKeystoreTable.TYPE, type, SearchKeystoreTable.TIME + " desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Keywords keywords = new Keywords();
                // Only the keyword is read; type and time are not copied into Keywords.
                keywords.setKeyName(cursor.getString(cursor.getColumnIndex(SearchKeystoreTable.KEY_NAME)));
                list.add(keywords);
            }
            cursor.close();
        }
        table.closeDb();
        return list;
    }

    public static void deleteKeywords(Context context, String type) {
        SearchKeystoreTable table = new SearchKeystoreTable(context);
        table.deleteBy(SearchKeystoreTable.TYPE, type);
        table.closeDb();
    }
}
