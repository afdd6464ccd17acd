/*
 * Checks the sent-notice list. The first page holds ten items and a load-more adds an eleventh. A
 * row opens its detail with its msgId, and the forward action opens the send screen carrying that
 * notice's text.
 */
package cn.telbevo.pstch.ui.notice;

import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notice.adapter.NoticeAdapter;
import cn.telbevo.pstch.ui.notify.NoticeDetailActivity;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NoticeActivityTest extends AppTest {

    @Test
    public void listsSentNoticesByPagesOfTenAndOpensThem() {
        atHome();
        d.step("tap notice_btn");
        NoticeActivity list = (NoticeActivity) waitFor(NoticeActivity.class);
        d.waitUntil(() -> d.texts().contains("您有1条定时公告"), 5000);
        // Reads the adapter directly so the item count covers rows that are not laid out on
        // screen.
        NoticeAdapter adapter = (NoticeAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // The first page stops at ten, so the eleventh notice waits for the next page.
        assertEquals(10, adapter.getData().size());
        assertTrue(d.texts().contains("1/2人"));
        // Calls the activity's load-more handler directly to request the next page without
        // scrolling.
        list.onLoadMoreRequested();
        d.waitUntil(() -> adapter.getData().size() == 11, 5000);
        assertEquals("周末安全教育提醒。", adapter.getData().get(10).getContent());
        d.step("tapText 本周五春游，请家长为孩子准备午餐和水杯。");
        assertEquals("8111", waitFor(NoticeDetailActivity.class).getIntent().getStringExtra("msgId"));
        d.step("back");
        d.step("tap notice_trans");
        assertTrue(waitFor(SendNoticeActivity.class) instanceof SendNoticeActivity);
        assertTrue(d.texts().contains("本周五春游，请家长为孩子准备午餐和水杯。"));
    }
}
