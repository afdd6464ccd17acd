/*
 * Feeds push messages through the driver and checks three things: the notifications they post, the
 * home-screen marks they set in shared preferences, and where tapping them leads. A school notice
 * push opens its list screen. A second one while that screen is open makes it reload, and the
 * first notification's text is unchanged. A meeting push with an empty title gets a default title.
 */
package cn.telbevo.pstch.ui.notify.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.notice.MeetingNotifyActivity;
import cn.telbevo.pstch.ui.notice.SchoolNoticeActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeUtilTest extends AppTest {

    private List<Notification> posted() {
        return shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void push(int type, String title, String content) {
        // The JSON is built by concatenation, so title and content must hold no quotes or
        // backslashes. pushType picks the kind of push, and 1 and 6 are used below.
        d.step("push {\"pushType\":" + type + ",\"userId\":[\"1001\"],\"pushJson\":{\"title\":\"" + title + "\",\"noticeContent\":\"" + content + "\"}}");
    }

    /** The user taps the notification shown. */
    private void open(Notification n) throws PendingIntent.CanceledException {
        // Sending the PendingIntent stands for the user's tap, and settle lets the opened activity
        // start.
        n.contentIntent.send();
        d.settle();
    }

    @Test
    public void pushesNotifyMarkHomeOpenTheirScreenOrReloadIt() throws Exception {
        atHome();
        push(1, "校务通知", "明天下午全体教师开会。");
        assertEquals("明天下午全体教师开会。", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY, false));
        open(posted().get(0));
        waitFor(SchoolNoticeActivity.class);
        d.waitMs(1000);
        // Counts the list requests made so far, so the reload below can be told apart from the
        // first load.
        int lists = (int) server.requests.stream().filter("/app/msg/list.do"::equals).count();
        push(1, "校务通知", "下周一升旗仪式。");
        // The first notification keeps the earlier text while the open screen reloads its list.
        assertEquals("明天下午全体教师开会。", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(d.waitUntil(() -> server.requests.stream().filter("/app/msg/list.do"::equals).count() > lists, 5000));
        push(6, "", "周五下午三点教研会议。");
        assertEquals("周五下午三点教研会议。", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With an empty title, the notification falls back to this default title.
        assertEquals("一条新公告", posted().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING, false));
        open(posted().get(0));
        assertTrue(waitFor(MeetingNotifyActivity.class) instanceof MeetingNotifyActivity);
    }
}
