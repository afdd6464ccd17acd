/*
 * Opens 我的班级圈 and likes and comments on the user's own post. It deletes post 9003 through its
 * checkbox and then the rest with 全选. Post 9002, made by creator 1002, stays on the server.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyClasszoneActivityTest extends AppTest {

    @Test
    public void listsLikesCommentsAndDeletesMyPosts() {
        atHome();
        d.step("tapText 我的");
        d.step("tapText 我的班级圈");
        waitFor(MyClasszoneActivity.class);
        d.waitUntil(() -> d.texts().contains("今天的数学课大家表现很好！"), 5000);
        assertTrue(d.texts().contains("春游的照片和视频"));
        d.step("tap zan_btn");
        // The like adds 王芳 after the existing 李强.
        d.waitUntil(() -> d.texts().contains("李强,王芳"), 5000);
        d.step("tap comment_btn");
        d.step("type content_ed 我的评论");
        d.step("tap send_btn");
        // The comment shows with the user's name 王芳 ahead of it.
        d.waitUntil(() -> d.texts().contains("王芳: 我的评论"), 5000);
        d.step("tap title_right_text");
        // The first post's own box, then all.
        d.step("tap checkbox");
        d.step("tapText 删除");
        d.step("tapText 确定");
        d.waitUntil(() -> !d.texts().contains("春游的照片和视频"), 5000);
        // Only the checked first post, 9003, is deleted, and 9001 is still listed.
        assertNull(server.find("classzoneMsgs", "msgId", "9003"));
        assertTrue(d.texts().contains("今天的数学课大家表现很好！"));
        d.step("tap title_right_text");
        d.step("tapText 全选");
        d.step("tapText 删除");
        d.step("tapText 确定");
        d.waitUntil(() -> !d.texts().contains("今天的数学课大家表现很好！"), 5000);
        assertNull(server.find("classzoneMsgs", "msgId", "9001"));
        assertNull(server.find("classzoneMsgs", "msgId", "9003"));
        // 全选 removed 9001 but not 9002, which belongs to creator 1002.
        assertEquals("1002", server.find("classzoneMsgs", "msgId", "9002").get("creatorId").getAsString());
    }
}
