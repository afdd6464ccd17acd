/*
 * Stores class-space permission records for units in a local SQLite table and reads them back in
 * three shapes: a flat list, one record by qId, or records grouped by orgId into School objects.
 * Each method builds a fresh UnitInfoAuthTable on the application context and runs its query. Rows
 * and UnitInfo fields are converted only through the unitToCV and mappingToUnit helpers, so both
 * directions of the mapping live in one place. insertAll replaces the whole table, while the other
 * writers either update one flag or clear all rows.
 */
package cn.telbevo.pstch.ui.contacts.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.School;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级空间权限
 */
public class UnitInfoAuthDbUtil {
    /**
     * Created lazily on the first getInstance call. The object holds no other state, so every call
     * works only through the table object it creates.
     */
    private static UnitInfoAuthDbUtil instance;
    public static UnitInfoAuthDbUtil getInstance() {
        if (instance == null) {
            instance = new UnitInfoAuthDbUtil();
        }
        return instance;
    }

    /**
     * Replaces the stored set with the given list. Returns true once every row is inserted and the
     * transaction is marked successful, and false if anything in the loop throws.
     */
    public boolean insertAll(List<UnitInfo> list) {
        UnitInfoAuthTable table = new UnitInfoAuthTable(BaseApplication.getInstance());
        // Existing rows are cleared before the transaction begins, so an empty list leaves the
        // table empty and still returns true.
        table.deleteAll(table.getTableName());
        SQLiteDatabase db = table.getDbHelper().getWritableDatabase();
        try {
            db.beginTransaction();
            UnitInfo entity;
            for (int i = 0; i < list.size();i++) {
                entity = list.get(i);
                table.insert(unitToCV(entity));
            }
            // Reached only after the last insert. Without this call, endTransaction would roll the
            // batch back.
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on both the success and failure paths, so the transaction opened above is
            // always closed.
            db.endTransaction();
        }
    }

