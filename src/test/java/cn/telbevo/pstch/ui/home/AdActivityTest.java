/*
 * Checks the launch ad screen, which is reached when a logged-in user has launch-ad JSON cached in
 * shared preferences. Its countdown ends on home, skip and back each go home, and the image opens
 * the ad's web page under the ad's title.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.os.Looper;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdActivityTest extends AppTest {

    private void toAd() {
        loggedIn();
        // The cached ad is the server's splash list. Without it, launch goes straight to home, as
        // LaunchActivityTest shows.
        SharePrefUtil.getInstance().put("appLaunchAdJson", server.list("splash").toString());
        d.launch(null);
        later(2000);
        assertTrue(d.top() instanceof AdActivity);
    }

    @Test
    public void theCountdownRunsOutToHome() {
        toAd();
        later(1000);
        // One second in, the skip label reads 2, and two more seconds bring home to the top.
        assertTrue(d.texts().contains("2 跳过"));
        later(2000);
        assertTrue(d.top() instanceof HomeActivity);
    }

    @Test
    public void skipGoesHome() {
        toAd();
        d.step("tap text");
        assertTrue(d.top() instanceof HomeActivity);
    }

    @Test
    public void backGoesHomeOnce() {
        toAd();
        d.step("back");
        assertTrue(d.top() instanceof HomeActivity);
        // Idling the main looper for 3 seconds lets a pending countdown fire. No further activity
        // start may be recorded, so leaving by back must not launch home a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent again = shadowOf(d.app).getNextStartedActivity();
        assertNull(String.valueOf(again), again);
    }

    @Test
    public void theImageOpensTheAdsPage() {
        toAd();
        d.step("tap imageview");
        assertTrue(d.top() instanceof NormalWebActivity);
        assertEquals("开学季", d.top().getIntent().getStringExtra("title"));
    }
}
