package cn.telbevo.pstch.ui.notify;

import com.google.gson.JsonObject;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SendNoticeActivityTest extends AppTest {

    @Test
    public void sendsTextVoiceAndSignatureToAClassAndListsIt() {
        loggedIn();
        d.launch(null);
        later(2000);
        waitFor(HomeActivity.class);
        d.step("tap send_notice_btn");
        waitFor(SendNoticeActivity.class);
        d.step("tapText 发送");
        assertEquals("请输入通知内容或资源文件", ShadowToast.getTextOfLatestToast());
        d.step("type content_ed 明天下午三点开家长会，请准时到校。");
        d.step("tapText 发送");
        assertEquals("请选择通知接收人", ShadowToast.getTextOfLatestToast());
        d.step("tap record_audio_btn");
        d.step("tap record_btn");
        d.waitMs(1200);
        d.step("tap record_btn");
        d.step("tap signature_tv");
        d.step("type edit_text 王老师");
        d.step("tap done_btn");
        d.step("tap feedback_ch");
        d.step("tap select_parent_layout");
        d.waitUntil(() -> d.texts().contains("张小明"), 5000);
        d.step("tap checkbox");
        d.step("tap title_right_text");
        assertFalse(server.requests.contains("/app/msg/create.do"));
        d.step("tapText 发送");
        assertTrue(d.waitUntil(() -> server.list("notices").get(0).getAsJsonObject().get("content").getAsString()
                .equals("明天下午三点开家长会，请准时到校。"), 10000));
        JsonObject sent = server.list("notices").get(0).getAsJsonObject();
        assertEquals("王老师", sent.get("signature").getAsString());
        assertEquals(1, sent.get("confirmFlag").getAsInt());
        assertEquals(2, sent.getAsJsonArray("destStudents").size());
        assertEquals(2, sent.getAsJsonArray("files").get(0).getAsJsonObject().get("fileType").getAsInt());
        waitFor(HomeActivity.class);
        d.step("tap notice_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("0/2人"), 5000));
    }
}
