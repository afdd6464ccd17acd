package cn.telbevo.pstch.ui.camera2;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicPhotoPreviewActivityTest extends AppTest {

    /** The camera's photo of a student is previewed, uploaded and sent as the student's basic photo, which then shows. */
    @Test
    public void sendsThePhotoAsTheStudentsBasicPhoto() {
        atHome();
        d.step("tap classz_manager_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("张小明"), 10000));
        d.step("tapText 张小明");
        assertTrue(d.waitUntil(() -> d.texts().contains("爸爸  第一联系人"), 10000));
        d.step("tap bottom_more_btn");
        d.step("tap basic_photo");
        // A tap takes a photo once the camera's session is configured (before that it takes none).
        CameraVideoActivity screen = (CameraVideoActivity) waitFor(CameraVideoActivity.class);
        d.waitUntil(() -> ReflectionHelpers.getField(screen, "cameraHelper") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "cameraHelper"), "session") != null, 10000);
        d.step("tap video_record");
        waitFor(BasicPhotoPreviewActivity.class);
        d.step("tap send_btn");
        assertTrue(d.waitUntil(() -> server.find("students", "stuId", "5001").has("basicPic"), 10000));
        assertTrue(d.waitUntil(() -> !(d.top() instanceof BasicPhotoPreviewActivity), 10000));
        later(1500);
        d.step("tap bottom_more_btn");
        d.step("tap basic_photo");
        assertTrue(waitFor(BasicPhotoActivity.class) instanceof BasicPhotoActivity);
        assertTrue(d.waitUntil(() -> d.texts().stream().anyMatch(t -> t.startsWith("照片拍摄于")), 5000));
        // A new photo: the camera again.
        d.step("tap camera_btn");
        assertTrue(waitFor(CameraVideoActivity.class) instanceof CameraVideoActivity);
    }
}
