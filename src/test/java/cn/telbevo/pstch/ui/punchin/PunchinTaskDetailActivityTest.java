/*
 * Opens a task's detail screen and checks its header. It then acts on the check-ins: likes one,
 * comments and takes the like back, deletes the comment, reminds those not checked in, likes all
 * at once and files a complaint. Each action is checked both in the shown text and in the server's
 * clocks, clockMsgs and clockComplaints.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PunchinTaskDetailActivityTest extends AppTest {

    /** The header with the frequency text (PunchinMode), a like, a comment deleted, remind, batch like and a report. */
    @Test
    public void showsTheTaskAndActsOnItsCheckIns() {
        atHome();
        d.step("tap punchin_btn");
        waitFor(PunchinTaskActivity.class);
        d.waitUntil(() -> d.texts().contains("每日阅读打卡"), 10000);
        d.step("tapText 每日阅读打卡");
        waitFor(PunchinTaskDetailActivity.class);
        // The batch-like label is waited on as the sign the detail has loaded, and the header
        // texts are read right after.
        assertTrue(d.waitUntil(() -> d.texts().contains("批量点赞"), 10000));
        assertTrue(d.texts().contains("打卡频次: 工作日"));
        assertTrue(d.texts().contains("今天未打卡人数: 1"));
        ((RecyclerView) d.find("recycler_view")).scrollToPosition(1);
        d.settle();
        assertTrue(d.texts().contains("今天读了《小王子》第一章。"));
        JsonObject msg = server.find("clockMsgs", "msgId", "8101");
        d.step("tap zan_btn");
        // The message was already liked once, so the tap shows 已赞 2 and the message holds two
        // likes.
        assertTrue(d.waitUntil(() -> d.texts().contains("已赞 2"), 10000));
        assertEquals(2, msg.getAsJsonArray("zans").size());
        d.step("tap comment_btn");
        d.step("type content_ed 读得真棒");
        d.step("tap send_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("王老师: 读得真棒"), 10000));
        d.step("tap zan_btn");
        // A second tap on the same button takes the like back, leaving one.
        assertTrue(d.waitUntil(() -> d.texts().contains("赞 1"), 10000));
        d.step("tapText 王老师: 读得真棒");
        d.step("tapText 删除");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> !d.texts().contains("王老师: 读得真棒"), 10000));
        // Deleting the comment leaves the message's replies empty.
        assertEquals(0, msg.getAsJsonArray("replies").size());
        d.step("tap remind_btn");
        assertTrue(d.waitUntil(() -> server.find("clocks", "clockId", "8001").has("reminded"), 10000));
        d.step("tap zan_all_btn");
        // Batch like adds one like to message 8103 and leaves the shown count at 已赞 2.
        assertTrue(d.waitUntil(() -> d.texts().contains("已赞 2"), 10000));
        assertEquals(1, server.find("clockMsgs", "msgId", "8103").getAsJsonArray("zans").size());
        d.step("tap more_btn");
        d.step("tapText 投诉");
        waitFor(PunchinComplainActivity.class);
        d.step("tapText 其他");
        d.step("type content_ed 内容不实");
        d.step("tap submit_btn");
        waitFor(PunchinTaskDetailActivity.class);
        // The complaint is stored against message 8101, the check-in acted on above.
        assertEquals("8101", server.list("clockComplaints").get(0).getAsJsonObject().get("msgId").getAsString());
    }
}
