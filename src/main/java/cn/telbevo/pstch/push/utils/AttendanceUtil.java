/*
 * Turns an attendance push (pushType 4, routed by PushDataAnalyze) into a notification that opens
 * LeaveHomeActivity, and broadcasts its kaoqinType. The payload is parsed as PushTableData with a
 * PushAttendBean body in pushJson. Any parse failure leaves data null, including a null result
 * from Gson, which is caught by the generic Exception branch, and the method then returns with no
 * side effects.
 */
package cn.telbevo.pstch.push.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.notification.NotificationUtils;
import cn.telbevo.pstch.push.bean.PushAttendBean;
import cn.telbevo.pstch.push.bean.PushTableData;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.attendance.activity.LeaveHomeActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AttendanceUtil {

    /**
     * 考勤信息
     */
    public static void onReceiveAttendance(Context context, String push) {
        PushAttendBean data = null;
        try {
            Gson gson = new Gson();
            Type jsonType = new TypeToken<PushTableData<PushAttendBean>>() {}.getType();
            PushTableData<PushAttendBean> component = gson.fromJson(push, jsonType);
            data = component.pushJson;
        } catch (JsonSyntaxException ex) {
            Log.d("ybt", "公告json解析错误(JsonSyntaxException)" + ex.getMessage());
        } catch (JsonParseException ex) {
            Log.d("ybt", "公告json解析错误(JsonParseException)" + ex.getMessage());
        } catch (Exception ex) {
            Log.d("ybt", "公告json解析错误(Exception)" + ex.getMessage());
        }

        if (data == null) {
            return;
        }

        // Type 2 also sets a persisted flag in preferences; every type still gets the notification
        // and the broadcast.
        if (data.getKaoqinType() == 2) {
            SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE, true);
        }

        Intent intent = new Intent();
        intent.setClass(context, LeaveHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With the fixed request code R.string.app_name and FLAG_UPDATE_CURRENT, a later
        // attendance push reuses the same PendingIntent instead of adding a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(context).sendNotification(data.getTitle(), data.getContent(), contentIntent);
        // The type goes out as a string extra under key kaoqinType, so 2 becomes "2".
        BroadcastUtils.sendBroadcastValue(context, ReceiverCommon.PUSH_ATTENDANCE, "kaoqinType", String.valueOf(data.getKaoqinType()));
    }
}
