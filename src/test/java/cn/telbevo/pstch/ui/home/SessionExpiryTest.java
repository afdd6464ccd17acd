package cn.telbevo.pstch.ui.home;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** A session the server no longer knows: its reply "login" ends it on the app's side. */
public class SessionExpiryTest extends AppTest {

    @Test
    public void aLoginReplyLogsOut() {
        loggedIn();
        server.find("users", "userId", "1001").addProperty("token", "expired");
        d.launch(null);
        later(2000);
        waitFor(LoginActivity.class);
        assertEquals("登录信息已失效, 请重新登录.", ShadowToast.getTextOfLatestToast());
    }
}
