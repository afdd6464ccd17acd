/*
 * Covers the privacy prompt at first launch. Confirming stores the consent and the launch goes on
 * to the guide screen. Refusing asks again, and confirming the exit ends the app with status 1 and
 * no consent stored.
 */
package cn.telbevo.pstch.ui.login;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.NewGuideActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PrivacyAgreementActivityTest extends AppTest {

    @Test
    public void acceptingIsStoredAndTheLaunchGoesOn() {
        d.launch(null);
        d.step("tap confim_btn");
        assertTrue(SharePrefUtil.getInstance().getUserPrivacy());
        later(2000);
        assertTrue(d.top() instanceof NewGuideActivity);
    }

    @Test
    public void refusingAsksThenEndsTheApp() {
        d.launch(null);
        d.step("tap cancel_btn");
        assertTrue(d.texts().contains("确定要退出App吗?"));
        // No exit is recorded while the confirmation is still open.
        assertNull(d.exited);
        d.step("tapText 确定退出");
        assertEquals(1, d.exited.status);
        // Consent stays unset after refusing.
        assertFalse(SharePrefUtil.getInstance().getUserPrivacy());
    }
}
