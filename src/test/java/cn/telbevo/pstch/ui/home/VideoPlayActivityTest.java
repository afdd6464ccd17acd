package cn.telbevo.pstch.ui.home;

import android.view.ViewGroup;
import android.widget.VideoView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.util.FileUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayActivityTest extends AppTest {

    @Test
    public void playsTheServersVideoAndSavesIt() {
        atHome();
        d.step("tapText 班级圈");
        assertTrue(d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000));
        d.step("tap item_classzone_image_iv");
        d.step("swipe view_pager");
        d.step("tap play_btn");
        assertTrue(d.top() instanceof VideoPlayActivity);
        VideoView video = (VideoView) ((ViewGroup) d.find("player")).getChildAt(0);
        assertTrue(video.isPlaying());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("fileId=czvideo1"));
        d.step("tap save_btn");
        File saved = new File(FileUtil.getUserDownloadPath(), "春游.mp4");
        assertEquals("已添加到下载队列, 文件路径: " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The download completes: the served file (125 bytes) is on the device.
        assertTrue(d.waitUntil(() -> saved.length() == 125, 10000));
        d.step("back");
        assertTrue(d.top() instanceof MediaBrowseActivity);
    }
}
