/*
 * Reads the integer pushType from a user-filtered push message and passes the whole JSON string to
 * the handler for that type. Notices of types 1 and 6 share NoticeUtil, which also receives the
 * type.
 */
package cn.telbevo.pstch.push.utils;

import android.content.Context;

import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.notify.util.NoticeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拿到透传消息之后。
 * 通知页面刷新消息
 */

public class PushDataAnalyze {
    /**
     * 数据分析.
     *
     * @param msg     json消息
     */
    public static void analyze(Context context, String msg) {
        //解析json,获取pushType属性， 再通过该属性调用相应接口
        int pushType = 0;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            pushType = jsonObject.getInt("pushType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON is invalid, or pushType is missing or not an int, pushType stays at 0, which
        // matches no branch, so the message is ignored.
        if (pushType == 1) {
            NoticeUtil.onReceiveNotice(context, msg, pushType);
        } else if (pushType == 2) {
            ClasszonePushUtil.handleMessage(msg, context);
        } else if (pushType == 3) {
            // Story pushes only set a refresh flag and broadcast; no notification is shown here.
            SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_LEARN_MARK_REFRESH, true);
            BroadcastUtils.sendBroadcastValue(context, ReceiverCommon.PUSH_STORY, "push_story_refresh", "onRefresh");
        } else if (pushType == 4) {
            AttendanceUtil.onReceiveAttendance(context, msg);
        } else if (pushType == 5) {
            PushUrlsUtil.onReceiveUrl(context, msg);
        } else if (pushType == 6) {
            NoticeUtil.onReceiveNotice(context, msg, pushType);
        }
    }
}
