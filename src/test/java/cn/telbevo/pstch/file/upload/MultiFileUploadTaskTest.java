/*
 * Drives the app UI through AppTest to change the avatar. A steps file plays the camera upload,
 * and the fake server's request log and user store show that the upload ran before the profile
 * change and left a non-empty avatar. A second test blanks the user's token on the server so that
 * the reply to the upload forces a logout back to the login screen.
 */
package cn.telbevo.pstch.file.upload;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MultiFileUploadTaskTest extends AppTest {

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws IOException {
        d.launch(null);
        // Blank lines and lines starting with # are skipped; every other line goes to d.step in
        // file order.
        for (String line : Files.readAllLines(Paths.get("stubs/host/steps/core-upload.txt"))) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                d.step(line);
            }
        }
        assertTrue(ShadowToast.showedToast("头像上传成功"));
        // indexOf finds the first request to each path, so the upload must come before the first
        // profile change.
        assertTrue(server.requests.indexOf("/app/file/upload.do") < server.requests.indexOf("/app/user/modi.do"));
        // The id the upload returned is the new avatar.
        assertFalse(server.find("users", "userId", "1001").get("avatar").getAsString().isEmpty());
    }

    @Test
    public void aLoginReplyToTheUploadLogsOut() {
        atHome();
        // The session has ended on the server.
        server.find("users", "userId", "1001").addProperty("token", "");
        d.step("tapText 我的");
        d.step("tap me_head_layout");
        d.step("tap camera_btn");
        waitFor(LoginActivity.class);
        // The logout clears the saved token, so it reads back as an empty string.
        assertEquals("", SharePrefUtil.getInstance().getUserToken());
        assertTrue(ShadowToast.showedToast("头像上传失败"));
    }
}
