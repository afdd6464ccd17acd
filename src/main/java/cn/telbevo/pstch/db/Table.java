/*
 * Base for one table in the current user's database. A subclass supplies the table name, columns
 * and create statement, and inherits query, update, delete and insert helpers. Every helper
 * fetches the DbHelper again through DbUtils.getUserDbHelper, so calls always reach the database
 * of whoever is logged in at that moment. Query methods return an open Cursor and store the
 * database in mdb. Write methods return row counts, with 0 when no database could be obtained.
 */
package cn.telbevo.pstch.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.base.BaseApplication;

import java.util.List;

/**
 * 表基类
 */

public abstract class Table {

    protected Context ctx;
    /**
     * Database opened by the most recent operation; QueryBySQL uses a local variable and leaves it
     * unchanged.
     */
    protected SQLiteDatabase mdb;

    public Table() {
        // Uses the application context, so a table does not hold an Activity.
        ctx = BaseApplication.getInstance();
    }

    public DbHelper getDbHelper() {
        return DbUtils.getUserDbHelper(ctx);
    }

    public abstract String getTableName();

    public abstract String[] getColumns();

    public abstract String getCreateSql();

    /**
     * Called by DbHelper.onUpgrade with the database being upgraded; subclasses override this to
     * alter their table.
     */
    public void upgradeTable(SQLiteDatabase db) {
    }

