/*
 * Drives the homework flow end to end through the AppTest driver d: from home into the homework
 * list, to the send screen, a class picked on the student chooser, and back to the list, then
 * checks what the server stored. The first test also checks the missing-recipient toast, and that
 * a recorded voice and the feedback box reach the stored homework. The second test checks that a
 * double tap on send creates the homework only once.
 */
package cn.telbevo.pstch.ui.notify;

import android.view.View;

import com.google.gson.JsonObject;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.contacts.StudentChooseActivity;
import cn.telbevo.pstch.ui.notice.HomeworkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendHomeWorkActivityTest extends AppTest {

    @Test
    public void sendsHomeworkWithAVoiceToAChosenClassAndListsIt() {
        atHome();
        d.step("tap work_btn");
        waitFor(HomeworkActivity.class);
        d.step("tapText 发作业");
        waitFor(SendHomeWorkActivity.class);
        d.step("type content_ed 抄写第六课生字三遍。");
        d.step("tap title_right_text");
        // Sending with text but no recipients stops at this toast, and nothing is created yet.
        assertEquals("请选择作业接收人", ShadowToast.getTextOfLatestToast());
        d.step("tap record_audio_btn");
        d.step("tap record_btn");
        // The two taps on record_btn start and stop a recording about 1.5 seconds long. The stored
        // homework's first file then has fileType 2.
        d.step("wait 1500");
        d.step("tap record_btn");
        d.step("tap send_goal_layout");
        waitFor(StudentChooseActivity.class);
        d.waitUntil(() -> d.texts().contains("张小明"), 5000);
        d.step("tap checkbox");
        d.step("tap title_right_text");
        waitFor(SendHomeWorkActivity.class);
        // Ticking feedback_ch is what makes confirmFlag 1 in the stored homework.
        d.step("tap feedback_ch");
        d.step("tap title_right_text");
        waitFor(HomeworkActivity.class);
        // 0/2人 counts nobody yet out of the two students of the chosen class, and the stored
        // stuList holds the same two.
        assertTrue(d.waitUntil(() -> d.texts().contains("抄写第六课生字三遍。") && d.texts().contains("0/2人"), 5000));
        JsonObject hw = server.list("homeworks").get(0).getAsJsonObject();
        assertEquals(2, hw.getAsJsonArray("stuList").size());
        assertEquals(1, hw.get("confirmFlag").getAsInt());
        assertEquals(2, hw.getAsJsonArray("files").get(0).getAsJsonObject().get("fileType").getAsInt());
        assertTrue(hw.get("name").getAsString().endsWith(")作业"));
    }

    /** Two quick taps on send: the second comes while the first one's request is on its way. */
    @Test
    public void aDoubleTapOnSendCreatesTheHomeworkOnce() {
        atHome();
        d.step("tap work_btn");
        waitFor(HomeworkActivity.class);
        d.step("tapText 发作业");
        waitFor(SendHomeWorkActivity.class);
        d.step("type content_ed 抄写第六课生字三遍。");
        d.step("tap send_goal_layout");
        waitFor(StudentChooseActivity.class);
        d.waitUntil(() -> d.texts().contains("张小明"), 5000);
        d.step("tap checkbox");
        d.step("tap title_right_text");
        waitFor(SendHomeWorkActivity.class);
        // The same view is tapped twice with no settle between, so the second tap lands while the
        // first request is still pending.
        View send = d.find("title_right_text");
        d.tap(send);
        d.tap(send);
        waitFor(HomeworkActivity.class);
        // The extra second gives a second create request time to arrive if the screen sent one, so
        // the count below would catch it.
        d.waitMs(1000);
        assertEquals(1, server.requests.stream().filter("/app/homework/create.do"::equals).count());
    }
}
