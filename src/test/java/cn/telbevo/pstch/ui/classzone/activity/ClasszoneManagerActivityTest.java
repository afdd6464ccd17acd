/*
 * Goes through settings to the class circle's management and accepts the agreement, which is asked
 * only once. For 三年级一班 it turns posting off for one teacher and then for all, then switches
 * comments off. Each change is checked in the server's unit record 301.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClasszoneManagerActivityTest extends AppTest {

    @Test
    public void setsWhoMayPostAndWhoMayComment() {
        atHome();
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        d.step("tap set_currency");
        d.step("tap classzone_manager");
        d.step("tapText 同意");
        // The agreement is asked once.
        d.step("back");
        d.step("tap classzone_manager");
        assertTrue(d.waitUntil(() -> d.texts().contains("三年级一班") && !d.texts().contains("同意"), 5000));
        d.step("tapText 三年级一班");
        waitFor(ClasszoneManagerUserActivity.class);
        d.waitUntil(() -> d.texts().contains("李强"), 5000);
        // The unit record is read once and is not fetched again, because the waits below see the
        // changes made by the app's requests.
        JsonObject unit = server.find("units", "qId", "301");
        d.step("tapText 李强");
        d.waitUntil(() -> unit.has("sendOff"), 5000);
        // Tapping 李强 turns his posting off, which is stored as his id 1002 in sendOff.
        assertEquals("[\"1002\"]", unit.get("sendOff").toString());
        d.step("tapText 一键关闭");
        assertTrue(d.waitUntil(() -> d.texts().contains("一键开启"), 5000));
        // 一键关闭 adds the remaining teacher, so sendOff holds two ids and the button flips to 一键开启.
        assertEquals(2, ((JsonArray) unit.get("sendOff")).size());
        d.step("back");
        d.step("back");
        d.step("tap classzone_comment_setting");
        waitFor(ClasszoneCommentSetActivity.class);
        d.waitUntil(() -> d.texts().contains("三年级一班"), 5000);
        d.step("tap checkbox");
        // The checkbox sets commentFlag to 0 for the class.
        assertTrue(d.waitUntil(() -> unit.get("commentFlag").getAsInt() == 0, 5000));
    }
}
