/*
 * Checks the leave list. A reply is stored on the server's leave record and the list shows it as
 * answered. The list grows from 20 to 22 rows on scroll, and the top layout opens a web page. A
 * reply to a leave removed from the server leaves the reply screen open and shows the server's
 * message as a toast.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LeaveHomeActivityTest extends AppTest {

    @Test
    public void aReplyReachesTheServerAndTheListShowsItRepliedThenLoadsMore() {
        openLeaves();
        // Three leaves start unanswered, and the first 去回复 tapped below belongs to leave 8020, as
        // the server checks afterwards show.
        assertEquals(3, Collections.frequency(d.texts(), "去回复"));
        d.step("tapText 去回复");
        assertTrue(d.top() instanceof AttendLeaveReplyActivity);
        d.step("type attend_reply_content 好的，祝早日康复。");
        d.step("tapText 发送");
        // Sending returns to the list, which must reload before the count of 去回复 falls from three
        // to two.
        waitFor(LeaveHomeActivity.class);
        assertTrue(d.waitUntil(() -> Collections.frequency(d.texts(), "去回复") == 2, 10000));
        assertEquals(1, server.find("attendLeaves", "id", "8020").get("status").getAsInt());
        assertEquals("好的，祝早日康复。", server.find("attendLeaves", "id", "8020").get("replyContent").getAsString());
        // The adapter is read directly because rows off screen have no text to match. The first
        // load holds 20, and a scroll fetches the other 2.
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) d.top().findViewById(R.id.attend_leave_home_recycle)).getAdapter();
        assertEquals(20, rows.getData().size());
        d.step("scroll attend_leave_home_recycle");
        assertTrue(d.waitUntil(() -> rows.getData().size() == 22, 10000));
        d.step("tap top_layout");
        assertTrue(d.top() instanceof NormalWebActivity);
        d.step("back");
        assertTrue(d.top() instanceof LeaveHomeActivity);
    }

    @Test
    public void aReplyTheServerRefusesKeepsTheReplyScreenAndSaysWhy() {
        openLeaves();
        d.step("tapText 去回复");
        // The leave is removed after the reply screen opens but before sending, so only the send
        // request meets the missing record.
        server.list("attendLeaves").remove(server.find("attendLeaves", "id", "8020"));
        d.step("tapText 发送");
        assertTrue(d.waitUntil(() -> "请假条不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(d.top() instanceof AttendLeaveReplyActivity);
    }

    /** Logged in, the leave list shown. */
    private void openLeaves() {
        atHome();
        d.step("tap leave_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("去回复"), 10000));
    }
}
