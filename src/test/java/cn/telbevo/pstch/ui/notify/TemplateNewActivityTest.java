/*
 * Checks that both ways of picking a notice template, browsing a category or searching, put the
 * template's text into the send screen's content field. The send activity is kept from the start
 * and compared with the one on top after each pick. So the template screens must return to that
 * same instance rather than open a new one.
 */
package cn.telbevo.pstch.ui.notify;

import android.widget.EditText;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TemplateNewActivityTest extends AppTest {

    /**
     * These are the texts of two server templates. The sports one already shows on the template
     * screen's first page.
     */
    private static final String WINTER = "各位家长：寒假自1月20日开始，2月17日开学，请督促孩子按时完成假期作业。";
    private static final String SPORTS = "各位家长：下周三举行秋季运动会，请孩子穿运动服、运动鞋到校。";

    @Test
    public void aTemplateByCategoryOrBySearchFillsTheNotice() {
        atHome();
        d.step("tap send_notice_btn");
        SendNoticeActivity send = (SendNoticeActivity) waitFor(SendNoticeActivity.class);
        d.step("tap template_btn");
        waitFor(TemplateNewActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains(SPORTS), 5000));
        d.step("tapText 分类");
        d.waitUntil(() -> d.texts().contains("假期安排"), 5000);
        d.step("tapText 寒假");
        waitFor(TemplateChildClassifyActivity.class);
        d.waitUntil(() -> d.texts().contains(WINTER), 5000);
        d.step("tapText " + WINTER);
        assertEquals(send, waitFor(SendNoticeActivity.class));
        assertEquals(WINTER, ((EditText) send.findViewById(R.id.content_ed)).getText().toString());

        d.step("tap template_btn");
        waitFor(TemplateNewActivity.class);
        d.step("tap title_right_text");
        waitFor(TemplateSearchActivity.class);
        // Typing alone lists matching template names, and search_btn then lists the template
        // texts.
        d.step("type template_search_sbtn 运动");
        assertTrue(d.waitUntil(() -> d.texts().contains("运动会通知"), 5000));
        d.step("tap search_btn");
        d.waitUntil(() -> d.texts().contains(SPORTS), 5000);
        d.step("tapText " + SPORTS);
        assertEquals(send, waitFor(SendNoticeActivity.class));
        assertEquals(SPORTS, ((EditText) send.findViewById(R.id.content_ed)).getText().toString());
    }
}
