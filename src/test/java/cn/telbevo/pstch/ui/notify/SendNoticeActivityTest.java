/*
 * Exercises the notice send screen with two cases, each checked in the server's stored notices.
 * The first is a timed notice to teachers that must fall inside the allowed hours. The second is a
 * notice to parents carrying text, a voice, an image, a file and a signature. The default time
 * zone is moved so the clock reads a chosen local hour, and it is restored after each test because
 * that default is global to the JVM. Picking images and files is faked by handing the top activity
 * a result for the content-picker intent it started.
 */
package cn.telbevo.pstch.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendNoticeActivityTest extends AppTest {

    /**
     * Captures the zone in force when the test instance is built, so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The device's zone is one where it is now this hour of the day. */
    private static void localHour(int hour) {
        // Finds the offset in hours from UTC that makes now read the wanted hour, in the range
        // -12..+11. Adding 36 keeps the dividend positive, since Java's % keeps a negative sign.
        // Example: wanted 23 at 05 UTC gives (23-5+36)%24-12 = -6, so GMT-06:00 and a local time
        // of 23.
        int offset = (hour - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 36) % 24 - 12;
        // %+03d writes the sign and two digits, as in GMT-06:00 or GMT+05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** The system picker the screen on top opened (images, or any file) hands back this resource as a file. */
    private void pick(String type, String resource, String name) throws Exception {
        // The resource is copied into the app's cache dir so the result can point to a real file
        // URI. An earlier copy with the same name is replaced.
        File picked = new File(d.app.getCacheDir(), name);
        try (InputStream in = getClass().getResourceAsStream(resource)) {
            Files.copy(in, picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        // Robolectric hands the result only to a started-for-result intent that matches this one
        // by action, type and category, so these must match what the screen asked for.
        shadowOf(d.top()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Lets the returned file be handled before the next step runs.
        d.settle();
    }

    /** From the login to the send screen. */
    private void toSendScreen() {
        atHome();
        d.step("tap send_notice_btn");
        waitFor(SendNoticeActivity.class);
    }

    /** The send screen with a text for a whole unit of teachers. */
    private void toTeachers() {
        toSendScreen();
        d.step("type content_ed 周四下午教研组活动，请准时参加。");
        d.step("tap select_tch_layout");
        // The teacher list loads from the server. The checkbox picks the whole unit, and
        // title_right_text confirms it.
        d.waitUntil(() -> d.texts().contains("李强"), 5000);
        d.step("tap checkbox");
        d.step("tap title_right_text");
    }

    @Test
    public void aTimedNoticeToTeachersIsSentOnlyInsideTheAllowedHours() {
        // At 23:00, any time the picker starts at is outside both windows, so confirming gives the
        // toast below.
        localHour(23);
        toTeachers();
        d.step("tap timing_layout");
        d.step("tapText 确定");
        assertEquals("预定发送时间请设定在7:00-12:30和14:00-22:00之间，以免打扰他人休息！", ShadowToast.getTextOfLatestToast());
        // At 10:00, an hour past the picker's start lands inside 7:00-12:30.
        localHour(10);
        d.step("tap timing_layout");
        // An hour on (the picker starts at the next quarter hour, which may be this very minute).
        d.step("wheel 3 1");
        d.step("tapText 确定");
        d.step("tapText 发送");
        assertTrue(d.waitUntil(() -> server.list("notices").get(0).getAsJsonObject().get("content").getAsString()
                .equals("周四下午教研组活动，请准时参加。"), 10000));
        JsonObject sent = server.list("notices").get(0).getAsJsonObject();
        assertEquals(0, sent.get("destUserType").getAsInt());
        assertEquals(2, sent.getAsJsonArray("destTeachers").size());
        // A timed notice stores a send date later than its creation date. destUserType is 0 for
        // this teacher target.
        assertTrue(sent.get("senddate").getAsLong() > sent.get("createdate").getAsLong());
    }

    @Test
    public void sendsTextVoiceImageFileAndSignatureToAClassAndListsIt() throws Exception {
        toSendScreen();
        // Send is off until there is a text or a file.
        d.step("tapText 发送");
        // Send ignores the tap while text and files are empty, so no toast has been shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        d.step("type content_ed 明天下午三点开家长会，请准时到校。");
        d.step("tapText 发送");
        // With text but no recipients, the tap is refused with this toast.
        assertEquals("请选择通知接收人", ShadowToast.getTextOfLatestToast());
        d.step("tap record_audio_btn");
        d.step("tap record_btn");
        d.waitMs(1200);
        d.step("tap record_btn");
        d.step("tap select_image_btn");
        pick("image/*", "/standin/server/placeholder.png", "class-photo.png");
        d.step("tap select_file_btn");
        pick("*/*", "/standin/server/data.json", "名单.txt");
        d.step("tap signature_tv");
        d.step("type edit_text 王老师");
        d.step("tap done_btn");
        d.step("tap feedback_ch");
        d.step("tap select_parent_layout");
        d.waitUntil(() -> d.texts().contains("张小明"), 5000);
        d.step("tap checkbox");
        d.step("tap title_right_text");
        // Confirming the recipients must not send anything by itself. Only the send tap creates
        // the notice.
        assertFalse(server.requests.contains("/app/msg/create.do"));
        d.step("tapText 发送");
        assertTrue(d.waitUntil(() -> server.list("notices").get(0).getAsJsonObject().get("content").getAsString()
                .equals("明天下午三点开家长会，请准时到校。"), 10000));
        JsonObject sent = server.list("notices").get(0).getAsJsonObject();
        assertEquals("王老师", sent.get("signature").getAsString());
        assertEquals(1, sent.get("confirmFlag").getAsInt());
        assertEquals(2, sent.getAsJsonArray("destStudents").size());
        // The files list holds entries of types 1 and 2 first. The picked file follows, keeping
        // the name it was picked under.
        assertEquals(1, sent.getAsJsonArray("files").get(0).getAsJsonObject().get("fileType").getAsInt());
        assertEquals(2, sent.getAsJsonArray("files").get(1).getAsJsonObject().get("fileType").getAsInt());
        assertEquals("名单.txt", sent.getAsJsonArray("files").get(2).getAsJsonObject().get("fileName").getAsString());
        waitFor(HomeActivity.class);
        d.step("tap notice_btn");
        // Back on home, the notice list shows a 0/2 count for the two chosen recipients.
        assertTrue(d.waitUntil(() -> d.texts().contains("0/2人"), 5000));
    }
}
