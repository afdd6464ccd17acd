/*
 * Covers where launch leads. Without privacy consent the agreement screen comes first, and with
 * consent alone the guide shows. Otherwise the screen depends on session and cached ad: login,
 * home or the ad screen. A VIEW intent's URI is handed on to home.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.net.Uri;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.ui.login.PrivacyAgreementActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchActivityTest extends AppTest {

    @Test
    public void asksForPrivacyConsentFirst() {
        assertTrue(d.launch(null) instanceof PrivacyAgreementActivity);
    }

    @Test
    public void showsTheGuideOnTheFirstLaunchOfAVersion() {
        SharePrefUtil.getInstance().saveUserPrivacy(true);
        d.launch(null);
        later(2000);
        assertTrue(d.top() instanceof NewGuideActivity);
    }

    @Test
    public void routesBySessionAndCachedAds() {
        // With setUp() run again before this launch, a user without a session goes to login
        // instead of the guide.
        setUp();
        d.launch(null);
        later(2000);
        assertTrue(d.top() instanceof LoginActivity);

        loggedIn();
        d.launch(null);
        later(2000);
        assertTrue(d.top() instanceof HomeActivity);

        // With a session and a cached splash list, the same launch stops at the ad screen instead
        // of home.
        SharePrefUtil.getInstance().put("appLaunchAdJson", server.list("splash").toString());
        d.launch(null);
        later(2000);
        assertTrue(d.top() instanceof AdActivity);
    }

    @Test
    public void opensADeepLinkOnHome() {
        loggedIn();
        Uri link = Uri.parse("https://app.example/open");
        d.launch(new Intent(Intent.ACTION_VIEW, link));
        later(2000);
        assertTrue(d.top() instanceof HomeActivity);
        // The link arrives on home as the htmlUri parcelable extra, equal to the parsed URI.
        assertEquals(link, d.top().getIntent().getParcelableExtra("htmlUri"));
    }
}
