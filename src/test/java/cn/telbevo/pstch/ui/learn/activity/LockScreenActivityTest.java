package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LockScreenActivityTest extends AppTest {

    @Test
    public void showsWhileAStoryPlaysAndDrivesThePlayer() {
        loggedIn();
        SharePrefUtil.getInstance().saveStorePlaySwitch(true);
        d.launch(new Intent(d.app, StorySeriesInfoActivity.class).putExtra("id", "ser1"));
        assertTrue(d.waitUntil(() -> d.texts().contains("守株待兔"), 5000));
        d.step("tapText 守株待兔");
        waitFor(GllPlayActivity.class);
        assertTrue(d.waitUntil(() -> !GllPlayService.isPause, 5000));
        d.step("screenOff");
        waitFor(LockScreenActivity.class);
        assertTrue(d.texts().contains("守株待兔"));
        d.step("tap play_next");
        assertTrue(d.waitUntil(() -> d.texts().contains("画蛇添足"), 3000));
        d.step("tap play_btn");
        assertTrue(GllPlayService.isPause);
        d.step("tap close_btn");
        // Paused, the screen going off shows no lock screen.
        d.step("screenOff");
        assertFalse(d.top() instanceof LockScreenActivity);
    }
}