    /**
     * 查询班级空间权限
     */
    public List<UnitInfo> queryAllClasszoneUnit() {
        List<UnitInfo> list = new ArrayList<>();
        UnitInfoAuthTable table = new UnitInfoAuthTable(BaseApplication.getInstance());
        // Query returns every row. A null cursor yields an empty list rather than null.
        Cursor cursor = table.Query();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(mappingToUnit(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the first row whose qId equals the argument, or null when there is no match or no
     * cursor. Further rows with the same qId are ignored, since the column has no unique
     * constraint.
     */
    public UnitInfo queryUnitByQid(String qId) {
        UnitInfoAuthTable table = new UnitInfoAuthTable(BaseApplication.getInstance());
        Cursor cursor = table.QueryBy(UnitInfoAuthTable.Q_ID, qId);
        UnitInfo unit = null;
        if (cursor != null && cursor.moveToNext()) {
            unit = mappingToUnit(cursor);
        }
        // Kept apart from the read so the cursor is released even when it has no rows.
        if (cursor != null) {
            cursor.close();
        }
        return unit;
    }

    /**
     * 查询当前账号下的所有学校，按学校分组，显示学校名称，组成学校Entity
     */
    public List<School> queryAllUnitByMsgAuth() {
        List<School> list = new ArrayList<>();
        UnitInfoAuthTable table = new UnitInfoAuthTable(BaseApplication.getInstance());
        // Groups by orgId to get one row per school, and SQLite fills orgName from one row of each
        // group. Rows whose orgId is null form a single group of their own.
        Cursor cursor = table.QueryBySQL("SELECT * FROM "+ UnitInfoAuthTable.T_NAME+ " GROUP BY "+UnitInfoAuthTable.ORG_ID);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                School school = new School();
                school.setOrgId(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.ORG_ID)));
                school.setOrgName(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.ORG_NAME)));
                // Runs a second query for each school, so n schools cost n+1 queries in total.
                school.setInfoList(queryAllUnitByOrgId(table, school.getOrgId()));
                list.add(school);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Loads every unit row for one school. A null orgId becomes "orgId IS NULL", because "= NULL"
     * matches nothing in SQL; this lets the null group from the grouping query still find its
     * rows. A value such as a'b is quoted as 'a''b'.
     */
    private List<UnitInfo> queryAllUnitByOrgId(UnitInfoAuthTable table, String orgId) {
        List<UnitInfo> list = new ArrayList<>();
        // 对orgId进行转义，避免拼接SQL注入
        String orgIdValue = orgId == null ? " IS NULL" : "=" + DatabaseUtils.sqlEscapeString(orgId);
        Cursor cursor = table.QueryBySQL("SELECT * FROM "+ UnitInfoAuthTable.T_NAME+ " WHERE "+ UnitInfoAuthTable.ORG_ID + orgIdValue);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(mappingToUnit(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Passes the comment-flag column and its new value to the table's updateBy, along with the qId
     * column and value that select the rows.
     */
    public void updateCommentflagByQid(String qId, int commentFlag) {
        new UnitInfoAuthTable(BaseApplication.getInstance()).updateBy(UnitInfoAuthTable.COMMENT_FLAG, commentFlag, UnitInfoAuthTable.Q_ID, qId);
    }

    public void deleteAllUnit() {
        UnitInfoAuthTable table = new UnitInfoAuthTable(BaseApplication.getInstance());
        table.deleteAll(table.getTableName());
    }

    /**
     * Copies fields to columns one for one for insertAll. The _id column is left out so SQLite
     * assigns it.
     */
    private ContentValues unitToCV(UnitInfo entity) {
        ContentValues values = new ContentValues();
        values.put(UnitInfoAuthTable.Q_ID, entity.getqId());
        values.put(UnitInfoAuthTable.ORG_ID, entity.getOrgId());
        values.put(UnitInfoAuthTable.ORG_NAME, entity.getOrgName());
        values.put(UnitInfoAuthTable.UNIT_ID, entity.getUnitId());
        values.put(UnitInfoAuthTable.UNIT_NAME, entity.getUnitName());
        values.put(UnitInfoAuthTable.COVER_PIC_ID, entity.getCoverPicId());
        values.put(UnitInfoAuthTable.COMMENT_FLAG, entity.getCommentFlag());
        values.put(UnitInfoAuthTable.MSG_POWER, entity.getMsgPower());
        values.put(UnitInfoAuthTable.ALBUM_POWER, entity.getAlbumPower());
        values.put(UnitInfoAuthTable.REPLY_POWER, entity.getReplyPower());
        values.put(UnitInfoAuthTable.SETTING_POWER, entity.getSettingPower());
        return values;
    }

    /**
     * Reverse of unitToCV for the row the cursor currently points at. The caller positions the
     * cursor and closes it afterwards.
     */
    private UnitInfo mappingToUnit(Cursor cursor) {
        UnitInfo entity = new UnitInfo();
        entity.setqId(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.Q_ID)));
        entity.setOrgId(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.ORG_ID)));
        entity.setOrgName(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.ORG_NAME)));
        entity.setUnitId(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.UNIT_ID)));
        entity.setUnitName(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.UNIT_NAME)));
        entity.setCoverPicId(cursor.getString(cursor.getColumnIndex(UnitInfoAuthTable.COVER_PIC_ID)));
        entity.setCommentFlag(cursor.getInt(cursor.getColumnIndex(UnitInfoAuthTable.COMMENT_FLAG)));
        entity.setMsgPower(cursor.getInt(cursor.getColumnIndex(UnitInfoAuthTable.MSG_POWER)));
        entity.setAlbumPower(cursor.getInt(cursor.getColumnIndex(UnitInfoAuthTable.ALBUM_POWER)));
        entity.setReplyPower(cursor.getInt(cursor.getColumnIndex(UnitInfoAuthTable.REPLY_POWER)));
        entity.setSettingPower(cursor.getInt(cursor.getColumnIndex(UnitInfoAuthTable.SETTING_POWER)));
        return entity;
    }
}
