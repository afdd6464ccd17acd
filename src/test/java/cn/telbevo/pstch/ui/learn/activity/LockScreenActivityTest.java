/*
 * Checks that turning the screen off while a story plays brings up the lock screen, and that its
 * next and play buttons control the service. It also checks that once paused and closed, turning
 * the screen off shows no lock screen.
 */
package cn.telbevo.pstch.ui.learn.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LockScreenActivityTest extends AppTest {

    @Test
    public void showsWhileAStoryPlaysAndDrivesThePlayer() {
        loggedIn();
        GllPlayActivityTest.playSeries(d);
        d.step("screenOff");
        waitFor(LockScreenActivity.class);
        assertTrue(d.texts().contains("守株待兔"));
        d.step("tap play_next");
        assertTrue(d.waitUntil(() -> d.texts().contains("画蛇添足"), 3000));
        d.step("tap play_btn");
        // Read right after the tap, with no wait.
        assertTrue(GllPlayService.isPause);
        d.step("tap close_btn");
        // Paused, the screen going off shows no lock screen.
        d.step("screenOff");
        assertFalse(d.top() instanceof LockScreenActivity);
    }
}
