/*
 * Keeps a table of queued and downloaded stories keyed by the "id" column, which holds each
 * story's dataId. storyToCv and mappingToStory convert between AllStory and rows, and their column
 * names must match exactly. Most methods open a StoryDown_Table helper, act on the row with that
 * id, and close the helper. The batch method instead writes through the user DbHelper's writable
 * database inside a single transaction. The class has no fields apart from its lazily created
 * instance, so calls share no state besides the database.
 */
package cn.telbevo.pstch.ui.learn.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.db.DbHelper;
import cn.telbevo.pstch.db.DbUtils;
import cn.telbevo.pstch.ui.learn.db.StoryDown_Table;
import cn.telbevo.pstch.ui.learn.entity.AllStory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:故事下载
 */
public class StoryDownDbUtil {

    private static StoryDownDbUtil instance;

    private StoryDownDbUtil() {
    }

    /**
     * Lazily creates the single instance; the check is plain, with no locking.
     */
    public static StoryDownDbUtil getInstance() {
        if (instance == null) {
            instance = new StoryDownDbUtil();
        }
        return instance;
    }

    /**
     * 下载故事
     * @return true: 下载; false: 已下载过
     */
    public boolean installDownStory(AllStory allStory) {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        Cursor cursor = storyDown_table.QueryBy("id", allStory.getDataId());
        boolean isDown;
        if (cursor != null && cursor.moveToNext()) {
            isDown = false;
        } else {
            storyDown_table.insert(storyToCv(allStory));
            isDown = true;
        }
        storyDown_table.closeDb();
        if (cursor != null) {
            cursor.close();
        }
        return isDown;
    }

    /**
     * Upserts each story inside one transaction: it updates the row when the id exists and inserts
     * it otherwise. It returns false when there is no user DbHelper or when any step throws. An
     * empty list commits nothing and returns true.
     */
    public boolean installALLDownStory(List<AllStory> allStoryList) {
        SQLiteDatabase db;
        DbHelper dbHelper = DbUtils.getUserDbHelper(BaseApplication.getInstance());
        if (dbHelper == null) {
            return false;
        }
        db = dbHelper.getWritableDatabase();
        try {
            db.beginTransaction();  //手动设置开始事务
            //批量插入
            for (AllStory allStory : allStoryList) {
                Cursor cursor = db.query(StoryDown_Table.T_NAME, null, "id=?", new String[]{allStory.getDataId()}, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    db.update(StoryDown_Table.T_NAME, storyToCv(allStory), "id=?", new String[]{allStory.getDataId()});
                } else {
                    db.insert(StoryDown_Table.T_NAME, null, storyToCv(allStory));
                }
                cursor.close();
            }
            db.setTransactionSuccessful();  //设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block runs before this return, and because the transaction was never
            // marked successful, endTransaction rolls back every write in the batch.
            return false;
        } finally {
            // The check skips endTransaction when beginTransaction itself failed and no
            // transaction is open.
            if (db.inTransaction()) {
                db.endTransaction();        //处理完成
            }
        }
        return true;
    }

    /**
     * 下载状态更改
     */
    public void updateDownState(String itemId, int state) {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        storyDown_table.updateBy(
                "download", state,
                "id", itemId);
        storyDown_table.closeDb();
    }

    /**
     * 下载数据更改
     *
     * @param itemId   itemId
     * @param progress 下载进度
     */
    public void updateDownProgress(String itemId, long progress) {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        // sqlEscapeString quotes the id and doubles its quotes, so O'Hara becomes 'O''Hara'; a
        // null id becomes SQL null, and "id = null" matches no row.
        String idValue = itemId == null ? "null" : DatabaseUtils.sqlEscapeString(itemId);
        // Each progress write also sets download to 2, so reporting progress alone is enough to
        // change the flag.
        storyDown_table.exec("UPDATE " + StoryDown_Table.T_NAME + " set progress = " + progress + ", download=2"
                + " where id = " + idValue);
        storyDown_table.closeDb();
    }

    /**
     * 删除数据
     */
    public void deteleStory(String itemId) {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        storyDown_table.deleteBy("id", itemId);
        storyDown_table.closeDb();
    }

    public void deleteAllStory() {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        // Removes every row in the table, not only those of one user or state.
        storyDown_table.deleteAll(StoryDown_Table.T_NAME);
        storyDown_table.closeDb();
    }


