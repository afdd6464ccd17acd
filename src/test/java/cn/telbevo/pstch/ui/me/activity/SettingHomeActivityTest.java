package cn.telbevo.pstch.ui.me.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.belletor.im.IMSClientFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingHomeActivityTest extends AppTest {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        loggedIn();
        d.launch(null);
        later(2000);
        waitFor(HomeActivity.class);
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
}
