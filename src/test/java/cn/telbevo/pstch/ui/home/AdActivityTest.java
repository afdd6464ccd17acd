package cn.telbevo.pstch.ui.home;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdActivityTest extends AppTest {

    private void toAd() {
        loggedIn();
        SharePrefUtil.getInstance().put("appLaunchAdJson", server.list("splash").toString());
        d.launch(null);
        later(2000);
        assertTrue(d.top() instanceof AdActivity);
    }

    @Test
    public void theCountdownRunsOutToHome() {
        toAd();
        later(1000);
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
    public void theImageOpensTheAdsPage() {
        toAd();
        d.step("tap imageview");
        assertTrue(d.top() instanceof NormalWebActivity);
        assertEquals("开学季", d.top().getIntent().getStringExtra("title"));
    }
}
