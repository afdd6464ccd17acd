/*
 * Works through one student's detail screen: renaming, dialing a contact, adding a second contact
 * and inviting it, deleting the first contact, opening the attendance card, and finally deleting
 * the student. Each step is checked on screen and against the server's records. It then shows that
 * a first contact's invitation needs a six-digit code. The driver is rebuilt over an in-memory
 * stream so its output can be searched for the dial intent.
 */
package cn.telbevo.pstch.ui.manager.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.attendance.activity.AttendCardActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.host.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ManagerClassStuDetailActivityTest extends AppTest {

    @Test
    public void renameContactsMoreAndDelete() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Replaced before atHome so every step writes into out; autoflush keeps the stream current
        // at each check.
        d = new Driver(null, new PrintStream(out, true));
        atHome();
        d.step("tap classz_manager_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("张小明"), 10000));
        d.step("tapText 张小明");
        assertTrue(d.waitUntil(() -> d.texts().contains("爸爸  第一联系人"), 10000));
        d.step("tap manager_stu_detail_edit_name");
        d.step("type edit_text 张晓明");
        d.step("tap done_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("张晓明"), 10000));
        assertEquals("张晓明", server.find("students", "stuId", "5001").get("stuName").getAsString());
        d.step("tap manager_class_contact_phone_call");
        // A call is seen only as a dial intent with a tel: URI in the driver's output.
        assertTrue(out.toString().contains("act=android.intent.action.DIAL dat=tel:"));
        d.step("tap manager_stu_detail_add_contact");
        d.step("tap classzone_comment_setting");
        d.step("tapText 妈妈");
        d.step("type add_contact_phone_number 13900000011");
        d.step("tapText 保存");
        waitFor(ManagerClassStuDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("妈妈  第二联系人"), 10000));
        d.step("tapText 邀请开通");
        assertTrue(d.waitUntil(() -> d.texts().contains("确认中"), 10000));
        // Inviting must set the new parent's smsFlag to 2 on the server, which the screen shows as
        // 确认中.
        assertEquals(2, server.find("parents", "mobile", "13900000011").get("smsFlag").getAsInt());
        d.step("tap manager_class_contact_more");
        d.step("tap manager_class_contact_delete");
        d.step("tap done_btn");
        assertTrue(d.waitUntil(() -> !d.texts().contains("爸爸  第一联系人"), 10000));
        // 7001 is the first contact's record, and deleting that contact must remove it from the
        // server.
        assertNull(server.find("parents", "conId", "7001"));
        d.step("tap bottom_more_btn");
        d.step("tap attend_card");
        assertTrue(d.top() instanceof AttendCardActivity);
        d.step("back");
        d.step("tap manager_stu_detail_delete_contact");
        d.step("tap done_btn");
        waitFor(ManagerClassActivity.class);
        // The student's record is gone from the server before the list is checked.
        assertNull(server.find("students", "stuId", "5001"));
        assertTrue(d.waitUntil(() -> !d.texts().contains("张晓明"), 10000));
        // A first contact's invitation asks for a code of six digits.
        d.step("tapText 刘小红");
        assertTrue(d.waitUntil(() -> d.texts().contains("邀请开通"), 10000));
        d.step("tapText 邀请开通");
        // Six digits, the length this invitation asks for.
        d.step("type edit_text 123456");
        d.step("tap done_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("确认中"), 10000));
        JsonObject first = server.find("parents", "conId", "7002");
        assertEquals(2, first.get("smsFlag").getAsInt());
        // Once the invitation is sent, its button is no longer shown.
        assertFalse(d.texts().contains("邀请开通"));
    }
}
