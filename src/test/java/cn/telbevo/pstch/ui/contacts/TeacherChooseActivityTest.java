/*
 * Drives the teacher and parent pickers opened from the send-notice screen. The confirm label
 * counts picks, and the whole-class toggle adds and removes members. Picks made in search merge
 * with list picks, and confirming returns to the send screen with chips for what was picked.
 */
package cn.telbevo.pstch.ui.contacts;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TeacherChooseActivityTest extends AppTest {

    @Test
    public void picksMergeSearchResultsAndReturnToTheSendScreen() {
        atHome();
        d.step("tap send_notice_btn");
        waitFor(SendNoticeActivity.class);
        d.step("tap select_tch_layout");
        assertTrue(d.waitUntil(() -> d.texts().contains("李强"), 10000));
        d.step("tapText 李强");
        assertTrue(d.texts().contains("确定(1)"));
        d.step("tap all_class_layout");
        // The select-all toggle raises the count from 1 to 3. Toggling it back clears every pick,
        // the earlier single one included, so the label loses its count.
        assertTrue(d.texts().contains("确定(3)"));
        d.step("tap all_class_layout");
        assertTrue(d.texts().contains("确定"));
        d.step("tap search_input");
        d.step("type search_input 李");
        d.step("tapText 李强");
        d.step("tap title_right_text");
        // Confirming in search returns to the chooser, not the send screen. 李强 picked there plus
        // 王芳 here gives 确定(2).
        assertTrue(d.top() instanceof TeacherChooseActivity);
        d.step("tapText 三年级二班");
        d.step("tapText 王芳");
        d.step("tapText 确定(2)");
        assertTrue(d.top() instanceof SendNoticeActivity);
        // Each pick has its chip in the strip: a teacher, and a class whose teachers are all picked.
        assertTrue(d.texts().contains("李强") && d.texts().contains("三年级二班"));
        d.step("tap select_parent_layout");
        assertTrue(d.waitUntil(() -> d.texts().contains("张小明"), 10000));
        assertFalse(d.texts().contains("陈小华"));
        d.step("tapText 张小明");
        d.step("tap search_input");
        d.step("type search_input 小红");
        d.step("tapText 刘小红");
        d.step("tap title_right_text");
        // 张小明 from the list and 刘小红 from search make the two picks.
        d.step("tapText 确定(2)");
        assertTrue(d.top() instanceof SendNoticeActivity);
        // Both students of the class picked: the send screen shows the class.
        assertTrue(d.texts().contains("三年级一班") && d.texts().contains("李强"));
    }
}
