/*
 * Tests the login screen from a fresh launch with the account 13800000001. Password login stores
 * the user id and the token the server holds for user 1001. A wrong password leaves a toast with
 * the server's message and stays on login. A five-digit password sends no login request. SMS login
 * starts the countdown and then logs in with the issued code.
 */
package cn.telbevo.pstch.ui.login;

import android.widget.TextView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    private void toLogin() {
        setUp();
        d.launch(null);
        later(2000);
        d.step("type account_ed 13800000001");
    }

    @Test
    public void byPasswordStoresTheSessionAndOpensHome() {
        toLogin();
        d.step("tap switch_pwd");
        d.step("type password_ed 123456");
        d.step("tap login_btn");
        waitFor(HomeActivity.class);
        assertEquals("1001", SharePrefUtil.getInstance().getUserId());
        // The token stored must be the one the server keeps for this user.
        assertEquals(server.find("users", "userId", "1001").get("token").getAsString(), SharePrefUtil.getInstance().getUserToken());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        toLogin();
        d.step("tap switch_pwd");
        d.step("type password_ed 000000");
        d.step("tap login_btn");
        assertTrue(d.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The toast alone is not enough: login must still be on top.
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void loginIsOffUntilThePasswordIsComplete() {
        toLogin();
        d.step("tap switch_pwd");
        d.step("type password_ed 12345");
        d.step("tap login_btn");
        // Only the missing request is checked: with five digits typed, the tap must not reach
        // /login/applogin.do.
        assertFalse(server.requests.contains("/login/applogin.do"));
    }

    @Test
    public void bySmsCodeCountsDownThenLogsInWithTheIssuedCode() {
        toLogin();
        d.step("tap code_btn");
        // Waits until the server has recorded a sent code, so there is one to type below.
        assertTrue(d.waitUntil(() -> !server.lastSms().isEmpty(), 10000));
        // The countdown starts once the app has the server's answer.
        assertTrue(d.waitUntil(() -> ((TextView) d.find("code_btn")).getText().toString().endsWith("s后重发"), 10000));
        d.step("type code_ed $SMS");
        d.step("tap login_btn");
        waitFor(HomeActivity.class);
        assertEquals("1001", SharePrefUtil.getInstance().getUserId());
    }
}
