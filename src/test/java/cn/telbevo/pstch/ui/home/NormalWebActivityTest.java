/*
 * Opens the help center from the settings screen into the web screen and checks its title and
 * loaded URL. It then builds a two-entry WebView history by hand. The first back must step back
 * inside the page, and the second must close the screen to settings.
 */
package cn.telbevo.pstch.ui.home;

import android.webkit.WebView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.me.activity.SettingHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NormalWebActivityTest extends AppTest {

    @Test
    public void showsTitleAndPageAndBackWalksItsHistoryThenCloses() {
        atHome();
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        d.step("tap help_center");
        assertTrue(d.top() instanceof NormalWebActivity);
        assertTrue(d.texts().contains("帮助"));
        WebView web = ((NormalWebActivity) d.top()).webview;
        assertEquals("https://app.example/help/list.do", shadowOf(web).getLastLoadedUrl());
        // The page loads; a link in it is handed to the screen's client, and that page loads too.
        shadowOf(web).pushEntryToHistory("https://app.example/help/list.do");
        // Calling the screen's client directly plays the part of a tapped link. The client must
        // load the link in the same view, not open another screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/help/detail.do?helpId=33");
        assertEquals("https://app.example/help/detail.do?helpId=33", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://app.example/help/detail.do?helpId=33");
        d.step("back");
        assertTrue(d.top() instanceof NormalWebActivity);
        d.step("back");
        assertTrue(d.top() instanceof SettingHomeActivity);
    }
}
