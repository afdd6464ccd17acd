/*
 * Walks a sent notice's detail screen: the unread summary and the read tab, reminding a class,
 * downloading and playing an audio attachment, opening a video and an image, and the share dialog
 * from the title icon.
 */
package cn.telbevo.pstch.ui.notify;

import com.google.gson.JsonArray;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.share.ShareDialog;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NoticeDetailActivityTest extends AppTest {

    @Test
    public void showsReadersRemindsAClassAndOpensAttachments() {
        atHome();
        d.step("tap notice_btn");
        d.waitUntil(() -> d.texts().contains("本周五春游，请家长为孩子准备午餐和水杯。"), 5000);
        d.step("tapText 本周五春游，请家长为孩子准备午餐和水杯。");
        NoticeDetailActivity detail = (NoticeDetailActivity) waitFor(NoticeDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("刘小红1人未读通知"), 5000));
        d.step("tapText 已读（1）");
        assertTrue(d.texts().contains("张小明"));
        // The reminder is recorded on notice 8111 as a reminded array, here holding unit 201.
        d.step("tap notice_student_number_reminder");
        assertTrue(d.waitUntil(() -> server.find("notices", "msgId", "8111").has("reminded"), 5000));
        assertEquals("201", ((JsonArray) server.find("notices", "msgId", "8111").get("reminded")).get(0).getAsString());
        d.step("tapText 通知录音.amr");
        // The first tap downloads. The text right after the file name then becomes 查看, and the
        // second tap plays the file.
        assertTrue(d.waitUntil(() -> d.texts().get(d.texts().indexOf("通知录音.amr") + 1).equals("查看"), 5000));
        d.step("tapText 通知录音.amr");
        // While it plays, the row shows its progress bar instead of its name.
        assertTrue(d.waitUntil(() -> !d.texts().contains("通知录音.amr"), 3000));
        d.step("tapText 升旗仪式.mp4");
        assertTrue(waitFor(VideoPlayActivity.class) instanceof VideoPlayActivity);
        d.step("back");
        waitFor(NoticeDetailActivity.class);
        d.step("tap title_right_icon");
        // The share dialog is one of the activity's fragments, found by its type.
        assertNotNull(detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShareDialog).findFirst().orElse(null));
        d.step("back");
        // Back has closed the dialog, and the image view then opens the media browser.
        d.step("tap image");
        assertTrue(waitFor(MediaBrowseActivity.class) instanceof MediaBrowseActivity);
    }
}
