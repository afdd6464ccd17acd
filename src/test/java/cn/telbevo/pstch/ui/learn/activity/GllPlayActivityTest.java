/*
 * Drives the story player end to end through the driver `d`. It opens series ser1, answers the
 * off-Wi-Fi prompt, and then moves between stories using both the on-screen buttons and broadcasts
 * from the notification's buttons. It also seeks, switches the loop mode, picks a story from the
 * play list, pauses, resumes and clears the notification. Progress is read from GllPlayService's
 * static fields and from the visible texts, and each wait polls up to its timeout in milliseconds.
 * At the end, every story played must be in the local history table. playSeries is shared with
 * other tests as the short way to a playing story.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.dialog.LearnStoryNetworkPlayDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.host.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GllPlayActivityTest extends AppTest {

    @Test
    public void asksOffWifiThenPlaysSkipsPausesAndKeepsTheHistory() {
        loggedIn();
        d.launch(new Intent(d.app, StorySeriesInfoActivity.class).putExtra("id", "ser1"));
        assertTrue(d.waitUntil(() -> d.texts().contains("守株待兔"), 5000));
        d.step("tapText 守株待兔");
        waitFor(LearnStoryNetworkPlayDialog.class);
        d.step("tapText 仅本次允许");
        waitFor(GllPlayActivity.class);
        // Waits for playback itself, not just the screen: the service is not paused, the button
        // reads 暂停 and the text 0:03 is shown.
        assertTrue(d.waitUntil(() -> !GllPlayService.isPause && d.texts().contains("暂停") && d.texts().contains("0:03"), 5000));
        assertEquals("st1", GllPlayService.getPlayingStory().getDataId());
        d.step("tap play_next");
        assertTrue(d.waitUntil(() -> d.texts().contains("画蛇添足"), 5000));
        // Next from the notification moves from the second story to the third, and previous below
        // moves back, so both the notification path and the on-screen buttons reach the service.
        notificationButton(GllPlayService.BUTTON_NEXT_ID);
        assertTrue(d.waitUntil(() -> d.texts().contains("亡羊补牢"), 5000));
        notificationButton(GllPlayService.BUTTON_PREV_ID);
        assertTrue(d.waitUntil(() -> d.texts().contains("画蛇添足"), 5000));
        d.step("tap play_last");
        assertTrue(d.waitUntil(() -> d.texts().contains("守株待兔"), 5000));
        // A tap at the middle of the seek bar must move the position past one second; on failure
        // the message shows the actual value.
        d.step("tapAt seekBar 0.5 0.5");
        assertTrue(String.valueOf(GllPlayService.PLAY_CURRENT_TIME), GllPlayService.PLAY_CURRENT_TIME >= 1000);
        d.step("tap play_list_btn");
        // With the list panel open, one tap of the mode button must land on single-story looping.
        d.step("tap play_type_btn");
        assertEquals(GllPlayService.PLAY_LOOPING_ONE, GllPlayService.PLAY_LOOPING_STATUS);
        d.step("tap play_list_btn");
        d.step("tapText 画蛇添足");
        assertTrue(d.waitUntil(() -> "st2".equals(GllPlayService.getPlayingStory().getDataId()) && d.texts().contains("画蛇添足"), 5000));
        // The notification's play button pauses here, and play_btn on screen resumes.
        notificationButton(GllPlayService.BUTTON_PALY_ID);
        assertTrue(d.waitUntil(() -> GllPlayService.isPause && d.texts().contains("播放"), 3000));
        d.step("tap play_btn");
        assertTrue(d.waitUntil(() -> !GllPlayService.isPause, 3000));
        // Clearing from the notification must both pause and remove every posted notification,
        // checked right after the broadcast settles.
        notificationButton(GllPlayService.BUTTON_CLEAN);
        assertTrue(GllPlayService.isPause && shadowOf((NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        List<String> heard = new ArrayList<>();
        // st1, st2 and st3 were each played above, so each id must appear in the history list.
        for (AllStory s : StoryDbUtil.getInstance().queryTiningStoryList()) {
            heard.add(s.getDataId());
        }
        assertTrue(heard.containsAll(java.util.Arrays.asList("st1", "st2", "st3")));
    }

    /** Plays the first story of the series ser1 (allowed off Wi-Fi, so nothing asks) and waits for the player. */
    public static void playSeries(Driver d) {
        // The service's flag outlives an earlier test of the same class: only this play may clear it.
        GllPlayService.isPause = true;
        // Set before the launch so the tap below starts the player directly.
        SharePrefUtil.getInstance().saveStorePlaySwitch(true);
        d.launch(new Intent(d.app, StorySeriesInfoActivity.class).putExtra("id", "ser1"));
        assertTrue(d.waitUntil(() -> d.texts().contains("守株待兔"), 5000));
        d.step("tapText 守株待兔");
        // The service must be running, not only the screen on top, which the forced isPause above
        // makes observable.
        assertTrue(d.waitUntil(() -> d.top() instanceof GllPlayActivity && !GllPlayService.isPause, 5000));
    }

    /**
     * A button of the player's notification, as its broadcast (Robolectric keeps the one Intent that the
     * service fills for all four buttons, where Android keeps a copy each, so the views' own clicks all clean).
     */
    private void notificationButton(int button) {
        // Each press is a new broadcast carrying its own button id, so no press depends on an
        // Intent the service reused; settle runs the queued work before the caller checks.
        d.app.sendBroadcast(new Intent(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON).putExtra(GllPlayService.INTENT_BUTTONID_TAG, button));
        d.settle();
    }
}
