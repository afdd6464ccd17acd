package cn.telbevo.pstch;

import android.app.Activity;
import android.os.Looper;

import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.im.ims.IMSClientBootstrap;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.belletor.im.IMSClientFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import standin.host.Driver;
import standin.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The whole app under Robolectric, from its launcher, against the backend stand-in with its default
 * data, driven as the start drives it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    protected Driver d;

    @Before
    public void boot() throws IOException {
        server = ApiServer.start(0, null);
        System.setProperty("pstch.server", server.url());
        d = new Driver(null, System.out);
    }

    /** The process ends: its IM connection goes with it. */
    @After
    public void stop() {
        IMSClientFactory.getIMSClient().close();
        IMSClientBootstrap.getInstance().setActive(false);
        server.close();
    }

    /** Privacy accepted and this version's guide seen. */
    protected void setUp() {
        SharePrefUtil.getInstance().saveUserPrivacy(true);
        SharePrefUtil.getInstance().put("appFirstLaunch", AppUtils.getAppVersionName());
    }

    /** Set up and logged in as user 1001 with a token the server knows. */
    protected void loggedIn() {
        setUp();
        server.find("users", "userId", "1001").addProperty("token", "t1001");
        SharePrefUtil.getInstance().saveLoginInfo("13800000001", "1001", "t1001");
    }

    /** Logged in and started from the launcher: the home screen is on top. */
    protected void atHome() {
        loggedIn();
        d.launch(null);
        later(2000);
        waitFor(HomeActivity.class);
    }

    /** Lets the app's clock run on by ms, without waiting for it. */
    protected void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        d.settle();
    }

    /** Waits (up to 10 s) for a screen of the class to be on top. */
    protected Activity waitFor(Class<? extends Activity> screen) {
        d.waitUntil(() -> screen.isInstance(d.top()), 10000);
        return d.top();
    }
}
