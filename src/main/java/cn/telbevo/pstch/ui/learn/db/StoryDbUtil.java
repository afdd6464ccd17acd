/*
 * Keeps each story once in Story_Table, keyed by its id, as Gson JSON plus flag and time columns
 * that mark it as listened to, downloaded or newly downloaded. The two install methods set flags
 * and a timestamp and pass them to save, which updates the row if it exists or inserts one. Every
 * read goes through query, which rebuilds stories from the JSON and then takes their flags from
 * the columns. Deletes go through remove, which clears one flag or drops the row. Each helper
 * opens its own Story_Table and closes it before returning, so no table stays open between calls.
 */
package cn.telbevo.pstch.ui.learn.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;

/**
 * Listening history and finished downloads, kept in Story_Table. A story has one row for both:
 * removing it from one list keeps the row while the other list still holds it.
 */
public class StoryDbUtil {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static StoryDbUtil instance;

    /**
     * Shared by save and query, so the JSON written and the JSON read use the same field mapping.
     */
    private final Gson gson = new Gson();

    private StoryDbUtil() {
    }

    public static StoryDbUtil getInstance() {
        if (instance == null) {
            instance = new StoryDbUtil();
        }
        return instance;
    }

    /** 加入收听历史 */
    public void installTiningStory(AllStory story) {
        ContentValues cv = new ContentValues();
        // Only this list's flag and time are set, so save's update leaves the download columns of
        // an existing row as they were.
        cv.put(Story_Table.IS_TINING, 1);
        cv.put(Story_Table.TINING_TIME, System.currentTimeMillis());
        save(story, cv);
    }

    /** 加入已下载 */
    public void installDownloadStory(AllStory story) {
        ContentValues cv = new ContentValues();
        cv.put(Story_Table.DOWNLOAD, 1);
        // Marks the download as unseen until updateNewDownStoryMarkBySeriesId clears it for its
        // series.
        cv.put(Story_Table.NEW_MARK, 1);
        cv.put(Story_Table.DOWN_TIME, System.currentTimeMillis());
        save(story, cv);
    }

    /** 收听历史, 最近收听在前 */
    public List<AllStory> queryTiningStoryList() {
        // The flag is compared as the string "1", and the desc order puts the most recently heard
        // story first.
        return query(Story_Table.IS_TINING, "1", Story_Table.TINING_TIME + " desc");
    }

    /** 已下载的单个音频(不属于系列) */
    public List<AllStory> queryDownStoryList() {
        List<AllStory> list = new ArrayList<>();
        for (AllStory story : query(Story_Table.DOWNLOAD, "1", Story_Table.DOWN_TIME + " desc")) {
            // Only stories with a null or empty series id count as singles; series downloads
            // appear through queryDownSeriesList instead.
            if (TextUtils.isEmpty(story.getSeriesId())) {
                list.add(story);
            }
        }
        return list;
    }

    /** 某系列已下载的音频 */
    public List<AllStory> queryDownStoryBySeriesId(String seriesId) {
        List<AllStory> list = new ArrayList<>();
        // Selecting by series id also returns rows that are only in the history, so the download
        // flag is checked; this list runs oldest download first, unlike the others.
        for (AllStory story : query(Story_Table.SERIES_ID, seriesId, Story_Table.DOWN_TIME)) {
            if (story.getDownloadFlag() == 1) {
                list.add(story);
            }
        }
        return list;
    }

    /**
     * 已下载的系列: one row per series, with the series' id, name, logo, count and sentence; its
     * mark is 1 while the series holds a download not yet looked at.
     */
    public List<AllStory> queryDownSeriesList() {
        // Insertion order is kept, and because rows come newest download first, each series sits
        // at the place of its newest download.
        Map<String, AllStory> series = new LinkedHashMap<>();
        for (AllStory story : query(Story_Table.DOWNLOAD, "1", Story_Table.DOWN_TIME + " desc")) {
            String seriesId = story.getSeriesId();
            if (TextUtils.isEmpty(seriesId)) {
                continue;
            }
            AllStory item = series.get(seriesId);
            // The first row seen for a series, its newest download, supplies the series' name,
            // logo, count and sentence.
            if (item == null) {
                item = new AllStory();
                item.setDataId(seriesId);
                item.setName(story.getSeriesName());
                item.setImgurl(story.getSeriesLogo());
                item.setStorynum(story.getSeriesStorynum());
                item.setSentence(story.getSeriesSentence());
                series.put(seriesId, item);
            }
            // Once any download of the series is unseen the mark stays 1: rows with marks 0, 1, 0
            // give the series mark 1.
            item.setNewMark(Math.max(item.getNewMark(), story.getNewMark()));
        }
        return new ArrayList<>(series.values());
    }

