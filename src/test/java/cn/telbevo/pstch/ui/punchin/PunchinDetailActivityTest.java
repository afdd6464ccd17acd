/*
 * Replies to another teacher's comment in the all-check-ins list. It then opens the signed-in
 * teacher's own check-in, comments on it, likes it, opens its likes and deletes it. Each step
 * waits on the screen text. The last checks confirm that the like and the deletion reached the
 * server's clockMsgs.
 */
package cn.telbevo.pstch.ui.punchin;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PunchinDetailActivityTest extends AppTest {

    /** A reply to another teacher's comment; one's own check-in opened, commented, liked (its two tabs) and deleted. */
    @Test
    public void repliesAndOpensCommentsLikesAndDeletesACheckIn() {
        atHome();
        d.step("tap punchin_btn");
        d.waitUntil(() -> d.texts().contains("每日阅读打卡"), 10000);
        d.step("tapText 每日阅读打卡");
        d.waitUntil(() -> d.texts().contains("全部打卡"), 10000);
        d.step("tap punchin_all_layout");
        waitFor(PunchinAllActivity.class);
        d.waitUntil(() -> d.texts().contains("读完了一本绘本。"), 10000);
        d.step("scroll recycler_view");
        // Tapping a comment opens a reply to its author, and the scroll first brings it into view.
        d.step("tapText 李老师: 读得很好！");
        d.step("type content_ed 谢谢李老师");
        d.step("tap send_btn");
        // A reply is shown as sender 回复 author: text.
        assertTrue(d.waitUntil(() -> d.texts().contains("王老师 回复 李老师: 谢谢李老师"), 10000));
        d.step("scroll recycler_view");
        d.step("tapText 替张小明补打卡：读了《静夜思》。");
        waitFor(PunchinDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("评论 0") && d.texts().contains("赞 0"), 10000));
        d.step("tap comment_btn");
        d.step("type content_ed 明天自己来打卡");
        d.step("tap send_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("评论 1") && d.texts().contains("明天自己来打卡"), 10000));
        d.step("tap zan_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("赞 1"), 10000));
        // The like count is a tab label, and tapping it switches to the list of likes.
        d.step("tapText 赞 1");
        assertEquals(1, server.find("clockMsgs", "msgId", "8104").getAsJsonArray("zans").size());
        d.step("tap more_btn");
        d.step("tapText 删除");
        d.step("tapText 确定");
        waitFor(PunchinAllActivity.class);
        assertTrue(d.waitUntil(() -> !d.texts().contains("替张小明补打卡：读了《静夜思》。"), 10000));
        // find gives null once the message is gone, so this shows the delete reached the server.
        assertNull(server.find("clockMsgs", "msgId", "8104"));
    }
}
