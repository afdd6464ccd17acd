/*
 * Handles a pushed school notice or meeting notice. It parses the JSON payload, checks whether the
 * user is already looking at the matching screen, and posts a system notification if not. It then
 * broadcasts the parsed notice whether or not a notification was shown. Only notificationType 1
 * and 6 pick a target activity and a home mark flag. The broadcast carries the notice, the
 * resolved title and the read flag, so listeners need not work these out again.
 */
package cn.telbevo.pstch.ui.notify.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.notification.NotificationUtils;
import cn.telbevo.pstch.push.bean.PushTableData;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.notice.MeetingNotifyActivity;
import cn.telbevo.pstch.ui.notice.SchoolNoticeActivity;
import cn.telbevo.pstch.ui.notify.bean.PushNoticeBean;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class NoticeUtil {

    public static int Notify_notice_id = 2313;

    public static void onReceiveNotice(Context context, String message, int notificationType) {
        PushNoticeBean pushNoticeBean = null;
        // JsonSyntaxException extends JsonParseException, so it must be caught first or the later
        // handler would be unreachable and fail to compile. Every failure only logs and leaves
        // pushNoticeBean null.
        try {
            Gson gson = new Gson();
            // A null or empty message makes fromJson return null. Reading pushJson then throws a
            // NullPointerException, which the generic branch catches.
            PushTableData<PushNoticeBean> tableData = gson.fromJson(message, new TypeToken<PushTableData<PushNoticeBean>>() {
            }.getType());
            pushNoticeBean = tableData.pushJson;
        } catch (JsonSyntaxException e) {
            Log.d("ybt", "公告json解析错误(JsonSyntaxException)" + e.getMessage());
        } catch (JsonParseException e) {
            Log.d("ybt", "公告json解析错误(JsonParseException)" + e.getMessage());
        } catch (Exception e) {
            Log.d("ybt", "公告json解析错误(Exception)" + e.getMessage());
        }
        // nothing to show if the push payload could not be parsed
        if (pushNoticeBean == null) {
            return;
        }

        boolean read = false;
        String title = pushNoticeBean.getTitle();
        // A notice without a title is shown and broadcast with the fallback title.
        title = title != null && title.length() > 0 ? title : "一条新公告";
        // read is true only when the matching activity is on top, e.g. type 1 while
        // SchoolNoticeActivity is showing. For any other type it stays false.
        if (notificationType == 1) {
            read = SysUtils.isTopActivity(SchoolNoticeActivity.class.getName(), context);
        } else if (notificationType == 6) {
            read = SysUtils.isTopActivity(MeetingNotifyActivity.class.getName(), context);
        }

        // Runs only when the user is not viewing that screen. It sets the home mark flag for the
        // type and posts a notification that opens the matching activity.
        if (!read) {
            PendingIntent pendingIntent;
            Intent intent = new Intent();

            if (notificationType == 1) {
                SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY, true);
                intent.setClass(context, SchoolNoticeActivity.class);
            } else if (notificationType == 6) {
                SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING, true);
                intent.setClass(context, MeetingNotifyActivity.class);
            }
            // NEW_TASK lets the activity start from the notification outside an existing task.
            // CLEAR_TOP clears activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The fixed request code with FLAG_UPDATE_CURRENT makes each new notice reuse and
            // update the same pending intent for a given target, instead of creating another.
            pendingIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationUtils.getInstance(context).sendNotification(title, pushNoticeBean.getNoticeContent(), pendingIntent);
        }
        // Sent regardless of read, so in-app listeners hear about every parsed notice. The read
        // extra tells them whether the user was already on the matching screen.
        Intent mIntent = new Intent();
        mIntent.putExtra("push_notice", pushNoticeBean);
        mIntent.putExtra("title", title);
        mIntent.putExtra("read", read);
        BroadcastUtils.sendBroadcastIntent(context, ReceiverCommon.PUSH_NOTICE, mIntent);
    }
}
