/*
 * Walks from home into a check-in task and through four screens: its all-check-ins list, its daily
 * statistics, a student's personal page and the ranking. Each screen's texts are checked once the
 * server's data has loaded. Remind is checked on the server, where the task record gains a
 * reminded field.
 */
package cn.telbevo.pstch.ui.punchin;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertTrue;

public class PunchinAllActivityTest extends AppTest {

    /** All check-ins, today's statistics with remind, a student's home and the ranking with its rule. */
    @Test
    public void showsAllCheckInsStatisticsRankingAndAStudentsHome() {
        atHome();
        d.step("tap punchin_btn");
        d.waitUntil(() -> d.texts().contains("每日阅读打卡"), 10000);
        d.step("tapText 每日阅读打卡");
        d.waitUntil(() -> d.texts().contains("全部打卡"), 10000);
        d.step("tap punchin_all_layout");
        waitFor(PunchinAllActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("读完了一本绘本。"), 10000));
        d.step("back");
        d.step("tap statistics_detail_layout");
        waitFor(PunchinStatActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("已打卡(1)") && d.texts().contains("张小明"), 10000));
        // The remind button acts on this tab of students who have not checked in.
        d.step("tapText 未打卡(1)");
        d.step("tap remind_btn");
        assertTrue(d.waitUntil(() -> server.find("clocks", "clockId", "8001").has("reminded"), 10000));
        d.step("tapText 刘小红");
        waitFor(PunchinUserHomeActivity.class);
        // The personal page shows progress 1 of 14 and the date of a check-in two days ago, as
        // MM-dd in the local zone.
        assertTrue(d.waitUntil(() -> d.texts().contains("打卡进度: 1/14") && d.texts().contains(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("MM-dd"))), 10000));
        d.step("back");
        d.step("back");
        d.step("tap rank_layout");
        waitFor(PunchinRankingActiviy.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("张小明"), 10000));
        // The ranking lists the student shown as checked in above the one from the not-checked-in
        // tab.
        assertTrue(d.texts().indexOf("张小明") < d.texts().indexOf("刘小红"));
        d.step("tapText 规则");
        assertTrue(d.texts().contains("打卡排行规则"));
    }
}
