/*
 * Keeps one process-wide DbHelper and names its database after the logged-in mobile number, which
 * gives each user a separate file. getDb reuses the cached helper while the name matches and
 * replaces it otherwise. insert writes one row through it.
 */
package cn.telbevo.pstch.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

/**
 * 数据库创建
 */

public class DbUtils {

    public static DbHelper helper;

    private static DbHelper getDb(String dbName, int version) {
        if (helper != null) {
            // Opening the database is needed to read its path, and the last path segment is the
            // file name, e.g. ".../databases/abc" gives "abc".
            String paths[] = helper.getReadableDatabase().getPath().split("/");
            if (!paths[paths.length - 1].endsWith(dbName)) {
                AppLogger.d("ybt数据库名字不一致，置空全局数据库");
                helper.close();
                helper = null;
            }
        }

        if (helper == null) {
            // The app version code is the schema version, so an update with a higher code triggers
            // DbHelper.onUpgrade.
            helper = new DbHelper(BaseApplication.getInstance(), dbName,
                    version);
        }
        return helper;
    }

    public static DbHelper getUserDbHelper(Context context) {

        // 以用户的电话号码作为数据库的名字
        String dbName = SharePrefUtil.getInstance().getLoginMobile();
        if (TextUtils.isEmpty(dbName)) {
            // An empty or null mobile maps to a shared "default" database.
            dbName = "default";
        }

        return getDb(dbName, AppUtils.getAppVersioCode());
    }

    public static void insert(String tableName, ContentValues values) {
        // 以用户的电话号码作为数据库的名字
        String dbName = SharePrefUtil.getInstance().getLoginMobile();
        // Only a null mobile skips the insert; no fallback name is used here.
        if (dbName == null) {
            return;
        }
        DbHelper helper = getDb(dbName, AppUtils.getAppVersioCode());
        if (helper == null) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db == null) {
            return;
        }
        db.insert(tableName, null, values);
    }


}
