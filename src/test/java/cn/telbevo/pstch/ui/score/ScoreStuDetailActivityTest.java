/*
 * Starts the score screens by intent with a scoreId extra instead of through the list. The first
 * test reads the sheet's grid and who has opened it, then publishes a chosen subject and checks
 * the sheet on the server. The second checks that sending with no subject chosen is refused
 * without any request.
 */
package cn.telbevo.pstch.ui.score;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreStuDetailActivityTest extends AppTest {

    @Test
    public void startedByItsIntentItShowsTheGridWhoOpenedAndPublishesTheChosenSubjects() {
        atHome();
        // Starts the activity with scoreId 4021, which must match the templateId of the server
        // sheet read below.
        d.step("open .ui.score.ScoreStuDetailActivity scoreId=4021");
        waitFor(ScoreStuDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("发布成绩"), 10000));
        assertTrue(d.texts().contains("数学") && d.texts().contains("86"));
        d.step("tap detail_layout");
        assertTrue(d.waitUntil(() -> d.texts().contains("已开通学生(1)"), 10000));
        // The name right after the not-opened header is that section's one student.
        assertEquals("刘小红", d.texts().get(d.texts().indexOf("未开通学生(1)") + 1));
        d.step("back");
        d.step("tapText 发布成绩");
        waitFor(ScoreSendActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("数学"), 10000));
        d.step("tapText 数学");
        d.step("tapText 发送");
        waitFor(ScoreStuDetailActivity.class);
        // Once the sheet is published, the publish button is gone.
        assertTrue(d.waitUntil(() -> !d.texts().contains("发布成绩"), 10000));
        JsonObject sheet = server.find("scoreSheets", "templateId", "4021");
        assertEquals(1, sheet.get("status").getAsInt());
        // status 1 marks the sheet published, and pubSubjectIds holds the one subject sent.
        assertEquals("1", sheet.get("pubSubjectIds").getAsString());
    }

    @Test
    public void withNoSubjectChosenNothingIsPublished() {
        atHome();
        d.step("open .ui.score.ScoreSendActivity scoreId=4021");
        assertTrue(d.waitUntil(() -> d.texts().contains("数学"), 10000));
        d.step("tapText 语文");
        // Tapping both subjects leaves none chosen, as the toast below shows.
        d.step("tapText 数学");
        d.step("tapText 发送");
        assertEquals("请选择发送科目", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof ScoreSendActivity);
        // The send screen stays open and no publish request was made.
        assertFalse(server.requests.contains("/app/scm/pub.do"));
    }
}
