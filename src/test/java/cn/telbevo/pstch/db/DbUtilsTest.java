/*
 * Checks that each logged-in mobile number gets its own SQLite database with the full set of
 * tables. tablesOfUser saves a login, opens that user's database through DbUtils, checks the file
 * path ends with the mobile, and collects the table names from sqlite_master. The test then
 * compares the names for two users.
 */
package cn.telbevo.pstch.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.TestApp;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DbUtilsTest {

    private static Set<String> tablesOfUser(String mobile) {
        // The saved login decides which database getUserDbHelper opens, so it must come before
        // that call.
        SharePrefUtil.getInstance().saveLoginInfo(mobile, "1", "t");
        SQLiteDatabase db = DbUtils.getUserDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertTrue(db.getPath().endsWith(mobile));
        Set<String> names = new HashSet<>();
        // sqlite_master lists every table in this file, so the set holds the app's tables along
        // with any the platform adds.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    @Test
    public void eachUserGetsADatabaseWithAllTables() {
        Set<String> first = tablesOfUser("13800000001");
        // The set is passed as the failure message, so a failed check prints every table that was
        // found.
        assertTrue(first.toString(), first.contains("NewMsgMarkTable"));
        assertTrue(first.toString(), first.contains("FILE_OFFLINE"));
        // A second login in the same process opens (and creates) that user's own database.
        assertEquals(first, tablesOfUser("13800000002"));
    }
}
