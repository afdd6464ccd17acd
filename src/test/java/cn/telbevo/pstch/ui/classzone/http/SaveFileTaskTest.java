package cn.telbevo.pstch.ui.classzone.http;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.classzone.activity.ClassAlbumPictureActivity;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** Pictures decode as on the phone (as in the start), so the image cache keeps what the screens show. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveFileTaskTest extends AppTest {

    /** The viewer is open on a picture that a screen has shown: its save copies it into the user's folder. */
    private void savesTheShownPicture() {
        waitFor(MediaBrowseActivity.class);
        d.waitMs(2000);
        d.step("tap save_btn");
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.startsWith("图片保存至手机:"));
        assertTrue(new File(toast.substring(8)).length() > 0);
    }

    @Test
    public void savesTheShownPictureToThePhone() {
        atHome();
        d.step("tap album_btn");
        d.waitUntil(() -> d.texts().contains("班级日常"), 10000);
        d.step("tapText 班级日常");
        waitFor(ClassAlbumPictureActivity.class);
        d.waitUntil(() -> d.texts().contains("2025-12-16"), 10000);
        d.step("tap image");
        savesTheShownPicture();
        // A picture of the grid other than the album's cover.
        d.step("back");
        View cell = d.find("image");
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        d.tap(((ViewGroup) cell.getParent()).getChildAt(1));
        savesTheShownPicture();
        // A photo of a class-zone post.
        d.step("back");
        d.step("back");
        d.step("back");
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tap item_classzone_image_iv");
        savesTheShownPicture();
    }
}
