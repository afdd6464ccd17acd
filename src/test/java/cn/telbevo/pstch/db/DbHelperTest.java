package cn.telbevo.pstch.db;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.push.db.NewMsgMarkTable;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthTable;

import org.junit.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;

public class DbHelperTest extends AppTest {

    /** The rows of a table in the database of that login mobile. */
    private long rows(String mobile, String table) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(d.app.getDatabasePath(mobile).getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, table);
        }
    }

    @Test
    public void eachLoginKeepsItsOwnDatabase() throws IOException {
        d.launch(null);
        for (String line : Files.readAllLines(Paths.get("stubs/host/steps/core-db.txt"))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                d.step(line);
            }
        }
        // Each user's classes (two each) went into that user's database; the mark only into the first's.
        assertEquals(2, rows("13800000001", UnitInfoAuthTable.T_NAME));
        assertEquals(2, rows("13800000002", UnitInfoAuthTable.T_NAME));
        assertEquals(1, rows("13800000001", NewMsgMarkTable.T_NAME));
        assertEquals(0, rows("13800000002", NewMsgMarkTable.T_NAME));
    }
}
