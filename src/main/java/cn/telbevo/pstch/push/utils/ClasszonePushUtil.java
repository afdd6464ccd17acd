package cn.telbevo.pstch.push.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.notification.NotificationUtils;
import cn.telbevo.pstch.push.bean.ClasszonePushReceiveBean;
import cn.telbevo.pstch.push.bean.PushTableData;
import cn.telbevo.pstch.push.db.NewMsgMarkUtil;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.util.MessageRemindUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ClasszonePushUtil {

    /**
     * Handles type 2 pushes. A parse error here is not caught and propagates to the caller.
     */
    public static void handleMessage(String data, Context context) {
        Log.i("ClasszonePushUtil", "handleMessage : data = " + data);
        Gson gson = new Gson();
        Type jsonType = new TypeToken<PushTableData<ClasszonePushReceiveBean>>() {}.getType();
        PushTableData<ClasszonePushReceiveBean> component = gson.fromJson(data, jsonType);
        ClasszonePushReceiveBean pushData = component.pushJson;

        // 如果是自己的消息 则不推送
        if (pushData == null || SharePrefUtil.getInstance().getUserId().equals(pushData.getPushAccountId())) {
            // Messages posted by the current user, or without pushJson, produce no mark, no
            // notification and no broadcast.
            return;
        }

        // With reminders off, no notification or mark is set, but the broadcast below still goes
        // out.
        if (MessageRemindUtil.getInstance().isClasszoneMsgRemind()) {
            // Only msgType 1 raises a system notification. Marks and broadcasts also cover types 2
            // and 3.
            if (1 == pushData.getMsgType()) {
                initNewClasszoneNotifition(context, pushData);
            }
            // 当前没有在查看该班级的信息时, 发送提示, 标红等
            if (TextUtils.isEmpty(SharePrefUtil.getInstance().getClaszoneQid()) ||
                    !SharePrefUtil.getInstance().getClaszoneQid().equals(pushData.getqId())) {
                // 根据消息类型记录新消息标记
                if (1 == pushData.getMsgType()) {
                    // Marks are kept per class by appending qId to the unit key. Nothing is marked
                    // while that same class is the one being viewed.
                    SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_UNIT + pushData.getqId(), true);
                    NewMsgMarkUtil.installMsg(context, pushData.getqId(), 3, pushData.getTitle(), data);
                } else if (2 == pushData.getMsgType()) {
                    // 赞
                    if (pushData.getIsRemind() == 1) {
                        // For likes and replies the class id comes from the nested zan or reply
                        // object, not the top-level qId, and only when isRemind is 1.
                        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_UNIT + pushData.getZan().getqId(), true);
                        NewMsgMarkUtil.installMsg(context, pushData.getZan().getqId(), 4, pushData.getTitle(), data);
                        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_RELATION, true);
                    }
                } else if (3 == pushData.getMsgType()) {
                    // 评论
                    if (pushData.getIsRemind() == 1) {
                        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_UNIT + pushData.getReply().getqId(), true);
                        NewMsgMarkUtil.installMsg(context, pushData.getReply().getqId(), 5, pushData.getTitle(), data);
                        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_RELATION, true);
                    }
                }
            }
        }

        // 发送班级圈推送广播
        Intent intent = new Intent();
        intent.putExtra("push_classzone", pushData);
        BroadcastUtils.sendBroadcastIntent(context, ReceiverCommon.PUSH_CLASSZONE, intent);
    }

    /**
     * 初始化通知
     */
    private static void initNewClasszoneNotifition(Context context, ClasszonePushReceiveBean data) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", 1);
        intent.putExtra("push_receive_qid", data.getqId());
        // Uses the same request code and flag as the other push notifications, so a pending
        // HomeActivity notification has its qid extra replaced by the newest one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(context).sendNotification(data.getTitle(), data.getContent(), contentIntent);

    }

}
