/*
 * Runs the change-password screen through its input checks, the SMS code request and a successful
 * change. It then logs out and logs back in with the new password.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.widget.TextView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SetPasswordActivityTest extends AppTest {

    /**
     * Fills both password fields and taps the submit button, whose id on this screen is login_btn.
     */
    private void submit(String password, String again) {
        d.step("type new_password " + password);
        d.step("type define_new_password " + again);
        d.step("tap login_btn");
    }

    @Test
    public void checksGetsTheCodeAndTheNewPasswordLogsIn() {
        atHome();
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        d.step("tap set_password");
        // A five-character password gets the toast asking for 6 to 20 characters.
        submit("12345", "12345");
        assertEquals("请输入6-20位新密码", ShadowToast.getTextOfLatestToast());
        submit("1234567", "7654321");
        assertEquals("请输入新密码, 并且两次密码需一致", ShadowToast.getTextOfLatestToast());
        // The code button checks the same mismatch first, so no code is requested yet.
        d.step("tap code_btn");
        assertEquals("请输入新密码, 并且两次密码需一致", ShadowToast.getTextOfLatestToast());
        // Retyping only the confirmation makes both fields 1234567. The countdown ending in s后重发
        // then shows that the code was requested.
        d.step("type define_new_password 1234567");
        d.step("tap code_btn");
        assertTrue(d.waitUntil(() -> ((TextView) d.find("code_btn")).getText().toString().endsWith("s后重发"), 10000));
        d.step("type code_ed $SMS");
        d.step("tap login_btn");
        waitFor(SettingHomeActivity.class);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());

        // After the change, logging in again by password with 1234567 must reach HomeActivity.
        d.step("tap login_out");
        d.step("tapText 退出");
        waitFor(LoginActivity.class);
        d.step("tap switch_pwd");
        d.step("type password_ed 1234567");
        d.step("tap login_btn");
        waitFor(HomeActivity.class);
    }
}
