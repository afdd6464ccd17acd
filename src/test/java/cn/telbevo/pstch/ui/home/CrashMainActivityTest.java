/*
 * A crash carrying a known message, raised from home, must open the crash screen. There its error
 * text shows the message, the message reaches the server's appErrors list, and restart returns to
 * the launch screen.
 */
package cn.telbevo.pstch.ui.home;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class CrashMainActivityTest extends AppTest {

    @Test
    public void aCrashShowsTheErrorReportsItAndRestarts() {
        atHome();
        d.step("crash the tab host broke");
        assertTrue(d.top() instanceof CrashMainActivity);
        d.step("tap show_error");
        assertTrue(d.texts().stream().anyMatch(t -> t.contains("the tab host broke")));
        assertTrue(d.waitUntil(() -> server.list("appErrors").toString().contains("the tab host broke"), 10000));
        d.step("tap restart_app");
        assertTrue(d.top() instanceof LaunchActivity);
    }
}
