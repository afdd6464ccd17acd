package cn.telbevo.pstch.ui.home.fragments;

import android.view.View;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.attendance.activity.AttendanceHomeActivity;
import cn.telbevo.pstch.ui.attendance.activity.LeaveHomeActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClassAlbumActivity;
import cn.telbevo.pstch.ui.contacts.ContactsTchActivity;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.manager.activity.ManagerClassActivity;
import cn.telbevo.pstch.ui.notice.HomeworkActivity;
import cn.telbevo.pstch.ui.notice.MeetingNotifyActivity;
import cn.telbevo.pstch.ui.notice.NoticeActivity;
import cn.telbevo.pstch.ui.notice.SchoolNoticeActivity;
import cn.telbevo.pstch.ui.notify.SendHomeWorkActivity;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;
import cn.telbevo.pstch.ui.punchin.PunchinTaskActivity;
import cn.telbevo.pstch.ui.score.ScoreActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTest {

    @Test
    public void theBannerThePushMarkAndTheThirteenButtons() {
        atHome();
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/adspotlist.do"), 10000));
        d.step("tap home_xbanner_image");
        assertTrue(d.top() instanceof NormalWebActivity);
        assertTrue(d.texts().contains("家校共育"));
        d.step("back");

        assertEquals(View.GONE, d.find("home_meeting_red_mark").getVisibility());
        d.step("push {\"pushType\":6,\"userId\":[\"1001\"],\"pushJson\":{\"pushType\":6,\"title\":\"周五开会\"}}");
        assertEquals(View.VISIBLE, d.find("home_meeting_red_mark").getVisibility());

        Object[][] buttons = {{"send_work_btn", SendHomeWorkActivity.class}, {"send_notice_btn", SendNoticeActivity.class},
                {"notice_btn", NoticeActivity.class}, {"work_btn", HomeworkActivity.class}, {"scm_btn", ScoreActivity.class},
                {"album_btn", ClassAlbumActivity.class}, {"punchin_btn", PunchinTaskActivity.class},
                {"classz_manager_btn", ManagerClassActivity.class}, {"attendance_btn", AttendanceHomeActivity.class},
                {"leave_btn", LeaveHomeActivity.class}, {"sc_contacts_btn", ContactsTchActivity.class},
                {"sc_meeting_btn", MeetingNotifyActivity.class}, {"sc_notify_btn", SchoolNoticeActivity.class}};
        for (Object[] b : buttons) {
            d.step("tap " + b[0]);
            assertEquals(b[1], d.top().getClass());
            d.top().finish();
            d.settle();
        }
        // The meeting list has been seen: its mark is gone.
        assertEquals(View.GONE, d.find("home_meeting_red_mark").getVisibility());
    }
}
