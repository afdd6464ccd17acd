/*
 * Exercises the home fragment from start to finish. Once the ad spot list is requested, the
 * banner's pages open a web page, the story player after a permission prompt, a series and a
 * topic. Pushes of three types light three red marks, and thirteen buttons each open their own
 * screen. After those screens are visited, all three marks are hidden again.
 */
package cn.telbevo.pstch.ui.home.fragments;

import android.view.View;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.attendance.activity.AttendanceHomeActivity;
import cn.telbevo.pstch.ui.attendance.activity.LeaveHomeActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClassAlbumActivity;
import cn.telbevo.pstch.ui.contacts.ContactsTchActivity;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.learn.activity.GllPlayActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryTopicDetailActivity;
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
    public void theBannersThePushMarkAndTheThirteenButtons() {
        atHome();
        // The banner taps wait until the ad spot request has been made.
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/adspotlist.do"), 10000));
        d.step("tap home_xbanner_image");
        assertTrue(d.top() instanceof NormalWebActivity);
        assertTrue(d.texts().contains("家校共育"));
        d.step("back");
        // The next pages: a story plays in the player, a series and a topic open their screens.
        Object[][] banners = {{GllPlayActivity.class, "守株待兔"}, {StorySeriesInfoActivity.class, "3个音频"}, {StoryTopicDetailActivity.class, "陪孩子安静入睡的故事。"}};
        for (Object[] b : banners) {
            d.step("swipe xbanner");
            d.step("tap home_xbanner_image");
            // Only the player asks for a permission first, and its one-time grant must be tapped
            // before the player shows.
            if (b[0] == GllPlayActivity.class) {
                assertTrue(d.waitUntil(() -> d.texts().contains("仅本次允许"), 10000));
                d.step("tapText 仅本次允许");
            }
            // Waiting for both class and text covers screens that fill in their data after
            // opening.
            assertTrue(d.waitUntil(() -> ((Class<?>) b[0]).isInstance(d.top()) && d.texts().contains(b[1]), 10000));
            d.step("back");
        }

        // A school notice, a meeting and a leave push each light their red mark.
        String[] marks = {"home_notify_red_mark", "home_meeting_red_mark", "home_leave_red_mark"};
        // The meeting mark is checked hidden first, so its showing below comes from the push.
        assertEquals(View.GONE, d.find("home_meeting_red_mark").getVisibility());
        // The pushes go to user 1001. Type 1 must light the notify mark and type 6 the meeting
        // mark. Type 4, whose JSON carries kaoqinType 2, must light the leave mark.
        d.step("push {\"pushType\":1,\"userId\":[\"1001\"],\"pushJson\":{\"pushType\":1,\"title\":\"校务通知\"}}");
        d.step("push {\"pushType\":6,\"userId\":[\"1001\"],\"pushJson\":{\"pushType\":6,\"title\":\"周五开会\"}}");
        d.step("push {\"pushType\":4,\"userId\":[\"1001\"],\"pushJson\":{\"kaoqinType\":2,\"title\":\"请假申请\"}}");
        for (String m : marks) {
            assertEquals(m, View.VISIBLE, d.find(m).getVisibility());
        }

        // Thirteen rows, each pairing a button id with the exact screen class it must open.
        Object[][] buttons = {{"send_work_btn", SendHomeWorkActivity.class}, {"send_notice_btn", SendNoticeActivity.class},
                {"notice_btn", NoticeActivity.class}, {"work_btn", HomeworkActivity.class}, {"scm_btn", ScoreActivity.class},
                {"album_btn", ClassAlbumActivity.class}, {"punchin_btn", PunchinTaskActivity.class},
                {"classz_manager_btn", ManagerClassActivity.class}, {"attendance_btn", AttendanceHomeActivity.class},
                {"leave_btn", LeaveHomeActivity.class}, {"sc_contacts_btn", ContactsTchActivity.class},
                {"sc_meeting_btn", MeetingNotifyActivity.class}, {"sc_notify_btn", SchoolNoticeActivity.class}};
        for (Object[] b : buttons) {
            d.step("tap " + b[0]);
            assertEquals(b[1], d.top().getClass());
            // Finishing the opened screen and settling brings home back before the next tap, so
            // each button is looked up on home.
            d.top().finish();
            d.settle();
        }
        // The school notices, meetings and leave have been seen: their marks are gone.
        for (String m : marks) {
            assertEquals(m, View.GONE, d.find(m).getVisibility());
        }
    }
}
