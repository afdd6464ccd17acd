/*
 * Opens the attendance summary from home and checks its in and out rows, the numbered and
 * unnumbered student lists, a swipe detail and its photo, a class switch, and a pick of yesterday
 * on the calendar. Loads finish asynchronously, so each check waits up to ten seconds. rows()
 * slices the six summary cells, so its comparisons depend on their order.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AttendanceHomeActivityTest extends AppTest {

    @Test
    public void countsOpenTheStudentsAndTheirSwipesAndTheCalendarPicksADay() {
        atHome();
        d.step("tap attendance_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("离校"), 10000));
        // Six cells in order: the 入校 label and its two counts, then the 离校 label and its two
        // counts.
        assertEquals(Arrays.asList("入校", "1", "1", "离校", "/", "2"), rows());
        d.step("tap item_attend_home_number");
        assertTrue(d.waitUntil(() -> d.texts().contains("0012345601"), 10000));
        d.step("tapText 张小明");
        assertTrue(d.waitUntil(() -> d.texts().contains("07:42刷卡"), 10000));
        d.step("tap imahge_iv");
        assertTrue(d.top() instanceof MediaBrowseActivity);
        // Three backs close the photo browser, the swipe detail and the student list, in that
        // order, to reach the summary again.
        d.step("back");
        d.step("back");
        d.step("back");
        d.step("tap item_attend_home_no_number");
        assertTrue(d.waitUntil(() -> d.texts().contains("未绑定考勤卡"), 10000));
        assertTrue(d.texts().contains("刘小红"));
        d.step("back");
        d.step("tapText 三年级一班");
        d.step("tapText 三年级二班");
        assertTrue(d.waitUntil(() -> rows().equals(Arrays.asList("入校", "1", "/", "离校", "/", "1")), 10000));
        // Yesterday, a month back first when it lies in the month before.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        d.step("tap attend_home_time_layout");
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            // The request count is taken before the tap, so the wait below passes only on a new
            // month load.
            int months = Collections.frequency(server.requests, "/app/attend/monthstat.do");
            d.step("tap popup_attend_calendar_left_btn");
            assertTrue(d.waitUntil(() -> Collections.frequency(server.requests, "/app/attend/monthstat.do") > months, 10000));
        }
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The grid index puts Sunday first. If the 1st is a Wednesday (DAY_OF_WEEK 4) and
        // yesterday is the 10th, cell = 3 + 9 = 12, which is column 5 and week row 1. The tap then
        // lands at x = 5.5/7 ≈ 0.786 and y = 2.5/7 ≈ 0.357, one seventh below the view's top.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        d.step(String.format(Locale.US, "tapAt popup_attend_calendar_view %.3f %.3f", (cell % 7 + 0.5) / 7, (cell / 7 + 1.5) / 7));
        String date = String.format(Locale.US, "%tF", day);
        assertTrue(d.waitUntil(() -> d.texts().contains(date) && rows().equals(Arrays.asList("入校", "/", "1", "离校", "/", "1")), 10000));
    }

    /** The type names and counts shown, in order. */
    private List<String> rows() {
        List<String> t = d.texts();
        int from = t.indexOf("入校");
        // The list is empty when 入校 is missing or fewer than six texts follow it. A comparison
        // inside a wait then fails and is retried instead of throwing.
        return from < 0 || t.size() < from + 6 ? Collections.emptyList() : t.subList(from, from + 6);
    }
}
