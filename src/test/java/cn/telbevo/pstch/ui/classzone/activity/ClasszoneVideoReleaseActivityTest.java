/*
 * Publishes a video through the 视频 option by picking a file, adding a caption and sending. It then
 * checks that the server's newest post is of type video with one file.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClasszoneVideoReleaseActivityTest extends AppTest {

    @Test
    public void publishesARecordedVideo() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tap title_right_icon");
        d.step("tapText 视频");
        d.step("pick stubs/server/standin/server/placeholder.png");
        waitFor(ClasszoneVideoReleaseActivity.class);
        d.step("type content_ed 运动会视频");
        // Unlike send() in the photo tests, no 确定 is tapped before the screen returns home.
        d.step("tap title_right_text");
        waitFor(HomeActivity.class);
        // Fifteen posts become sixteen, and the new one is first.
        assertTrue(d.waitUntil(() -> server.list("classzoneMsgs").size() == 16, 10000));
        JsonObject post = server.list("classzoneMsgs").get(0).getAsJsonObject();
        assertEquals("运动会视频", post.get("content").getAsString());
        assertEquals(1, post.getAsJsonArray("files").size());
        assertEquals("video", post.get("msgType").getAsString());
    }
}
