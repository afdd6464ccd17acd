package cn.telbevo.pstch.push.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.telbevo.pstch.db.Table;

/**
 * Description：新消息表
 */
public class NewMsgMarkTable extends Table {
    public static String T_NAME = "NewMsgMarkTable";

    /**
     * ID
     */
    public static String ID = "_id";
    /**
     * 消息ID
     */
    public static String MSG_ID = "msgId";
    /**
     * 消息类型
     */
    public static String MSG_TYPE = "msgType";
    /**
     * 消息重要等级
     */
    public static String MSG_LEVEL = "msgLevel";
    /**
     * 消息标题
     */
    public static String MSG_TITLE = "msgTitle";
    /**
     * 消息内容
     */
    public static String MSG_CONTENT = "msgContent";
    /**
     * 创建时间
     */
    public static String CREATE_DATE = "createDate";
    /**
     * 0：无新消息 1：有新消息
     */
    public static String IS_NEW = "isNew";

    public NewMsgMarkTable(Context context) {
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + T_NAME + "(" +
                ID+"  integer primary key autoincrement," +
                MSG_ID+" text," +
                MSG_TYPE+" integer," +
                MSG_LEVEL+" integer," +
                MSG_TITLE+" text," +
                MSG_CONTENT+" text," +
                CREATE_DATE+" text," +
                IS_NEW+" integer)";
    }

    @Override
    public String[] getColumns() {
        String[] columns = new String[]{ID, MSG_ID, MSG_TYPE, MSG_LEVEL, MSG_TITLE, MSG_CONTENT, CREATE_DATE, IS_NEW};
        return columns;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" +
                ID+"  integer primary key autoincrement," +
                MSG_ID+" text," +
                MSG_TYPE+" integer," +
                MSG_LEVEL+" integer," +
                MSG_TITLE+" text," +
                MSG_CONTENT+" text," +
                CREATE_DATE+" text," +
                IS_NEW+" integer)");
        super.upgradeTable(db);
    }
}