    /** 清除系列的新下载标识 */
    public void updateNewDownStoryMarkBySeriesId(String seriesId) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        ContentValues cv = new ContentValues();
        cv.put(Story_Table.NEW_MARK, 0);
        // Clears the mark on every row of the series, history-only rows included.
        table.updateBy(cv, Story_Table.SERIES_ID, seriesId);
        table.closeDb();
    }

    /** 删除已下载音频及其文件 */
    public void deleteDownloadStory(String storyId) {
        // The row is read first for the audio url of the file and to learn whether the history
        // still holds the story.
        AllStory story = queryStory(storyId);
        if (story == null) {
            return;
        }
        if (!TextUtils.isEmpty(story.getAudiourl())) {
            // The result of delete is not checked, so a missing file does not stop the row update
            // below.
            new File(ToolUtils.getGllAudioPath(story.getAudiourl())).delete();
        }
        // A story still in the history keeps its row with download set to 0; otherwise the row is
        // deleted.
        remove(storyId, Story_Table.DOWNLOAD, story.getIsTining() == 1);
    }

    /** 删除系列的全部已下载音频 */
    public void deleteDownloadStoryBySeriesId(String seriesId) {
        for (AllStory story : queryDownStoryBySeriesId(seriesId)) {
            deleteDownloadStory(story.getDataId());
        }
    }

    /** 删除收听历史 */
    public void deleteTiningStory(String storyId) {
        AllStory story = queryStory(storyId);
        if (story != null) {
            // The row survives, with is_Tining 0, only while the story is still downloaded.
            remove(storyId, Story_Table.IS_TINING, story.getDownloadFlag() == 1);
        }
    }

    private AllStory queryStory(String storyId) {
        List<AllStory> list = query(Story_Table.ID, storyId, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Clears the flag, or deletes the row when the other list no longer holds the story. */
    private void remove(String storyId, String flag, boolean keepRow) {
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        if (keepRow) {
            ContentValues cv = new ContentValues();
            cv.put(flag, 0);
            table.updateBy(cv, Story_Table.ID, storyId);
        } else {
            table.deleteBy(Story_Table.ID, storyId);
        }
        table.closeDb();
    }

    /** Writes the story's JSON and the given flags into its row, adding the row if needed. */
    private void save(AllStory story, ContentValues cv) {
        // Stories without an id are dropped silently, since the id is the row key.
        if (story == null || TextUtils.isEmpty(story.getDataId())) {
            return;
        }
        // The series id gets its own column so series queries can select on it without reading the
        // JSON.
        cv.put(Story_Table.SERIES_ID, story.getSeriesId());
        cv.put(Story_Table.JSON, gson.toJson(story));
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        // The existence check picks update or insert, so installing the same story again changes
        // its row instead of adding a second one.
        if (queryStory(story.getDataId()) != null) {
            table.updateBy(cv, Story_Table.ID, story.getDataId());
        } else {
            // The id is written only on insert; an update already selects the row by it.
            cv.put(Story_Table.ID, story.getDataId());
            table.insert(cv);
        }
        table.closeDb();
    }

    /** The stories whose field equals value; their flags come from the row, not from the JSON. */
    private List<AllStory> query(String field, String value, String order) {
        List<AllStory> list = new ArrayList<>();
        Story_Table table = new Story_Table(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy(field, value, order);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Flags inside the JSON are those at save time and are not touched by remove or
                // the mark update, so the column values replace them here.
                AllStory story = gson.fromJson(cursor.getString(cursor.getColumnIndex(Story_Table.JSON)), AllStory.class);
                story.setDownloadFlag(cursor.getInt(cursor.getColumnIndex(Story_Table.DOWNLOAD)));
                story.setIsTining(cursor.getInt(cursor.getColumnIndex(Story_Table.IS_TINING)));
                story.setNewMark(cursor.getInt(cursor.getColumnIndex(Story_Table.NEW_MARK)));
                // Check marks are never stored; every loaded story starts unchecked.
                story.setCheckMark(0);
                list.add(story);
            }
            cursor.close();
        }
        table.closeDb();
        return list;
    }
}
