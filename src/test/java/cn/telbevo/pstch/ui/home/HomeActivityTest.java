/*
 * Covers what home starts and how its navigation bar maps tabs to fragments. After login, home
 * must request the version check and store a push clientId on user 1001. It must also complete an
 * IM handshake for 1001 and cache launch-ad JSON. Each tab title then selects its fragment in the
 * bar's ViewPager.
 */
package cn.telbevo.pstch.ui.home;

import android.support.v4.view.ViewPager;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.classzone.fragments.ClasszoneFragment;
import cn.telbevo.pstch.ui.home.fragments.HomeFragment;
import cn.telbevo.pstch.ui.learn.fragments.LearnFragment;
import cn.telbevo.pstch.ui.me.fragments.MeFragment;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends AppTest {

    @Test
    public void startsPushImAdsAndTheVersionCheck() {
        atHome();
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/newversion.do")
                && server.find("users", "userId", "1001").has("clientId")
                && server.im.handshakes.contains(1001L), 10000));
        // This cached JSON is what a later launch uses to show AdActivity.
        assertFalse(SharePrefUtil.getInstance().get("appLaunchAdJson", "").isEmpty());
    }

    @Test
    public void theFourTabsOpenTheirFragments() {
        loggedIn();
        d.launch(null);
        later(2000);
        ViewPager pager = ((EasyNavigationBar) waitFor(HomeActivity.class).findViewById(cn.telbevo.pstch.R.id.navigation_bar)).getmViewPager();
        Class<?>[] tabs = {HomeFragment.class, ClasszoneFragment.class, LearnFragment.class, MeFragment.class};
        String[] titles = {"首页", "班级圈", "学习", "我的"};
        // Going from last to first means each tap moves to a different page. instantiateItem on
        // the current item returns the adapter's fragment for that page, and its class is compared
        // with the expected one.
        for (int i = tabs.length - 1; i >= 0; i--) {
            d.step("tapText " + titles[i]);
            assertEquals(tabs[i], pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()).getClass());
        }
    }
}
