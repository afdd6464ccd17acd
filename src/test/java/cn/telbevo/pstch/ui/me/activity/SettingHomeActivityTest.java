/*
 * Checks the settings menu. Logout must end the session on the server, in the stored token and in
 * the IM client. Each row must open its screen with back returning, and the version check must
 * answer according to the server's versionCode.
 */
package cn.telbevo.pstch.ui.me.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.home.VersionUpdateActivity;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.belletor.im.IMSClientFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingHomeActivityTest extends AppTest {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        atHome();
        // Waits for user 1001's IM handshake first, so the isClosed check at the end covers a
        // connection that was open.
        assertTrue(d.waitUntil(() -> server.im.handshakes.contains(1001L), 10000));
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        assertTrue(d.top() instanceof SettingHomeActivity);
        d.step("tap login_out");
        d.step("tapText 退出");
        waitFor(LoginActivity.class);
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/logout.do"), 10000));
        assertEquals("", SharePrefUtil.getInstance().getUserToken());
        assertTrue(IMSClientFactory.getIMSClient().isClosed());
    }

    @Test
    public void theRowsOpenTheirScreensAndTheVersionCheckAnswers() {
        atHome();
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        // Each pair is a view id to tap and the activity class it must put on top.
        Object[][] rows = {{"set_new_message_reminder", NewMessgeReminderActivity.class}, {"set_currency", SetCurrencyActivity.class},
                {"set_password", SetPasswordActivity.class}, {"help_center", NormalWebActivity.class}};
        for (Object[] r : rows) {
            d.step("tap " + r[0]);
            assertEquals(r[1], d.top().getClass());
            d.step("back");
            assertTrue(d.top() instanceof SettingHomeActivity);
        }
        d.step("tap check_new_version");
        assertTrue(d.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有需要更新的版本"), 10000));
        // Raising the stored versionCode to 2 makes the second check find an update and open
        // VersionUpdateActivity instead of showing the toast.
        server.store.getAsJsonObject("version").addProperty("versionCode", 2);
        d.step("tap check_new_version");
        waitFor(VersionUpdateActivity.class);
    }
}
