/*
 * Describes the SQLite table that holds class-circle messages not yet sent, supplying its name,
 * create statement and ordered column list to the shared Table base. CREATE_SQL is built per
 * instance from the column-name constants, so a new column has to be added both to that string and
 * to getColumns to be written and read. upgradeTable here only runs the IF NOT EXISTS create
 * before handing off to the base class, so it adds the table when absent but itself adds no
 * columns to an existing one.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * 班级圈未发送的消息
 */

public class ClasszoneMsgOfflineTable extends Table {

    public static String T_NAME = "CLASSZONE_MSG_OFFLINE";

    public static final String _ID = "_id";
    public static final String Q_ID = "qId";
    public static final String TEMP_ID = "tempId";
    public static final String PERSON_NAME = "personName";
    public static final String MSG_TYPE = "msgType";
    public static final String AVATAR_ID = "avatarId";
    public static final String COMMENT_FLAG = "commentFlag";
    public static final String MSG_FLAG = "msgFlag";
    public static final String CREATOR_ID = "creatorId";
    public static final String CONTENT = "content";
    public static String QIDS_JSON = "qidsJson";
    public static String SENDS_TATE = "sendstate";
    public static String PROGRESS = "progress";
    public static final String CREATE_DATE = "createdate";

    /**
     * _id is the autoincrement key; sendstate, progress and createdate are stored as integers, the
     * rest of the fields as text.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME + "(_id integer primary key autoincrement, " +
            Q_ID + " text," +
            TEMP_ID + " text," +
            PERSON_NAME + " text," +
            MSG_TYPE + " text," +
            AVATAR_ID + " text," +
            COMMENT_FLAG + " integer," +
            MSG_FLAG + " integer," +
            CREATOR_ID + " text," +
            CONTENT + " text," +
            QIDS_JSON + " text," +
            SENDS_TATE + " integer," +
            PROGRESS + " integer," +
            CREATE_DATE + " integer)";

    public ClasszoneMsgOfflineTable(Context context) {
    }

    @Override
    public String getCreateSql() {
        return CREATE_SQL;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        String[] columns = {_ID, Q_ID, TEMP_ID, PERSON_NAME, MSG_TYPE, AVATAR_ID, COMMENT_FLAG, MSG_FLAG, CREATOR_ID, CONTENT, QIDS_JSON, SENDS_TATE, PROGRESS, CREATE_DATE};

        return columns;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);

        super.upgradeTable(db);
    }
}
