/*
 * Edits the nickname, sex and birthday on the profile screen. Each change is checked both in the
 * visible texts and in the server's record for user 1001. Leaving the screen must then send one
 * more user-info request.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.widget.EditText;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.util.TimeUtil;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonDocumnetActivityTest extends AppTest {

    @Test
    public void nicknameSexAndBirthdaySaveAndShow() {
        atHome();
        d.step("tapText 我的");
        d.step("tap me_person_document");
        assertTrue(d.top() instanceof PersonDocumnetActivity);
        JsonObject user = server.find("users", "userId", "1001");

        d.step("tap person_nickname_layout");
        d.step("type edit_text 一二三四五六七八九十十一");
        // The eleven characters typed are cut to the first ten, so the field holds at most ten.
        assertEquals("一二三四五六七八九十", ((EditText) d.find("edit_text")).getText().toString());
        d.step("type edit_text 芳芳老师");
        d.step("tap done_btn");
        // The wait needs both conditions: the new name on screen and nickName in the server
        // record.
        assertTrue(d.waitUntil(() -> d.texts().contains("芳芳老师") && "芳芳老师".equals(user.get("nickName").getAsString()), 10000));

        d.step("tap person_sex_layout");
        d.step("tap choose_sex_male_layout");
        assertTrue(d.waitUntil(() -> d.texts().contains("男") && user.get("sex").getAsInt() == 0, 10000));

        d.step("tap person_birthday_layout");
        d.step("tapText 确定");
        String today = TimeUtil.getYYYY_MM_DD();
        // The date picker is confirmed unchanged, so today's date in TimeUtil.getYYYY_MM_DD form
        // is expected on screen and on the server.
        assertTrue(d.waitUntil(() -> d.texts().contains(today) && today.equals(user.get("birthday").getAsString()), 10000));

        // Counts the info requests made so far, so the check after back needs at least one new
        // request, not just any earlier one.
        int infos = Collections.frequency(server.requests, "/app/user/info.do");
        d.step("back");
        assertTrue(d.top() instanceof HomeActivity);
        assertTrue(d.waitUntil(() -> Collections.frequency(server.requests, "/app/user/info.do") > infos, 10000));
    }
}
