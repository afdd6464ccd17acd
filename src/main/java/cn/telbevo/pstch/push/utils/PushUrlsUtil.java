/*
 * Shows a notification for a pushType 5 message; tapping it opens NormalWebActivity with the
 * pushed title and URL. Parsing follows the same PushTableData<PushUrlBean> pattern as the
 * attendance handler. A failed parse or a missing pushJson body returns without showing anything.
 */
package cn.telbevo.pstch.push.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.notification.NotificationUtils;
import cn.telbevo.pstch.push.bean.PushTableData;
import cn.telbevo.pstch.push.bean.PushUrlBean;
import cn.telbevo.pstch.ui.home.NormalWebActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PushUrlsUtil {

    /**
     * 动态地址
     */
    public static void onReceiveUrl(Context context, String push) {
        PushUrlBean urlBean = null;
        try {
            Gson gson = new Gson();
            Type jsonType = new TypeToken<PushTableData<PushUrlBean>>() {
            }.getType();
            PushTableData<PushUrlBean> component = gson.fromJson(push, jsonType);
            urlBean = component.pushJson;
        } catch (JsonSyntaxException ex) {
            Log.d("ybt", "公告json解析错误(JsonSyntaxException)" + ex.getMessage());
        } catch (JsonParseException ex) {
            Log.d("ybt", "公告json解析错误(JsonParseException)" + ex.getMessage());
        } catch (Exception ex) {
            Log.d("ybt", "公告json解析错误(Exception)" + ex.getMessage());
        }

        if (urlBean == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, NormalWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The title extra is also the notification title, while the subtitle is used only as the
        // notification text.
        intent.putExtra("title", urlBean.getUrlAddressTitle());
        intent.putExtra("url", urlBean.getUrlAddress());
        // FLAG_UPDATE_CURRENT matters here because the extras vary: with the fixed request code, a
        // newer URL push replaces the title and url extras of a pending intent left by an earlier
        // one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(context).sendNotification(urlBean.getUrlAddressTitle(), urlBean.getUrlAddressSubTitle(), contentIntent);
    }
}
