/*
 * Checks the school notice screen. An inbox notice is marked read on the server and opens its
 * detail. An outbox notice opens and is deleted. A timed notice opens from the pending list. Each
 * detail receives its msgId.
 */
package cn.telbevo.pstch.ui.notice;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SchoolNoticeActivityTest extends AppTest {

    @Test
    public void inboxMarksReadAndOpensOutboxDeletesBannerOpensTimed() {
        atHome();
        d.step("tap sc_notify_btn");
        waitFor(SchoolNoticeActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("下午三点全体教师开会。"), 5000));
        d.step("tap mark_text");
        d.step("tapText 确定");
        // The marked-read state expected in the server store is userConfirm 2.
        assertTrue(d.waitUntil(() -> server.find("notices", "msgId", "8301").get("userConfirm").getAsInt() == 2, 5000));
        d.step("tapText 下午三点全体教师开会。");
        assertEquals("8301", waitFor(SchoolNoticeReceiveDetailActivity.class).getIntent().getStringExtra("msgId"));
        // Loaded first: a back while it loads closes its progress dialog only.
        d.waitUntil(() -> d.texts().contains("已读"), 10000);
        d.step("back");
        waitFor(SchoolNoticeActivity.class);
        d.step("tapText 发件箱");
        assertTrue(d.waitUntil(() -> d.texts().contains("请各班主任上交期末计划。"), 5000));
        d.step("tapText 请各班主任上交期末计划。");
        assertEquals("8302", waitFor(SchoolNoticeDetailActivity.class).getIntent().getStringExtra("msgId"));
        // Waits for the read counts to load before pressing back, as with the inbox detail.
        d.waitUntil(() -> d.texts().contains("未读（1）"), 10000);
        d.step("back");
        waitFor(SchoolNoticeActivity.class);
        // Deletes from the outbox list; once confirmed, notice 8302 must be gone from the server
        // store.
        d.step("tapText 删除");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> server.find("notices", "msgId", "8302") == null, 5000));
        d.step("tap notice_presend_text");
        waitFor(SchoolTimingNoticeActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("寒假值班安排。"), 5000));
        d.step("tapText 寒假值班安排。");
        assertEquals("8303", waitFor(SchoolTimingNoticeDetailActivity.class).getIntent().getStringExtra("msgId"));
    }
}