    /**
     * 查询所有故事
     */
    public List<AllStory> queryAllStroy() {
        List<AllStory> allStoryList = new ArrayList<>();
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        Cursor cursor = storyDown_table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                allStoryList.add(mappingToStory(cursor));
            }
            cursor.close();
        }
        return allStoryList;
    }



    /**
     * 查询当前故事
     */
    public AllStory queryStory(String id) {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        Cursor cursor = storyDown_table.QueryBy("id", id);
        AllStory story = null;
        if (cursor != null && cursor.moveToNext()) {
            story = mappingToStory(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return story;
    }

    /**
     * 查询数据库中共多少已下载故事资源
     */
    public int queryDownStoryCount() {
        StoryDown_Table storyDown_table = new StoryDown_Table(BaseApplication.getInstance());
        // The count is aliased as "count" so that getColumnIndex below can find it.
        String sql = "SELECT count(*) count FROM " + StoryDown_Table.T_NAME;
        Cursor cursor = storyDown_table.QueryBySQL(sql);
        int count = 0;
        // A null or empty cursor leaves the count at 0.
        if (cursor != null && cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex("count"));
            cursor.close();
        }
        storyDown_table.closeDb();
        return count;
    }

    /**
     * The "time" column is stamped with the current time on every insert or update, and
     * mappingToStory never reads it back. An upsert overwrites the stored download flag and
     * progress with whatever the AllStory currently carries.
     */
    private ContentValues storyToCv(AllStory allStory) {
        ContentValues cv = new ContentValues();
        cv.put("id", allStory.getDataId());
        cv.put("type", allStory.getType());
        cv.put("name", allStory.getName());
        cv.put("sentence", allStory.getSentence());
        cv.put("storynum", allStory.getStorynum());
        cv.put("logo", allStory.getLogo());
        cv.put("imgUrl", allStory.getImgurl());
        cv.put("timeLen", allStory.getTimelen());
        cv.put("audiourl", allStory.getAudiourl());
        cv.put("digest", allStory.getDigest());
        cv.put("commentnNum", allStory.getCommentnum());
        cv.put("hits", allStory.getHits());
        cv.put("collected", allStory.getCollected());
        cv.put("audiobytes", allStory.getAudiobytes());
        cv.put("seriesId", allStory.getSeriesId());
        cv.put("seriesName", allStory.getSeriesName());
        cv.put("seriesLogo", allStory.getSeriesLogo());
        cv.put("seriesSentence", allStory.getSeriesSentence());
        cv.put("seriesStorynum", allStory.getSeriesStorynum());
        cv.put("download", allStory.getDownloadFlag());
        cv.put("is_Tining", allStory.getIsTining());
        cv.put("time", System.currentTimeMillis());
        cv.put("progress", allStory.getProgress());
        return cv;
    }

    /**
     * Reads the row the cursor is on. A column name missing from the table gives index -1, and the
     * getter then throws, so the names here (including "commentnNum" and "is_Tining") must stay
     * identical to those in storyToCv.
     */
    private AllStory mappingToStory(Cursor cursor) {
        AllStory allStory = new AllStory();
        allStory.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
        allStory.setDataId(cursor.getString(cursor.getColumnIndex("id")));
        allStory.setType(cursor.getInt(cursor.getColumnIndex("type")));
        allStory.setName(cursor.getString(cursor.getColumnIndex("name")));
        allStory.setSentence(cursor.getString(cursor.getColumnIndex("sentence")));
        allStory.setStorynum(cursor.getString(cursor.getColumnIndex("storynum")));
        allStory.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
        allStory.setImgurl(cursor.getString(cursor.getColumnIndex("imgUrl")));
        allStory.setTimelen(cursor.getString(cursor.getColumnIndex("timeLen")));
        allStory.setAudiourl(cursor.getString(cursor.getColumnIndex("audiourl")));
        allStory.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
        allStory.setCommentnum(cursor.getString(cursor.getColumnIndex("commentnNum")));
        allStory.setHits(cursor.getInt(cursor.getColumnIndex("hits")));
        allStory.setCollected(cursor.getInt(cursor.getColumnIndex("collected")));
        allStory.setAudiobytes(cursor.getInt(cursor.getColumnIndex("audiobytes")));
        allStory.setSeriesId(cursor.getString(cursor.getColumnIndex("seriesId")));
        allStory.setSeriesName(cursor.getString(cursor.getColumnIndex("seriesName")));
        allStory.setSeriesLogo(cursor.getString(cursor.getColumnIndex("seriesLogo")));
        allStory.setSeriesSentence(cursor.getString(cursor.getColumnIndex("seriesSentence")));
        allStory.setSeriesStorynum(cursor.getString(cursor.getColumnIndex("seriesStorynum")));
        allStory.setDownloadFlag(cursor.getInt(cursor.getColumnIndex("download")));
        allStory.setIsTining(cursor.getInt(cursor.getColumnIndex("is_Tining")));
        allStory.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        return allStory;
    }
}
