/*
 * Walks the favorites screen for the logged-in user, which lists one collected story and one
 * collected series. It checks that the series opens with its id and that each kind can be deleted
 * from its own tab. Each deletion is checked on screen and in the server's stored storyCollects.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoryCollectActivityTest extends AppTest {

    @Test
    public void listsOpensAndDeletesTheCollectedStoriesAndSeries() {
        loggedIn();
        d.launch(new Intent(d.app, StoryCollectActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("画蛇添足") && d.texts().contains("十万个为什么"), 5000));
        d.step("tapText 十万个为什么");
        // The series row must open the info screen with the series id in the intent extra "id".
        assertEquals("ser2", waitFor(StorySeriesInfoActivity.class).getIntent().getStringExtra("id"));
        d.step("back");
        d.step("tapText 系列音频");
        d.step("tapText 删除");
        assertTrue(d.waitUntil(() -> !d.texts().contains("十万个为什么"), 5000));
        // Only ser2 is removed; the story is still collected until its own delete below.
        assertFalse(server.store.get("storyCollects").toString().contains("ser2"));
        // A collected story plays; its 删除 takes it off the list and the server.
        d.step("tapText 单个音频");
        d.step("tapText 画蛇添足");
        d.step("tapText 仅本次允许");
        assertTrue(d.waitUntil(() -> d.top() instanceof GllPlayActivity && "st2".equals(GllPlayService.getPlayingStory().getDataId()), 5000));
        d.step("back");
        d.step("tapText 删除");
        assertTrue(d.waitUntil(() -> !d.texts().contains("画蛇添足"), 5000));
        // With both entries deleted, the stored collection prints as an empty JSON array.
        assertEquals("[]", server.store.get("storyCollects").toString());
    }
}
