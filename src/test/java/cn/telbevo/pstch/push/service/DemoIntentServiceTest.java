/*
 * Tests how the push service handles messages, using steps files played by play, which runs the
 * check named after each shot line right after that line. The checks read preference marks, count
 * broadcasts by action through Robolectric's shadow of the app, and count the feedback lines
 * logged under the GexinIntentService tag. The cases cover routing by message type while ignoring
 * a message for another user, each handler's mark, broadcast and notification target screen, and a
 * notification of plain text.
 */
package cn.telbevo.pstch.push.service;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.push.db.NewMsgMarkUtil;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.attendance.activity.LeaveHomeActivity;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import com.igexin.sdk.message.GTNotificationMessage;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DemoIntentServiceTest extends AppTest {

    /** Plays a steps file; after a shot line, runs the check named after the shot. */
    private void play(String file, Map<String, Runnable> checks) throws IOException {
        d.launch(null);
        // Paths.get with two parts resolves the file name under stubs/host/steps.
        for (String line : Files.readAllLines(Paths.get("stubs/host/steps", file))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                d.step(line);
                // A shot whose name has no entry in the map gets null and throws
                // NullPointerException, so every shot in a file must have a check.
                if (line.startsWith("shot ")) {
                    checks.get(line.substring(5).trim()).run();
                }
            }
        }
    }

    private long broadcasts(String action) {
        // Counts every matching broadcast sent so far in the test, not only those since the last
        // shot.
        return shadowOf(d.app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    private static boolean mark(String key) {
        // A mark that was never set reads as false.
        return SharePrefUtil.getInstance().get(key, false);
    }

    @Test
    public void routesTheUsersMessagesByTypeAndIgnoresOthers() throws IOException {
        Map<String, Runnable> checks = new HashMap<>();
        checks.put("home-marks", () -> {
            assertTrue(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY));
            assertTrue(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING));
            assertTrue(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_LEARN_MARK_REFRESH));
            assertTrue(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE));
            // These counts accumulate over all steps played before the home-marks shot.
            assertEquals(2, broadcasts(ReceiverCommon.PUSH_NOTICE));
            assertEquals(1, broadcasts(ReceiverCommon.PUSH_STORY));
            // The message for user 1002 reached no handler.
            assertEquals(1, broadcasts(ReceiverCommon.PUSH_ATTENDANCE));
            // Every message, the ignored one too, was acknowledged to the push service.
            assertEquals(5, ShadowLog.getLogsForTag("GexinIntentService").stream()
                    .filter(l -> l.msg.equals("call sendFeedbackMessage = success")).count());
        });
        play("core-push.txt", checks);
    }

    @Test
    public void eachHandlerNotifiesMarksAndItsNotificationOpensItsScreen() throws IOException {
        Map<String, Runnable> checks = new HashMap<>();
        checks.put("classzone-mark", () -> {
            // The class-zone message for unit 302 is stored once in the new-message table, and it
            // also sets the per-unit key, formed by appending the unit id to the base key.
            assertEquals(1, NewMsgMarkUtil.selectMsgSumByMsgId(d.app, "302"));
            assertTrue(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_UNIT + "302"));
            assertEquals(1, broadcasts(ReceiverCommon.PUSH_CLASSZONE));
        });
        checks.put("classzone-opened", () -> {
            assertTrue(d.top() instanceof HomeActivity);
            // Opening the class-zone notification must land on page 1 of the home view pager.
            assertEquals(1, ((EasyNavigationBar) d.find("navigation_bar")).getmViewPager().getCurrentItem());
        });
        checks.put("leave-mark", () -> {
            assertTrue(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE));
            Intent sent = shadowOf(d.app).getBroadcastIntents().stream()
                    .filter(i -> ReceiverCommon.PUSH_ATTENDANCE.equals(i.getAction())).findFirst().get();
            // The attendance broadcast for a leave message carries kaoqinType "2".
            assertEquals("2", sent.getStringExtra("kaoqinType"));
        });
        checks.put("leave-opened", () -> {
            assertTrue(d.top() instanceof LeaveHomeActivity);
            // The leave screen has read the mark.
            assertFalse(mark(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE));
        });
        checks.put("web-opened", () -> {
            assertTrue(d.top() instanceof NormalWebActivity);
            // The visible texts are passed as the failure message, so a failed check shows what
            // the screen holds.
            assertTrue(d.texts().toString(), d.texts().contains("家长会"));
        });
        play("core-push-result.txt", checks);
    }

    @Test
    public void aNotificationOfPlainTextIsAcknowledgedWithoutACrash() {
        atHome();
        // setupService creates the service and runs its creation lifecycle, so the callback
        // reaches a started instance.
        DemoIntentService service = Robolectric.setupService(DemoIntentService.class);
        service.onNotificationMessageArrived(d.app,
                new GTNotificationMessage(d.app.getPackageName(), "cid1", "task_9", "msg_9", "周五全校大扫除"));
        // settle lets work posted by the callback run before the test checks that the home screen
        // is still on top.
        d.settle();
        assertTrue(d.top() instanceof HomeActivity);
        assertEquals(1, ShadowLog.getLogsForTag("GexinIntentService").stream()
                .filter(l -> l.msg.equals("call sendFeedbackMessage = success")).count());
    }
}
