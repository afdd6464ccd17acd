/*
 * Publishes class-circle posts through the release screen and the local offline queue. The first
 * test sends a photo post to two classes and checks both server records, qId 301 and 302. The
 * second test makes class 301 refuse user 1001 through sendOff, so both queued posts fail. It then
 * deletes one of them and resends the other once the ban is lifted. send() confirms the
 * mobile-network prompt and returns to the feed. The offline databases are read directly to check
 * the queue.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.file.db.FileOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgOfflineDbUtil;
import cn.telbevo.pstch.ui.home.HomeActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClasszoneReleaseActivityTest extends AppTest {

    @Test
    public void publishesAPhotoPostToTwoClassesThroughTheOfflineQueue() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tap title_right_icon");
        d.step("tapText 拍照");
        waitFor(ClasszoneReleaseActivity.class);
        d.step("type content_ed 运动会开始啦");
        d.step("tap send_to_layout");
        waitFor(ClasszoneUnitChooseActivity.class);
        d.step("tapText 三年级二班");
        d.step("tap title_right_text");
        // 多个班级(2) shows that two classes are chosen, the first class and 三年级二班.
        assertTrue(d.texts().contains("多个班级(2)"));
        send();
        // Fifteen posts become seventeen, one per class. The 正在发布中... label must also be gone.
        d.waitUntil(() -> server.list("classzoneMsgs").size() == 17 && !d.texts().contains("正在发布中..."), 10000);
        // New posts go to the front, with class 301 first and then 302.
        JsonObject one = server.list("classzoneMsgs").get(0).getAsJsonObject();
        JsonObject two = server.list("classzoneMsgs").get(1).getAsJsonObject();
        assertEquals("运动会开始啦", one.get("content").getAsString());
        assertEquals("news", one.get("msgType").getAsString());
        assertEquals(1, one.getAsJsonArray("files").size());
        assertEquals("301", one.get("qId").getAsString());
        assertEquals("302", two.get("qId").getAsString());
        // The sent post leaves the offline queue before the feed's reload brings it back.
        assertTrue(d.waitUntil(() -> d.texts().contains("运动会开始啦"), 10000));
    }

    @Test
    public void aRefusedPostIsDeletedOrResentFromTheFeed() {
        JsonObject unit = server.find("units", "qId", "301");
        // The ban is added before login, so every post to 301 is refused.
        unit.add("sendOff", JsonParser.parseString("[\"1001\"]"));
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tap title_right_icon");
        d.step("tapText 从相册选择");
        d.step("pick stubs/server/standin/server/placeholder.png");
        waitFor(ClasszoneReleaseActivity.class);
        d.step("type content_ed 相册里的一张照片");
        send();
        d.step("tap title_right_icon");
        d.step("tapText 文字");
        waitFor(ClasszoneReleaseActivity.class);
        d.step("tap image");
        d.step("pick stubs/host/steps/avatar.png");
        d.step("type content_ed 第二条动态");
        send();
        // The wait needs both queued messages in state 3 together with the 发布失败 label.
        assertTrue(d.waitUntil(() -> d.texts().contains("发布失败") && ClasszoneMsgOfflineDbUtil.getInstance().queryAllMsg().stream()
                .filter(m -> m.getSendState() == 3).count() == 2, 10000));
        // The newest queued message comes first, so index 0 is 第二条动态. Its delete button is the
        // first one tapped below.
        String second = ClasszoneMsgOfflineDbUtil.getInstance().queryAllMsg().get(0).getTempId();
        d.step("tap item_error_del");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> !d.texts().contains("第二条动态"), 5000));
        assertNull(ClasszoneMsgOfflineDbUtil.getInstance().queryMsgByTempId(second));
        // Deleting the message also drops its queued files.
        assertTrue(FileOfflineDbUtil.getInstance().queryAllFileByMsgId(second).isEmpty());
        // Lifting the ban before the resend lets the server accept the post, which brings the
        // count to 16 and empties the queue.
        unit.remove("sendOff");
        d.step("tap item_error_send");
        assertTrue(d.waitUntil(() -> server.list("classzoneMsgs").size() == 16 && !d.texts().contains("发布失败"), 10000));
        JsonObject post = server.list("classzoneMsgs").get(0).getAsJsonObject();
        assertEquals("相册里的一张照片", post.get("content").getAsString());
        assertEquals(1, post.getAsJsonArray("files").size());
        assertTrue(ClasszoneMsgOfflineDbUtil.getInstance().queryAllMsg().isEmpty());
        assertTrue(d.waitUntil(() -> d.texts().contains("相册里的一张照片"), 5000));
    }

    /** Sends the post over the mobile network (confirmed) and is back at the feed. */
    private void send() {
        d.step("tap title_right_text");
        d.step("tapText 确定");
        waitFor(HomeActivity.class);
    }
}
