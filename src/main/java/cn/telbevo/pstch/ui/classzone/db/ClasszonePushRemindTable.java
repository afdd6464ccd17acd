/*
 * Describes the SQLite table of push reminders for the class circle, keyed by an autoincrement _id
 * with account, message, unit and reminder-state fields. The same create statement is written out
 * in both getCreateSql and upgradeTable, so a schema change has to be made in both places.
 * Upgrading creates the table when absent and then adds the state column to a table that lacks it.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * 推送提醒
 */

public class ClasszonePushRemindTable extends Table {
    public static String T_NAME = "Classzone_Push_Remind_Table";
    public static String YBTACCOUNTID = "ybtAccountId";
    public static String Q_ID = "q_id";
    public static String MSGTYPE = "msgType";
    public static String MSGID = "msgId";
    public static String UNIT_ID = "unit_id";
    public static String CREATE_DATE = "create_date";
    public static String PUSH_ACCOUNT_ID = "push_account_id";
    public static String IS_REMIND = "isRemind";
    public static String PUSH_TYPE = "pushType";
    public static String COUNT = "count";
    public static String PUSH_CONTENT = "pushContent";
    public static String STATE = "state";


    public ClasszonePushRemindTable(Context context) {
    }

    @Override
    public String getCreateSql() {
        // q_id, msgId, unit_id and push_account_id are integer columns, while create_date and
        // pushContent are varchar.
        String sql = "create table IF NOT EXISTS " + T_NAME + "(_id integer primary key autoincrement, " +
                YBTACCOUNTID + " text," +
                Q_ID + " integer," +
                MSGTYPE + " text," +
                MSGID + " integer," +
                UNIT_ID + " integer," +
                CREATE_DATE + " varchar," +
                PUSH_ACCOUNT_ID + " integer," +
                IS_REMIND + " integer," +
                PUSH_TYPE + " integer," +
                PUSH_CONTENT + " varchar," +
                STATE + " integer" +
                ")";
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // The list leaves out _id, so it names only the eleven stored fields, in create-statement
        // order.
        String[] columns = {
                YBTACCOUNTID,
                Q_ID,
                MSGTYPE,
                MSGID,
                UNIT_ID,
                CREATE_DATE,
                PUSH_ACCOUNT_ID,
                IS_REMIND,
                PUSH_TYPE,
                PUSH_CONTENT,
                STATE
        };
        return columns;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        String sql = "create table IF NOT EXISTS " + T_NAME + "(_id integer primary key autoincrement, " +
                YBTACCOUNTID + " text," +
                Q_ID + " integer," +
                MSGTYPE + " text," +
                MSGID + " integer," +
                UNIT_ID + " integer," +
                CREATE_DATE + " varchar," +
                PUSH_ACCOUNT_ID + " integer," +
                IS_REMIND + " integer," +
                PUSH_TYPE + " integer," +
                PUSH_CONTENT + " varchar," +
                STATE + " integer" +
                ")";
        db.execSQL(sql);

        // The unfiltered query serves only to read column names; getColumnIndex gives -1 when
        // state is missing.
        Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
        if (cursor.getColumnIndex(STATE) < 0) {
            // DEFAULT 1 gives every row already in an older table a state of 1 instead of null
            // when the column is added.
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + STATE + " integer  DEFAULT 1");
        }

        cursor.close();
        super.upgradeTable(db);
    }
}
