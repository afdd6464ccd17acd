/*
 * Opens the media viewer from a class-zone post with two items and pages to the second, a video.
 * The video is saved into the user's download folder and then played in the video screen, and back
 * returns to the viewer.
 */
package cn.telbevo.pstch.ui.home;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MediaBrowseActivityTest extends AppTest {

    @Test
    public void pagesSavesTheVideoAndPlaysIt() {
        atHome();
        d.step("tapText 班级圈");
        assertTrue(d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000));
        d.step("tap item_classzone_image_iv");
        assertTrue(d.top() instanceof MediaBrowseActivity);
        // The page label counts from 1 over the post's two items, so the swipe below must turn it
        // into 浏览2/2.
        assertTrue(d.texts().contains("浏览1/2"));

        d.step("swipe view_pager");
        assertTrue(d.texts().contains("浏览2/2"));
        d.step("tap save_btn");
        File video = new File(FileUtil.getUserDownloadPath(), "春游.mp4");
        // The save is only queued. The toast names the target in the user's download folder, and
        // the size check below waits for the file itself.
        assertEquals("已添加到下载队列, 文件路径: " + video.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The download completes: the served file (125 bytes) is on the device.
        assertTrue(d.waitUntil(() -> video.length() == 125, 10000));

        d.step("tap play_btn");
        assertTrue(d.top() instanceof VideoPlayActivity);
        // The player receives the FileBean as a serializable extra, and its file id identifies the
        // post's video.
        assertEquals("czvideo1", ((FileBean) d.top().getIntent().getSerializableExtra("filebean")).getFileId());
        d.step("back");
        assertTrue(d.top() instanceof MediaBrowseActivity);
    }
}
