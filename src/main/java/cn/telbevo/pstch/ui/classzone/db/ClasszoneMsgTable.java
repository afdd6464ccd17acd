/*
 * Describes the SQLite table caching class-circle messages, where replies, likes and attachments
 * are kept as JSON text columns beside the message fields. getCreateSql and getColumns expose the
 * full schema to the Table base, while upgradeTable brings older copies of the table up to it.
 * Upgrading first creates the table if absent, then reads one query's column set and appends each
 * of the five later columns that is missing, so running it again on a current table changes
 * nothing.
 */
package cn.telbevo.pstch.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * 班级圈消息
 */

public class ClasszoneMsgTable extends Table {

    public static String T_NAME = "CLASSZONE_MSG";

    public static final String _ID = "_id";
    public static final String Q_ID = "qId";
    public static final String MSG_ID = "msgId";
    public static final String PERSON_NAME = "personName";
    public static final String MSG_TYPE = "msgType";
    public static final String AVATAR_ID = "avatarId";
    public static final String IS_CLASS_TEACHER = "isClassTeacher";
    public static final String CREATOR_ID = "creatorId";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    public static final String CREATE_DATE = "createdate";
    public static final String COMMENT_FLAG = "commentFlag";
    public static final String REPLIE_JSON = "replieJson";
    public static final String ZAN_JSON = "zanJson";
    public static final String FILE_JSON = "fileJson";
    public static final String USER_TYPE = "userType";
    public static final String NOTE = "note";
    public static final String TITLE = "title";
    public static final String DATA_ID = "dataId";

    /**
     * The column order matches getColumns; type, userType, note, title and dataId at the end are
     * the same five that upgradeTable adds to an older table.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME + "(_id integer primary key autoincrement, " +
            Q_ID + " text," +
            MSG_ID + " text," +
            PERSON_NAME + " text," +
            MSG_TYPE + " text," +
            AVATAR_ID + " text," +
            IS_CLASS_TEACHER + " integer," +
            CREATOR_ID + " text," +
            CONTENT + " text," +
            CREATE_DATE + " integer," +
            COMMENT_FLAG + " integer," +
            REPLIE_JSON + " text," +
            ZAN_JSON + " text," +
            FILE_JSON + " text, " +
            TYPE + " integer, " +
            USER_TYPE + " integer, " +
            NOTE + " text, " +
            TITLE + " text, " +
            DATA_ID + " text)";

    public ClasszoneMsgTable(Context context) {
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
        String[] columns = {_ID, Q_ID, MSG_ID, PERSON_NAME, MSG_TYPE, AVATAR_ID, IS_CLASS_TEACHER, CREATOR_ID,
                CONTENT, CREATE_DATE, COMMENT_FLAG, REPLIE_JSON, ZAN_JSON, FILE_JSON, TYPE, USER_TYPE, NOTE, TITLE, DATA_ID};

        return columns;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);

        // The query without selection is used only for its column names; getColumnIndex returns -1
        // for a column the table lacks, which is what each check below tests. For example, a table
        // made before note existed gets ALTER TABLE ... ADD COLUMN note text, and its existing
        // rows read null there.
        Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
        if (cursor.getColumnIndex(TYPE) < 0) {
            // 升级数据库表
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + TYPE + " integer ");
        }
        if (cursor.getColumnIndex(USER_TYPE) < 0) {
            // 升级数据库表
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + USER_TYPE + " integer ");
        }
        if (cursor.getColumnIndex(NOTE) < 0) {
            // 升级数据库表
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + NOTE + " text ");
        }
        if (cursor.getColumnIndex(TITLE) < 0) {
            // 升级数据库表
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + TITLE + " text ");
        }
        if (cursor.getColumnIndex(DATA_ID) < 0) {
            // 升级数据库表
            db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + DATA_ID + " text ");
        }
        // Closed after all checks, since every check reads the same column set.
        cursor.close();

        super.upgradeTable(db);
    }
}
