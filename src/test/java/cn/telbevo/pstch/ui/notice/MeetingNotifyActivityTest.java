/*
 * Drives the meeting list through three flows, each checked against the server's meetings store.
 * The first creates a meeting with one chosen teacher. The second joins the meeting m1002 from its
 * detail. The third cancels m1003 from its detail screen.
 */
package cn.telbevo.pstch.ui.notice;

import com.google.gson.JsonObject;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.contacts.TeacherChooseActivity;
import cn.telbevo.pstch.ui.notify.MeetingDetailActivity;
import cn.telbevo.pstch.ui.notify.SendMeetingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeetingNotifyActivityTest extends AppTest {

    @Test
    public void createsAMeetingJoinsAColleaguesAndCancelsOwn() {
        atHome();
        d.step("tap sc_meeting_btn");
        waitFor(MeetingNotifyActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("三年级教研会") && d.texts().contains("已取消"), 5000));
        d.step("tapText 发起会议");
        waitFor(SendMeetingActivity.class);
        d.step("tap send_goal_layout");
        waitFor(TeacherChooseActivity.class);
        // This wait is not asserted. It only gives the teacher list time to load before the
        // checkbox tap.
        d.waitUntil(() -> d.texts().contains("李强"), 5000);
        d.step("tap checkbox");
        d.step("tap title_right_text");
        waitFor(SendMeetingActivity.class);
        d.step("type mt_name_ed 期末复习研讨");
        d.step("type mt_address_text 二楼会议室");
        d.step("tap start_time_layout");
        d.step("tapText 确定");
        // The start time is confirmed as offered, and title_right_text then submits the form.
        d.step("tap title_right_text");
        waitFor(MeetingNotifyActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("期末复习研讨"), 5000));
        // The new meeting is expected first in the server list, with teacher 1002 as its first
        // invitee.
        JsonObject created = server.list("meetings").get(0).getAsJsonObject();
        assertEquals("1002", created.getAsJsonArray("userState").get(0).getAsJsonObject().get("destUserId").getAsString());
        d.step("tapText 三年级教研会");
        waitFor(MeetingDetailActivity.class);
        d.waitUntil(() -> d.texts().contains("参加"), 5000);
        d.step("tap notify_detail_join");
        assertTrue(d.waitUntil(() -> !d.texts().contains("不参加"), 5000));
        // Joining stores state 2 on the first invitee entry of m1002.
        assertEquals(2, server.find("meetings", "meetingId", "m1002").getAsJsonArray("userState").get(0).getAsJsonObject().get("state").getAsInt());
        d.step("back");
        waitFor(MeetingNotifyActivity.class);
        d.step("tapText 期末家长会筹备");
        waitFor(MeetingDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("取消会议"), 5000));
        d.step("tapText 取消会议");
        waitFor(MeetingNotifyActivity.class);
        // Cancelling sets m1003's state to -1 on the server.
        assertTrue(d.waitUntil(() -> server.find("meetings", "meetingId", "m1003").get("state").getAsInt() == -1, 5000));
    }
}
