package cn.telbevo.pstch.ui.camera2;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;

public class BasicPhotoPreviewActivityTest extends AppTest {

    /** A photo as the camera screen hands it on is uploaded and sent as the student's basic photo. */
    @Test
    public void sendsThePhotoAsTheStudentsBasicPhoto() {
        loggedIn();
        d.launch(null);
        later(2000);
        waitFor(HomeActivity.class);
        d.launch(new Intent(d.app, BasicPhotoPreviewActivity.class).putExtra("stuId", "5001").putExtra("stuName", "张小明")
                .putExtra("image", new File("stubs/server/standin/server/placeholder.png").getAbsolutePath()));
        d.step("tap send_btn");
        assertTrue(d.waitUntil(() -> server.find("students", "stuId", "5001").has("basicPic"), 10000));
        assertTrue(d.waitUntil(() -> !(d.top() instanceof BasicPhotoPreviewActivity), 10000));
    }
}
