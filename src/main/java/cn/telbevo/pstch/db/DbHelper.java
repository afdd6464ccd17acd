/*
 * Opens the per-user SQLite database and builds or migrates its schema through a fixed set of
 * Table subclasses. SQLiteOpenHelper calls onCreate when the file is new, which runs each table's
 * create statement. It calls onUpgrade when the stored version is lower than the requested one,
 * and that hands migration to each table's upgradeTable.
 */
package cn.telbevo.pstch.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.telbevo.pstch.file.db.FileOfflineTable;
import cn.telbevo.pstch.push.db.NewMsgMarkTable;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumOfflineTable;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumTable;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgOfflineTable;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgTable;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthTable;
import cn.telbevo.pstch.ui.learn.db.SearchKeystoreTable;
import cn.telbevo.pstch.ui.learn.db.StoryDown_Table;
import cn.telbevo.pstch.ui.learn.db.Story_Table;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助类
 */

public class DbHelper extends SQLiteOpenHelper {

    public Context ctx;
    /**
     * Static, so every DbHelper instance shares one list, and each onCreate run appends ten more
     * entries to it.
     */
    public static List<Table> tables = new ArrayList<>();
    /**
     * Per-instance list, filled only during onUpgrade.
     */
    public List<Table> upgradeTables = new ArrayList<>();

    public DbHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.ctx = context;
    }

    public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version) {
        super(context, name, factory, version);
        this.ctx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        tables.add(new NewMsgMarkTable(ctx));
        tables.add(new UnitInfoAuthTable(ctx));
        tables.add(new ClasszoneMsgOfflineTable(ctx));
        tables.add(new ClasszoneMsgTable(ctx));
        tables.add(new FileOfflineTable(ctx));
        tables.add(new SearchKeystoreTable(ctx));
        tables.add(new Story_Table(ctx));
        tables.add(new StoryDown_Table(ctx));
        tables.add(new ClassAlbumOfflineTable(ctx));
        tables.add(new ClassAlbumTable(ctx));


        // Runs the create statements in list order on the database that SQLiteOpenHelper passes
        // in, inside the transaction it holds around onCreate.
        for (Table table : tables) {
            db.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeTables.add(new NewMsgMarkTable(ctx));
        upgradeTables.add(new UnitInfoAuthTable(ctx));
        upgradeTables.add(new ClasszoneMsgOfflineTable(ctx));
        upgradeTables.add(new ClasszoneMsgTable(ctx));
        upgradeTables.add(new FileOfflineTable(ctx));
        upgradeTables.add(new ClassAlbumOfflineTable(ctx));
        upgradeTables.add(new SearchKeystoreTable(ctx));
        upgradeTables.add(new Story_Table(ctx));
        upgradeTables.add(new StoryDown_Table(ctx));
        upgradeTables.add(new ClassAlbumTable(ctx));

        // Each table chooses its own migration. The base Table.upgradeTable is empty, so a table
        // that does not override it is left as it is.
        for(Table table : upgradeTables) {
            table.upgradeTable(db);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper behaviour throws when the stored version is higher than the
        // requested one, so a lower version code cannot open an existing file.
        super.onDowngrade(db, oldVersion, newVersion);
    }

}
