/*
 * Checks that the topic home lists the topics and that tapping one opens its detail screen, which
 * shows the description and the stories of that topic.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StoryTopicHomeActivityTest extends AppTest {

    @Test
    public void listsTheTopicsAndOpensOneWithItsStories() {
        loggedIn();
        d.launch(new Intent(d.app, StoryTopicHomeActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("睡前故事") && d.texts().contains("科学启蒙"), 5000));
        d.step("tapText 睡前故事");
        waitFor(StoryTopicDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("陪孩子安静入睡的故事。") && d.texts().contains("小蝌蚪找妈妈")
                && d.texts().contains("守株待兔"), 5000));
    }
}
