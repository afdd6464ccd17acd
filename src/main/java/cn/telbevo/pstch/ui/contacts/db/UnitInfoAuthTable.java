/*
 * Defines the SQLite schema for the unit permission table that UnitInfoAuthDbUtil reads and
 * writes. It holds the column names as constants, the create statement, and the column list handed
 * to the Table base class. Text columns hold ids, names and the cover id, while integer columns
 * hold the comment flag and the four power values.
 */
package cn.telbevo.pstch.ui.contacts.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

public class UnitInfoAuthTable extends Table {
    public static String T_NAME = "UNIT_INFO_AUTH";

    public static final String _ID = "_id";

    public static final String Q_ID = "qId";
    public static final String ORG_ID = "orgId";
    public static final String ORG_NAME = "orgName";
    public static final String UNIT_ID = "unitId";
    public static final String UNIT_NAME = "unitName";
    // 未读评论标志
    public static final String COMMENT_FLAG = "commentFlag";
    // 互动权限
    public static final String REPLY_POWER = "replyPower";
    // 相册权限
    public static final String ALBUM_POWER = "albumPower";
    // 消息权限
    public static final String MSG_POWER = "msgPower";
    // 设置权限
    public static final String SETTING_POWER = "settingPower";
    // 封面ID
    public static final String COVER_PIC_ID = "coverPicId";


    /**
     * Only _id is constrained and no other column is unique, so duplicate qId rows can be stored.
     * IF NOT EXISTS lets the same statement run safely when the table already exists.
     */
    private String CREATE_SQL = "create table IF NOT EXISTS " + T_NAME
            + "(" + _ID + " integer primary key autoincrement, "
            + Q_ID + " text,"
            + ORG_ID + " text,"
            + ORG_NAME + " text,"
            + UNIT_ID + " text,"
            + UNIT_NAME + " text,"
            + COMMENT_FLAG + " integer,"
            + REPLY_POWER + " integer,"
            + ALBUM_POWER + " integer,"
            + MSG_POWER + " integer,"
            + SETTING_POWER + " integer,"
            + COVER_PIC_ID + " text)";

    public UnitInfoAuthTable(Context context) {
    }

    @Override
    public String getCreateSql() {
        return CREATE_SQL;
    }
    @Override
    public String getTableName() { return T_NAME; }
    @Override
    public String[] getColumns() {
        // Holds the same twelve names, in the same order, as the create statement.
        String[] columms = new String[] {
                _ID,
                Q_ID,
                ORG_ID,
                ORG_NAME,
                UNIT_ID,
                UNIT_NAME,
                COMMENT_FLAG,
                REPLY_POWER,
                ALBUM_POWER,
                MSG_POWER,
                SETTING_POWER,
                COVER_PIC_ID
        };
        return columms;
    }

    @Override
    public void upgradeTable(SQLiteDatabase database) {
        // Creates the table first if the database being upgraded lacks it, then hands over to the
        // base implementation.
        database.execSQL(CREATE_SQL);
        super.upgradeTable(database);
    }
}
