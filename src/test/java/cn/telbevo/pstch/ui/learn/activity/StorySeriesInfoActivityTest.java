/*
 * Opens series ser1 and checks three things: it shows a story, a comment and the story count; the
 * introduction page loads for this series with the user's token; and collecting marks it 已收藏 and
 * stores it on the server with data type 2.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;
import android.webkit.WebView;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StorySeriesInfoActivityTest extends AppTest {

    @Test
    public void showsTheStoriesIntroductionAndCommentsAndCollects() {
        loggedIn();
        d.launch(new Intent(d.app, StorySeriesInfoActivity.class).putExtra("id", "ser1"));
        assertTrue(d.waitUntil(() -> d.texts().contains("画蛇添足") && d.texts().contains("孩子每天都要听。")
                && d.texts().contains("3个音频"), 5000));
        String page = shadowOf((WebView) d.find("webview")).getLastLoadedUrl();
        // On failure the message shows the URL actually loaded.
        assertTrue(page, page.contains("seriescontent.do?seriesId=ser1") && page.contains("token=t1001"));
        d.step("tapText 收藏");
        assertTrue(d.waitUntil(() -> d.texts().contains("已收藏"), 5000));
        assertTrue(server.store.toString().contains("\"dataType\":2,\"dataId\":\"ser1\""));
    }
}
