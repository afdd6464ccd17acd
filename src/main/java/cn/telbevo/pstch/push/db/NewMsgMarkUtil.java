package cn.telbevo.pstch.push.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.telbevo.pstch.push.bean.NewMsgMark;

public class NewMsgMarkUtil {

    public static void installMsg(Context context, String msgId, int msgType, String msgTitle, String msgContent) {
        ContentValues values = new ContentValues();
        values.put(NewMsgMarkTable.MSG_ID, msgId);
        values.put(NewMsgMarkTable.MSG_TYPE, msgType);
        values.put(NewMsgMarkTable.MSG_LEVEL, msgType);
        values.put(NewMsgMarkTable.MSG_TITLE, msgTitle);
        values.put(NewMsgMarkTable.MSG_CONTENT, msgContent);
        values.put(NewMsgMarkTable.CREATE_DATE, System.currentTimeMillis());
        values.put(NewMsgMarkTable.IS_NEW, 1);

        NewMsgMarkTable table = new NewMsgMarkTable(context);
        table.insert(values);
        table.closeDb();
    }

    public static void deleteMsgByType(Context context, int msgType){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        table.deleteBy(NewMsgMarkTable.MSG_TYPE,String.valueOf(msgType));
        table.closeDb();
    }
    public static void deleteMsgByDbid(Context context, int dbportStatus){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        table.deleteBy(NewMsgMarkTable.ID,String.valueOf(dbportStatus));
        table.closeDb();
    }

    public static NewMsgMark selectSingleMsg(Context context){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        Cursor query = table.QueryBySQL("select * from " + NewMsgMarkTable.T_NAME+" WHERE "+
                NewMsgMarkTable.IS_NEW + " >0"+" "+

                " order by " + NewMsgMarkTable.MSG_LEVEL //排列
        );
        NewMsgMark msg = null;
        if (query != null && query.moveToNext()) {
            msg = mappingToMsg(query);
        }
        if (query != null) {
            query.close();
        }
        return msg;
    }

    public static int selectMsgSumByMsgType(Context context,int type){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        Cursor query = table.QueryBySQL("SELECT count(*) num FROM "+ NewMsgMarkTable.T_NAME+" WHERE "+
                NewMsgMarkTable.MSG_TYPE+"="+type+" AND "+
                NewMsgMarkTable.IS_NEW + " >0");

        int result = 0;
        if (query != null && query.moveToNext()) {
            result = query.getInt(query.getColumnIndex("num"));
            query.close();
        }
        return result;
    }


    public static int selectMsgSumByMsgId(Context context,String msgId){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        // msgId 是文本列，需转义后作为字符串字面量拼接
        String msgIdValue = msgId == null ? "NULL" : DatabaseUtils.sqlEscapeString(msgId);
        Cursor query = table.QueryBySQL("SELECT count(*) num FROM "+ NewMsgMarkTable.T_NAME+" WHERE "+
                NewMsgMarkTable.MSG_ID+"="+msgIdValue+" AND "+
                NewMsgMarkTable.IS_NEW + " >0");

        int result = 0;
        if (query != null && query.moveToNext()) {
            result = query.getInt(query.getColumnIndex("num"));
            query.close();
        }
        return result;
    }


    public static void updateNewMsgMark(Context context,int type){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        table.updateBy(NewMsgMarkTable.IS_NEW,"0",NewMsgMarkTable.MSG_TYPE, String.valueOf(type));
        table.closeDb();
    }
    public static void updateNewMsgMark(Context context,String msgId){
        NewMsgMarkTable table = new NewMsgMarkTable(context);
        table.updateBy(NewMsgMarkTable.IS_NEW,"0",NewMsgMarkTable.MSG_ID, msgId);
        table.closeDb();
    }

    private static NewMsgMark mappingToMsg(Cursor query) {
        NewMsgMark msg = new NewMsgMark();
        msg.setId(query.getInt(query.getColumnIndex(NewMsgMarkTable.ID)));
        msg.setMsgType(query.getInt(query.getColumnIndex(NewMsgMarkTable.MSG_TYPE)));
        msg.setMsgLevel(query.getInt(query.getColumnIndex(NewMsgMarkTable.MSG_LEVEL)));
        msg.setMsgTitle(query.getString(query.getColumnIndex(NewMsgMarkTable.MSG_TITLE)));
        msg.setMsgContent(query.getString(query.getColumnIndex(NewMsgMarkTable.MSG_CONTENT)));
        msg.setCreateDate(query.getString(query.getColumnIndex(NewMsgMarkTable.CREATE_DATE)));
        return msg;
    }

}
