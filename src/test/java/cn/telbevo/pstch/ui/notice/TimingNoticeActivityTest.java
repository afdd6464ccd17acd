package cn.telbevo.pstch.ui.notice;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.notify.TimingNoticeDetailActivity;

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
        d.step("tap done_btn");
        assertTrue(d.waitUntil(() -> server.find("notices", "msgId", "8201") == null, 5000));
        assertFalse(d.texts().contains("定时中"));
        d.step("back");
        waitFor(NoticeActivity.class);
        d.waitMs(1000);
        assertFalse(d.texts().contains("您有1条定时公告"));
    }
}
