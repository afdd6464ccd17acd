/*
 * Checks the homework detail report for w1001: the submitted, excellent and uncorrected counts,
 * switching class, the not-submitted tab, and reminding a class. The server records each reminded
 * class's unit id in remindedUnitIds, and the second test reminds two classes in turn.
 */
package cn.telbevo.pstch.ui.notify;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notice.HomeworkActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeworkDetailActivityTest extends AppTest {

    @Test
    public void reportsEachClassByTabsAndRemindsAClass() {
        atHome();
        d.step("tap work_btn");
        waitFor(HomeworkActivity.class);
        d.waitUntil(() -> d.texts().contains("背诵课文第三段，并拍照上传听写。"), 5000);
        d.step("tapText 背诵课文第三段，并拍照上传听写。");
        HomeworkDetailActivity detail = (HomeworkDetailActivity) waitFor(HomeworkDetailActivity.class);
        // The counts appear in the tab labels, with two submitted and one excellent for the first
        // class shown.
        assertTrue(d.waitUntil(() -> d.texts().contains("已交(2)") && d.texts().contains("优秀(1)"), 5000));
        assertTrue(d.texts().contains("刘小红") && d.texts().contains("未批改"));
        d.step("tap class_unit_layout");
        d.step("tapText 三年级二班");
        d.step("tapText 未交(1)");
        assertTrue(d.texts().contains("陈小华"));
        d.step("tap remind_btn");
        // The class chosen above is stored as unit 202.
        assertTrue(d.waitUntil(() -> server.find("homeworks", "workId", "w1001").has("remindedUnitIds"), 5000));
        assertEquals("202", server.find("homeworks", "workId", "w1001").getAsJsonArray("remindedUnitIds").get(0).getAsString());
        // The button goes off once the app has the server's answer.
        assertTrue(d.waitUntil(() -> !detail.findViewById(R.id.remind_btn).isEnabled(), 5000));
        // The title's right action opens the share choices, which are checked by one of their
        // labels.
        d.step("tap title_right_text");
        assertTrue(d.texts().contains("朋友圈"));
    }

    @Test
    public void anotherClassCanBeRemindedAfterOneWas() {
        // Sets state 1 on the second stuList entry before the app loads the homework. The first
        // class's not-submitted tab then lists a student to remind as well.
        server.find("homeworks", "workId", "w1001").getAsJsonArray("stuList").get(1).getAsJsonObject().addProperty("state", 1);
        atHome();
        d.step("tap work_btn");
        waitFor(HomeworkActivity.class);
        d.waitUntil(() -> d.texts().contains("背诵课文第三段，并拍照上传听写。"), 5000);
        d.step("tapText 背诵课文第三段，并拍照上传听写。");
        HomeworkDetailActivity detail = (HomeworkDetailActivity) waitFor(HomeworkDetailActivity.class);
        d.waitUntil(() -> d.texts().contains("优秀(1)"), 5000);
        d.step("tap class_unit_layout");
        d.step("tapText 三年级二班");
        d.step("tapText 未交(1)");
        d.step("tap remind_btn");
        // Waits until the first reminder is answered and the button is off, then switches class.
        assertTrue(d.waitUntil(() -> !detail.findViewById(R.id.remind_btn).isEnabled(), 5000));
        d.step("tap class_unit_layout");
        d.step("tapText 三年级一班");
        d.step("tapText 未交(1)");
        assertTrue(d.texts().contains("刘小红"));
        // The tap after switching class expects the button to be usable again for the new class.
        d.step("tap remind_btn");
        // The ids accumulate in order: 202, then 201.
        assertTrue(d.waitUntil(() -> server.find("homeworks", "workId", "w1001").getAsJsonArray("remindedUnitIds").size() == 2, 5000));
        assertEquals("201", server.find("homeworks", "workId", "w1001").getAsJsonArray("remindedUnitIds").get(1).getAsString());
    }
}
