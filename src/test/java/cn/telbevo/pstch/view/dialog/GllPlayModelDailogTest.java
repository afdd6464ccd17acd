/*
 * Robolectric tests of the player's play-timing choice. Each test logs in, starts a series through
 * GllPlayActivityTest.playSeries and picks thirty, which stores a non-zero timing type and
 * schedules an alarm. One test fires the alarm, the other picks not_setting. Both expect the type
 * back at 0, and only the alarm path expects playback paused.
 */
package cn.telbevo.pstch.view.dialog;

import android.app.AlarmManager;
import android.content.Context;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.activity.GllPlayActivityTest;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GllPlayModelDailogTest extends AppTest {

    @Test
    public void theTimersAlarmPausesPlayingAndClearsTheTimer() {
        loggedIn();
        GllPlayActivityTest.playSeries(d);
        d.step("tap play_timing_btn");
        d.step("tap thirty");
        assertNotEquals(0, SharePrefUtil.getInstance().getGllPlayTimingType(d.app));
        // The Robolectric shadow's peekNextScheduledAlarm looks at the next pending alarm without
        // firing it, so non-null shows the timer scheduled one.
        assertNotNull(shadowOf((AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        d.step("alarm");
        // Polled for up to 3000 rather than checked once, so the pause and the changed texts may
        // follow the alarm step.
        assertTrue(d.waitUntil(() -> GllPlayService.isPause && d.texts().contains("播放") && d.texts().contains("不启用"), 3000));
        assertEquals(0, SharePrefUtil.getInstance().getGllPlayTimingType(d.app));
    }

    @Test
    public void notSettingCancelsTheTimersAlarm() {
        loggedIn();
        GllPlayActivityTest.playSeries(d);
        d.step("tap play_timing_btn");
        d.step("tap thirty");
        assertNotNull(shadowOf((AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        d.step("tap play_timing_btn");
        d.step("tap not_setting");
        assertEquals(0, SharePrefUtil.getInstance().getGllPlayTimingType(d.app));
        // Null shows the earlier alarm was cancelled, not only that the stored type was reset.
        assertNull(shadowOf((AlarmManager) d.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }
}
