package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClasszoneMsgDetailActivityTest extends AppTest {

    @Test
    public void showsAPostWithItsCommentsAndLikesAndTakesNewOnes() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tapText 春游的照片和视频");
        waitFor(ClasszoneMsgDetailActivity.class);
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("评论(1)", "点赞(1)", "孩子们表现真棒")));
        d.step("tap comments_tv");
        d.step("type content_ed 下次还去");
        d.step("tap send_btn");
        d.waitUntil(() -> d.texts().contains("评论(2)"), 5000);
        d.step("tap zan_btn");
        d.waitUntil(() -> d.texts().contains("点赞(2)"), 5000);
        JsonObject post = server.find("classzoneMsgs", "msgId", "9003");
        assertEquals("下次还去", post.getAsJsonArray("replies").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals("1001", post.getAsJsonArray("zans").get(1).getAsJsonObject().get("creatorId").getAsString());
        d.step("tap item_classzone_image_iv");
        assertTrue(waitFor(MediaBrowseActivity.class) instanceof MediaBrowseActivity);
    }
}