    /**
     * Returns every row and the getColumns() columns with no ordering, or null when no database is
     * available. The caller must close the Cursor.
     */
    public Cursor Query() {
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return null;
        }
        mdb = dbHelper.getReadableDatabase();
        if (mdb == null) {
            return null;
        }
        return mdb.query(getTableName(), getColumns(), null, null, null, null, null);
    }

    public Cursor QueryOrderBy(String order) {
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return null;
        }
        mdb = dbHelper.getReadableDatabase();
        if (mdb == null) {
            return null;
        }
        return mdb.query(getTableName(), getColumns(), null, null, null, null, order);
    }

    /**
     * Column names are concatenated into the selection, while values are bound as arguments:
     * QueryBy("id", "5") queries with "id=?" and {"5"}. A null value returns null before any
     * database work, because Android rejects null bind arguments.
     */
    public Cursor QueryBy(String field, String value) {
        closeDb();
        if (value == null) {
            return null;
        }
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return null;
        }
        mdb = dbHelper.getReadableDatabase();
        if (mdb == null) {
            return null;
        }
        return mdb.query(getTableName(), getColumns(), field + "=?",
                new String[]{
                        value
                },
                null, null, null);
    }

    /**
     * An int value is bound as its string form, e.g. 7 becomes "7".
     */
    public Cursor QueryBy(String field, int value) {
        return QueryBy(field, String.valueOf(value));
    }

    public Cursor QueryBy(String field, String value, String order) {
        closeDb();

        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return null;
        }
        mdb = dbHelper.getReadableDatabase();
        if (mdb == null) {
            return null;
        }
        return mdb.query(getTableName(), getColumns(), field + "=?",
                new String[]{
                        value
                },
                null, null, order);
    }

    /**
     * Both conditions must match: the selection becomes "f1=? and f2=?" with {value1, value2}.
     */
    public Cursor QueryBy(String field1, String value1, String field2, String value2, String order) {
        closeDb();

        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return null;
        }
        mdb = dbHelper.getReadableDatabase();
        if (mdb == null) {
            return null;
        }
        return mdb.query(getTableName(), getColumns(), field1 + "=? and " + field2 + "=?",
                new String[]{
                        value1, value2
                },
                null, null, order);
    }

    /**
     * Runs the SQL text as given with no bind arguments. The caller owns the returned Cursor.
     */
    public Cursor QueryBySQL(String sql) {
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return null;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery(sql, null);
    }

    public int deleteBy(String field, String value) {
        int ret = 0;
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return ret;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return ret;
        }
        // Returns the number of rows removed, e.g. 0 when nothing matched.
        ret = mdb.delete(getTableName(), field + "=?",
                new String[]{
                        value
                });
        closeDb();
        return ret;
    }

    public int deleteBy(String field1, String value1, String field2, String value2) {
        int ret = 0;
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return ret;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return ret;
        }
        ret = mdb.delete(getTableName(), field1 + "=? and " + field2 + "=?",
                new String[]{
                        value1, value2
                });
        closeDb();
        return ret;
    }

    /**
     * 从指定的表中删除匹配的行
     */
    public int deleteBy(String field, String value, String table) {
        int ret = 0;
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return ret;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return ret;
        }
        // Deletes from the named table rather than from getTableName().
        ret = mdb.delete(table, field + "=?",
                new String[]{
                        value
                });
        closeDb();
        return ret;
    }

    public int deleteAll(String table) {
        int ret = 0;
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return ret;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return ret;
        }
        // A null where clause deletes every row of the named table, and the count of removed rows
        // is returned.
        ret = mdb.delete(table, null, null);
        closeDb();
        return ret;
    }

    public int updateBy(String field, String value, String cond, String condValue) {
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return 0;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(field, value);
        int ret = mdb.update(getTableName(), values, cond + "=?",
                new String[]{
                        condValue
                });
        closeDb();
        return ret;
    }

    public int updateBy(ContentValues values, String field1, String value1, String field2, String value2) {
        // Null arguments return -1, which is separate from the 0 returned when the database cannot
        // be opened or no row matched.
        if (values == null) {
            return -1;
        }
        if (field1 == null) {
            return -1;
        }
        if (value1 == null) {
            return -1;
        }
        if (field2 == null) {
            return -1;
        }
        if (value2 == null) {
            return -1;
        }
        closeDb();
        int ret = 0;
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return 0;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return 0;
        }
        // Only rows matching both pairs are updated with the given values.
        ret = mdb.update(getTableName(), values, field1 + "=? and " + field2 + "=?",
                new String[]{
                        value1, value2
                });
        closeDb();
        return ret;
    }

    public int updateBy(ContentValues values, String field, String value) {
        if (values == null) {
            return -1;
        }
        if (field == null) {
            return -1;
        }
        if (value == null) {
            return -1;
        }
        closeDb();
        int ret = 0;
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return 0;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return 0;
        }
        ret = mdb.update(getTableName(), values, field + "=?",
                new String[]{
                        value
                });
        closeDb();
        return ret;
    }

    public int updateBy(String field, int value, String cond, String condValue) {
        if (field == null) {
            return -1;
        }
        if (cond == null) {
            return -1;
        }
        if (condValue == null) {
            return -1;
        }
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return 0;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(field, value);
        int ret = mdb.update(getTableName(), values, cond + "=?",
                new String[]{
                        condValue
                });
        closeDb();
        return ret;
    }

    /**
     * Sets the column to one value on every row, since the where clause is null. Unlike the other
     * writers, it does not call closeDb.
     */
    public int update(String field, int value) {
        if (field == null) {
            return -1;
        }
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return 0;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(field, value);
        int ret = mdb.update(getTableName(), values, null, null);
        return ret;
    }

    public void insert(ContentValues values) {
        if (values == null) {
            return;
        }
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return;
        }
        // The row id or -1 that SQLiteDatabase.insert returns is discarded, so the caller cannot
        // tell whether the insert succeeded.
        mdb.insert(getTableName(), null, values);
        closeDb();
    }

    public void drop() {
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return;
        }
        // Errors such as a table that does not exist are caught and ignored.
        String sql = String.format("drop table %s", getTableName());
        try {
            mdb.execSQL(sql);
        } catch (SQLException e) {

        }

    }

    /**
     * Runs any non-query statement. A failing statement is swallowed silently, so nothing reports
     * whether it ran.
     */
    public void exec(String sql) {
        if (sql == null) {
            return;
        }
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return;
        }
        try {
            mdb.execSQL(sql);
        } catch (SQLException e) {

        }
    }

    /**
     * Inserts all rows in one transaction, which commits together at endTransaction.
     * SQLiteDatabase.insert turns a failed row into -1 instead of throwing, so failed rows are
     * skipped and the rest still commit. The list must not be null.
     */
    public void muliteInsert(List<ContentValues> list) {
        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return;
        }
        mdb.beginTransaction();
        for (ContentValues values : list) {
            mdb.insert(getTableName(), null, values);
        }
        mdb.setTransactionSuccessful();
        mdb.endTransaction();
        closeDb();
    }

    public void removeAll() {

        closeDb();
        DbHelper dbHelper = DbUtils.getUserDbHelper(ctx);
        if (dbHelper == null) {
            return;
        }
        mdb = dbHelper.getWritableDatabase();
        if (mdb == null) {
            return;
        }
        // Deletes every row through raw SQL, so no row count is returned.
        String sql = "delete from " + getTableName();
        mdb.execSQL(sql);
        closeDb();
    }

    /**
     * Empty body, so the calls around every operation have no effect here unless a subclass
     * overrides it.
     */
    public void closeDb() {
    }
}
