/*
 * Opens the homework list from home and checks the scheduled header, a row's submitted count and
 * an attachment name. It then opens the scheduled list, deletes its one entry, and checks that the
 * header is gone after returning.
 */
package cn.telbevo.pstch.ui.notice;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeworkActivityTest extends AppTest {

    @Test
    public void listsHomeworkWithTheScheduledHeaderAndDeletesAScheduledOne() {
        atHome();
        d.step("tap work_btn");
        waitFor(HomeworkActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("您有1条定时作业"), 5000));
        assertTrue(d.texts().contains("2/3人"));
        assertTrue(d.texts().contains("生字表.pdf"));
        d.step("tap notice_presend_text");
        assertTrue(d.waitUntil(() -> d.texts().contains("预习第五课，写出生字。"), 5000));
        // The scheduled list is opened with status 1. Reading the default of 2 would mean the
        // extra was missing.
        assertEquals(1, d.top().getIntent().getIntExtra("status", 2));
        d.step("tap del_btn");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/homeworkschedule/del.do"), 5000));
        // Deletion is checked in the server store as well as on screen.
        assertNull(server.find("homeworks", "workId", "w1003"));
        assertFalse(d.texts().contains("预习第五课，写出生字。"));
        d.step("back");
        // Back on the list, the header disappears and the ordinary homework heading stays.
        assertTrue(d.waitUntil(() -> !d.texts().contains("您有1条定时作业") && d.texts().contains("12-15(星期二)作业"), 5000));
    }
}
