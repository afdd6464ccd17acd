/*
 * Plays videos in the video screen from three sources. A class-zone post's video streams from the
 * server by file id and can be saved to the user's downloads. A video picked for a punch-in plays
 * from the app's temp folder with the save button gone. A tiny local file said to lack a readable
 * frame still starts playing.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.FileUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: the recorded video's frame is shown from the device's media store as a picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The player layout holds the VideoView as its first child.
        VideoView video = (VideoView) ((ViewGroup) d.find("player")).getChildAt(0);
        assertTrue(video.isPlaying());
        // Only the end of the stream URI, the file id, is checked.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("fileId=czvideo1"));
        d.step("tap save_btn");
        File saved = new File(FileUtil.getUserDownloadPath(), "春游.mp4");
        // The save is queued, and the toast gives the download path, so the length check waits for
        // the 125 served bytes.
        assertEquals("已添加到下载队列, 文件路径: " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // The download completes: the served file (125 bytes) is on the device.
        assertTrue(d.waitUntil(() -> saved.length() == 125, 10000));
        // Back returns to the viewer the player was opened from.
        d.step("back");
        assertTrue(d.top() instanceof MediaBrowseActivity);
    }

    @Test
    public void playsALocalVideoWithNoSave() {
        atHome();
        d.step("tap punchin_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("发打卡"), 10000));
        d.step("tapText 发打卡");
        d.step("tap image");
        d.step("tap video_btn");
        // The picked file comes back as the video. The URI check below shows the app keeps it in
        // its temp folder as an .mp4.
        d.step("pick stubs/server/standin/server/placeholder.png");
        d.step("tap video_btn");
        assertTrue(d.top() instanceof VideoPlayActivity);
        VideoView video = (VideoView) ((ViewGroup) d.find("player")).getChildAt(0);
        assertTrue(video.isPlaying());
        String uri = shadowOf(video).getVideoURIString();
        assertTrue(uri, uri.startsWith("file://" + FileUtil.getAppTempPath()) && uri.endsWith(".mp4"));
        // A local file has nothing to save, so the save button is hidden.
        assertEquals(View.GONE, d.find("save_btn").getVisibility());
    }

    @Test
    public void startsOnALocalVideoWithNoReadableFrame() throws IOException {
        loggedIn();
        // Four bytes under an .mp4 name. The parent folder is created first because the temp path
        // may not exist yet.
        File file = new File(FileUtil.getAppTempPath(), "broken.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{0, 0, 0, 0});
        FileBean bean = new FileBean();
        bean.setFilePath(file.getPath());
        // Launched directly with a FileBean that holds only a path, so playback must use that path
        // as a file URI.
        d.launch(new Intent(d.app, VideoPlayActivity.class).putExtra("filebean", bean));
        assertTrue(d.top() instanceof VideoPlayActivity);
        VideoView video = (VideoView) ((ViewGroup) d.find("player")).getChildAt(0);
        assertTrue(video.isPlaying());
        assertEquals("file://" + file.getPath(), shadowOf(video).getVideoURIString());
    }
}
