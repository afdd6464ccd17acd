/*
 * Opens the share panel from three places: a topic detail, the series ser1 and the player. In each
 * it checks that the panel lists Wechat, WechatMoments and QQ, and that the panel closes once
 * Wechat is picked.
 */
package cn.telbevo.pstch.ui.learn.share;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.activity.GllPlayActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryTopicDetailActivity;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GllStoryShareTest extends AppTest {

    @Test
    public void aTopicASeriesAndAStoryAreSharedThroughThePanel() {
        loggedIn();
        // Only the id is set on the bean; the wait for the description below shows that the screen
        // loads the rest from it.
        StoryTopic topic = new StoryTopic();
        topic.setId("tp1");
        d.launch(new Intent(d.app, StoryTopicDetailActivity.class).putExtra("bean", topic));
        assertTrue(d.waitUntil(() -> d.texts().contains("陪孩子安静入睡的故事。"), 5000));
        shareThroughThePanel();
        d.launch(new Intent(d.app, StorySeriesInfoActivity.class).putExtra("id", "ser1"));
        assertTrue(d.waitUntil(() -> d.texts().contains("守株待兔"), 5000));
        shareThroughThePanel();
        d.step("tapText 守株待兔");
        d.step("tapText 仅本次允许");
        // Both the player on top and the story's title are awaited before sharing from it.
        assertTrue(d.waitUntil(() -> d.top() instanceof GllPlayActivity && d.texts().contains("守株待兔"), 5000));
        shareThroughThePanel();
    }

    private void shareThroughThePanel() {
        d.step("tapText 分享");
        assertTrue(d.waitUntil(() -> d.texts().containsAll(java.util.Arrays.asList("Wechat", "WechatMoments", "QQ")), 3000));
        d.step("tapText Wechat");
        // Checked at once: the panel must be gone as soon as a platform is tapped.
        assertFalse(d.texts().contains("Wechat"));
    }
}
