/*
 * Covers the timed-notice list. One test opens a notice's detail, then deletes the notice so that
 * its row and the header count on the notice screen both go away. The other pages through
 * twenty-one timed notices by scrolling.
 */
package cn.telbevo.pstch.ui.notice;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.notify.TimingNoticeDetailActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TimingNoticeActivityTest extends AppTest {

    @Test
    public void opensAndDeletesATimedNotice() {
        atHome();
        d.step("tap notice_btn");
        d.waitUntil(() -> d.texts().contains("您有1条定时公告"), 5000);
        d.step("tapText 您有1条定时公告");
        d.waitUntil(() -> d.texts().contains("定时中"), 5000);
        d.step("tapText 寒假放假时间为1月20日，请家长安排好孩子的假期生活。");
        waitFor(TimingNoticeDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("发送对象：三年级一班"), 5000));
        d.step("back");
        d.step("tap del_btn");
        // done_btn confirms the delete, after which notice 8201 must be gone from the server.
        d.step("tap done_btn");
        assertTrue(d.waitUntil(() -> server.find("notices", "msgId", "8201") == null, 5000));
        assertFalse(d.texts().contains("定时中"));
        d.step("back");
        waitFor(NoticeActivity.class);
        // Uses a fixed pause because the next check is for an absence and has no condition to wait
        // on.
        d.waitMs(1000);
        assertFalse(d.texts().contains("您有1条定时公告"));
    }

    /** Ten timed notices a page: the list's last row keeps loading the next page. */
    @Test
    public void loadsEachFurtherPage() {
        for (int i = 1; i <= 20; i++) {
            // Each copy of 8201 gets a new msgId and numbered content. With the original, that
            // makes twenty-one timed notices, as the header expects.
            JsonObject n = server.find("notices", "msgId", "8201").deepCopy();
            n.addProperty("msgId", "92" + i);
            n.addProperty("content", "定时提醒第" + i + "条");
            server.list("notices").add(n);
        }
        atHome();
        d.step("tap notice_btn");
        d.waitUntil(() -> d.texts().contains("您有21条定时公告"), 5000);
        d.step("tapText 您有21条定时公告");
        waitFor(TimingNoticeActivity.class);
        d.waitUntil(() -> d.texts().contains("定时中"), 5000);
        d.step("scroll recycler_view");
        // Each poll scrolls again, so the list keeps reaching its last row and asking for the next
        // page until item 19, then item 20, appears.
        assertTrue(d.waitUntil(() -> {
            d.step("scroll recycler_view");
            return d.texts().contains("定时提醒第19条");
        }, 5000));
        assertTrue(d.waitUntil(() -> {
            d.step("scroll recycler_view");
            return d.texts().contains("定时提醒第20条");
        }, 5000));
    }
}
