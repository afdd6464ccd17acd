/*
 * Opens the 与我相关 list from the class circle and taps the comment 孩子们表现真棒, which reaches post 9003.
 * It then long-presses that item and confirms deletion. The item disappears from the list, and the
 * server's first reply on 9003 gains relatedDel.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClasszoneMeRelatedActivityTest extends AppTest {

    @Test
    public void listsOthersLikesAndCommentsOnMyPostsOpensAndDeletesThem() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tapText 与我相关");
        waitFor(ClasszoneMeRelatedActivity.class);
        d.waitUntil(() -> d.texts().contains("孩子们表现真棒"), 5000);
        d.step("tapText 孩子们表现真棒");
        assertEquals("9003", waitFor(ClasszoneMsgDetailActivity.class).getIntent().getStringExtra("msgId"));
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 5000);
        d.step("back");
        waitFor(ClasszoneMeRelatedActivity.class);
        d.step("pressText 孩子们表现真棒");
        d.step("tapText 确定");
        d.waitUntil(() -> !d.texts().contains("孩子们表现真棒"), 5000);
        // The result of the wait above is not checked, so this assertion does the checking.
        assertFalse(d.texts().contains("孩子们表现真棒"));
        // The reply stays in the post at index 0 and is only flagged.
        assertTrue(server.find("classzoneMsgs", "msgId", "9003").getAsJsonArray("replies").get(0).getAsJsonObject().has("relatedDel"));
    }
}
