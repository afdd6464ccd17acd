/*
 * Tests the me tab. A higher server version first brings up the update screen, and once it is
 * closed the tab shows the profile name and a mark on the settings row. Each row opens its screen.
 * A second test replaces the avatar from the gallery and then the camera, checking the server
 * record, the toast and the image shown.
 */
package cn.telbevo.pstch.ui.me.fragments;

import android.view.View;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.classzone.activity.MyClasszoneActivity;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.VersionUpdateActivity;
import cn.telbevo.pstch.ui.me.activity.MyFavorActivity;
import cn.telbevo.pstch.ui.me.activity.PersonDocumnetActivity;
import cn.telbevo.pstch.ui.me.activity.SettingHomeActivity;
import cn.telbevo.pstch.util.ImageUtil;

import com.facebook.drawee.view.DraweeView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeFragmentTest extends AppTest {

    @Test
    public void theProfileTheRowsAndTheNewVersionMark() {
        loggedIn();
        // Version code 2 on the server makes the launch open VersionUpdateActivity, which is
        // closed before the tab is reached.
        server.store.getAsJsonObject("version").addProperty("versionCode", 2);
        d.launch(null);
        later(2000);
        waitFor(VersionUpdateActivity.class);
        d.step("tap close_btn");
        waitFor(HomeActivity.class);
        d.step("tapText 我的");
        assertTrue(d.waitUntil(() -> server.requests.contains("/app/user/info.do"), 10000));
        assertTrue(d.texts().contains("王芳"));
        // The mark on the settings row follows the newer version set on the server above.
        assertEquals(View.VISIBLE, d.find("setting_mark_iv").getVisibility());

        Object[][] rows = {{"me_person_document", PersonDocumnetActivity.class}, {"me_user_classzone", MyClasszoneActivity.class},
                {"me_user_favor", MyFavorActivity.class}, {"me_setting_layout", SettingHomeActivity.class}};
        for (Object[] r : rows) {
            d.step("tap " + r[0]);
            assertEquals(r[1], d.top().getClass());
            // Finishing the top activity directly and settling brings the tab back before the next
            // row is tapped.
            d.top().finish();
            d.settle();
        }
    }

    @Test
    public void aNewAvatarFromTheGalleryOrTheCameraUploadsSavesAndShows() {
        atHome();
        d.step("tapText 我的");
        JsonObject user = server.find("users", "userId", "1001");
        // Holds the server's avatar id after each upload: index 0 for the gallery and index 1 for
        // the camera.
        String[] avatars = new String[2];
        String[] sources = {"photo_btn", "camera_btn"};
        for (int i = 0; i < 2; i++) {
            d.step("tap me_head_layout");
            d.step("tap " + sources[i]);
            if (i == 0) {
                // The host's camera app answers by itself; the gallery is answered with a file.
                d.step("pick stubs/host/steps/avatar.png");
            }
            // Both passes compare with avatars[0]. On the first pass it is still null, so any
            // stored avatar passes. On the second pass it is the gallery's id, so the camera
            // upload must replace it.
            assertTrue(d.waitUntil(() -> user.has("avatar") && !user.get("avatar").getAsString().equals(avatars[0]), 10000));
            avatars[i] = user.get("avatar").getAsString();
            assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
            // The avatar view is given the uploaded file to show (the start's shots draw it).
            String shown = String.valueOf(((DraweeView<?>) d.find("me_user_avatar")).getController());
            // The controller's text must contain the local path derived from the avatar id, right
            // after uri= and followed by a comma.
            assertTrue(shown, shown.contains("uri=" + ImageUtil.fileIdImageToPath(avatars[i]) + ","));
        }
    }
}
