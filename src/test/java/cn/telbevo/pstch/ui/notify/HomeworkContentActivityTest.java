/*
 * Corrects the two submissions of one homework in turn. The first gets a comment picked from the
 * templates, and the second is marked excellent. The test then checks the stored results and
 * undoes the first correction.
 */
package cn.telbevo.pstch.ui.notify;

import com.google.gson.JsonObject;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.notice.HomeworkActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeworkContentActivityTest extends AppTest {

    @Test
    public void correctsStudentByStudentWithTemplateAndExcellenceThenCancels() {
        atHome();
        d.step("tap work_btn");
        waitFor(HomeworkActivity.class);
        d.waitUntil(() -> d.texts().contains("完成口算练习第12页。"), 5000);
        d.step("tapText 完成口算练习第12页。");
        waitFor(HomeworkDetailActivity.class);
        d.waitUntil(() -> d.texts().contains("张小明"), 5000);
        d.step("tapText 张小明");
        waitFor(HomeworkContentActivity.class);
        // The title counts the position among the submissions: 1/2 for the first, and 2/2 after
        // sending moves to the second.
        assertTrue(d.waitUntil(() -> d.texts().contains("批改作业(1/2)") && d.texts().contains("口算已完成。"), 5000));
        d.step("tap tch_template");
        assertTrue(d.waitUntil(() -> d.texts().contains("字迹工整，值得表扬。"), 5000));
        d.step("tapText 完成得很好，继续保持！");
        d.step("tap send_correct");
        assertTrue(d.waitUntil(() -> d.texts().contains("批改作业(2/2)") && d.texts().contains("刘小红的作业"), 5000));
        // Ticks excellence and confirms. No comment is typed, yet the stored content for ws4 is
        // expected to be 好.
        d.step("tap edit_ch");
        d.step("tapText 确定");
        d.step("tap send_correct");
        waitFor(HomeworkDetailActivity.class);
        // Back on the detail screen, there is one excellent submission and none left uncorrected.
        assertTrue(d.waitUntil(() -> d.texts().contains("优秀(1)") && !d.texts().contains("未批改"), 10000));
        JsonObject second = server.find("homeworkSubmits", "workStuId", "ws4");
        assertEquals(1, second.get("excellence").getAsInt());
        assertEquals("好", second.getAsJsonObject("result").get("content").getAsString());
        assertEquals("完成得很好，继续保持！", server.find("homeworkSubmits", "workStuId", "ws3").getAsJsonObject("result").get("content").getAsString());
        d.step("tapText 张小明");
        waitFor(HomeworkContentActivity.class);
        d.waitUntil(() -> d.texts().contains("撤销批改"), 5000);
        d.step("tap tch_cancal_btn");
        d.step("tapText 确定");
        // Undoing removes the result object from ws3 in the store and removes the undo button from
        // the screen.
        assertTrue(d.waitUntil(() -> !server.find("homeworkSubmits", "workStuId", "ws3").has("result"), 5000));
        assertTrue(d.waitUntil(() -> !d.texts().contains("撤销批改"), 5000));
        assertFalse(d.texts().contains("完成得很好，继续保持！"));
    }
}
