package cn.telbevo.pstch.ui.learn.fragments;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySearchActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LearnFragmentTest extends AppTest {

    @Test
    public void showsTheHomeSectionsAndRoutesTheButtonsAndEntries() {
        loggedIn();
        d.launch(null);
        later(2000);
        waitFor(HomeActivity.class);
        d.step("tapText 学习");
        later(2500);
        assertTrue(d.waitUntil(() -> d.texts().contains("天为什么是蓝的") && d.texts().contains("成语故事"), 10000));
        assertTrue(server.requests.contains("/app/gsw/storymylike.do"));
        assertTrue(SharePrefUtil.getInstance().getLearnStoryHome().contains("每日推荐"));
        d.step("tapText 十万个为什么");
        assertEquals("ser2", waitFor(StorySeriesInfoActivity.class).getIntent().getStringExtra("id"));
        d.step("back");
        d.step("tap resource_home_search");
        waitFor(StorySearchActivity.class);
    }
}
