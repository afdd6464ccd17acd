/*
 * Checks the story download queue against the download database and the files on disk. The first
 * test seeds three paused stories, deletes one and starts the rest. The two left move from the
 * queue into the downloaded tables, with audio on disk. The second downloads a whole series and
 * pauses and resumes rows, checking that paused temp files stop growing. One story finishes at
 * full size and the rest are deleted. The downloaded series is then sorted, trimmed and played
 * from disk before it is deleted.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;
import android.media.MediaPlayer;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.utils.StoryDownDbUtil;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadingActivityTest extends AppTest {

    @Test
    public void theQueueDeletesAndStartsAllPausedDownloads() {
        loggedIn();
        // Downloads paused before the app last ended wait in the queue.
        for (String id : new String[]{"st1", "st2", "st5"}) {
            // Each story from the server's list is put into the download table and set to state 4.
            // The queue then lists all three as 已暂停 0%.
            StoryDownDbUtil.getInstance().installDownStory(new Gson().fromJson(server.find("stories", "dataId", id), AllStory.class));
            StoryDownDbUtil.getInstance().updateDownState(id, 4);
        }
        d.launch(new Intent(d.app, DownloadingActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("下载中(3)") && d.texts().contains("已暂停 0%"), 5000));
        // One 删除 with its confirm removes a single row, leaving two in the table.
        d.step("tapText 删除");
        d.step("tap done_btn");
        assertEquals(2, StoryDownDbUtil.getInstance().queryDownStoryCount());
        d.step("tapText 全部开始");
        d.step("tap normal_dialog_done");
        // Starting all needs the dialog's confirm, and the queue table empties as each story
        // finishes.
        assertTrue(d.waitUntil(() -> StoryDownDbUtil.getInstance().queryDownStoryCount() == 0 && !d.texts().contains("已暂停 0%"), 5000));
        // Finished stories land either under series ser1 or in the story list, and together they
        // must be the two that were kept.
        assertEquals(2, StoryDbUtil.getInstance().queryDownStoryBySeriesId("ser1").size() + StoryDbUtil.getInstance().queryDownStoryList().size());
        for (AllStory s : StoryDbUtil.getInstance().queryDownStoryBySeriesId("ser1")) {
            // Audio files are checked only for the ser1 stories, at the path built from each audio
            // URL.
            assertTrue(new File(ToolUtils.getGllAudioPath(s.getAudiourl())).exists());
        }
    }

    /** The stand-in serves 皇帝的新装 and 小红帽 slowly ("audioRate"): their downloads are seen running. */
    @Test
    public void runningDownloadsStopStartAndEndOnTheDevice() throws Exception {
        loggedIn();
        AllStory stopped = story("st13");
        AllStory other = story("st12");
        d.launch(new Intent(d.app, SeriesDownMoreActivity.class).putExtra("seriesId", "ser4"));
        assertTrue(d.waitUntil(() -> d.texts().contains("小红帽"), 5000));
        // 全部下载 on the series' download list queues its stories, and the download home is then
        // opened by its own intent.
        d.step("tapText 全部下载");
        d.launch(new Intent(d.app, DownloadHomeActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("下载中(2)"), 5000));
        d.step("tapText 下载中(2)");
        // Two running rows plus bytes already in 小红帽's temp file mean the downloads are under way
        // before any pause.
        assertTrue(d.waitUntil(() -> d.texts().stream().filter(t -> t.startsWith("下载中 ")).count() == 2 && tempBytes(stopped) > 0, 5000));
        // The last row (小红帽) stops; 皇帝的新装 goes on.
        afterProgress();
        d.step("tapText 暂停");
        assertTrue(d.waitUntil(() -> d.texts().stream().anyMatch(t -> t.startsWith("已暂停 ")), 3000));
        assertStill(stopped);
        assertEquals(1, d.texts().stream().filter(t -> t.startsWith("下载中 ")).count());
        // Resuming all needs the dialog confirm, and it must bring both rows back to running.
        d.step("tapText 全部开始");
        d.step("tap normal_dialog_done");
        assertTrue(d.waitUntil(() -> d.texts().stream().filter(t -> t.startsWith("下载中 ")).count() == 2, 3000));
        afterProgress();
        d.step("tapText 全部暂停");
        assertTrue(d.waitUntil(() -> d.texts().stream().filter(t -> t.startsWith("已暂停 ")).count() == 2, 3000));
        assertStill(stopped);
        assertStill(other);
        d.step("tapText 开始");
        // The single 开始 resumes 小红帽. 下载中(1) means it left the queue, and the wait is long because
        // the audio is served slowly.
        assertTrue(d.waitUntil(() -> d.texts().contains("下载中(1)"), 30000));
        // The finished file must be exactly the story's audiobytes, so the resumed download
        // reached the full size.
        assertEquals(stopped.getAudiobytes(), new File(ToolUtils.getGllAudioPath(stopped.getAudiourl())).length());
        d.step("tapText 全部删除");
        d.step("tap done_btn");
        // Deleting all must empty both the shown count and the download table.
        assertTrue(d.waitUntil(() -> d.texts().contains("下载中(0)") && StoryDownDbUtil.getInstance().queryDownStoryCount() == 0, 3000));
        // The downloaded series: 3 of its 4 stories, the fourth offered again; sorted, one deleted, one
        // plays from the device; then the whole series is deleted.
        d.step("back");
        d.step("tapText 童话故事");
        // 皇帝的新装 was deleted while running, so it is missing from the downloaded series, while 小红帽
        // is present.
        assertTrue(d.waitUntil(() -> d.texts().contains("已下载3个音频") && d.texts().contains("小红帽") && !d.texts().contains("皇帝的新装"), 5000));
        d.step("tap more_btn");
        // The more list marks three rows 已下载 and offers 下载 for the missing story.
        assertTrue(d.waitUntil(() -> d.texts().stream().filter("已下载"::equals).count() == 3 && d.texts().contains("下载"), 5000));
        d.step("back");
        d.step("tapText 正序");
        // After the sort toggle, the label offers 倒序 and 小红帽 comes before 丑小鸭.
        assertTrue(d.texts().contains("倒序") && d.texts().indexOf("小红帽") < d.texts().indexOf("丑小鸭"));
        d.step("tapText 删除");
        d.step("tap done_btn");
        // One 删除 and its confirm take the count to 2, and 丑小鸭 is gone.
        assertTrue(d.texts().contains("已下载2个音频") && !d.texts().contains("丑小鸭"));
        d.step("tapText 小红帽");
        assertTrue(d.waitUntil(() -> d.top() instanceof GllPlayActivity && !GllPlayService.isPause, 5000));
        // mediaPlayer is a private static field of the service, read by reflection. Its shadow's
        // data source must be 小红帽's downloaded path, so playback comes from the device.
        java.lang.reflect.Field player = GllPlayService.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertEquals(DataSource.toDataSource(ToolUtils.getGllAudioPath(stopped.getAudiourl())),
                shadowOf((MediaPlayer) player.get(null)).getDataSource());
        d.step("back");
        d.step("back");
        d.step("tapText 删除");
        d.step("tap done_btn");
        // Deleting the series leaves no downloaded series and removes its row.
        assertTrue(StoryDbUtil.getInstance().queryDownSeriesList().isEmpty() && !d.texts().contains("童话故事"));
    }

    /**
     * Waits until each running row shows more progress: its download has just written a piece and
     * waits for the next one (a stop while it writes lets that piece's progress show after the stop).
     */
    private void afterProgress() {
        // Snapshots the running rows' texts. The wait ends once no current text equals an earlier
        // one, so every row's progress has changed.
        List<String> before = running();
        assertTrue(d.waitUntil(() -> running().stream().noneMatch(before::contains), 3000));
    }

    private List<String> running() {
        return d.texts().stream().filter(t -> t.startsWith("下载中 ")).collect(Collectors.toList());
    }

    private AllStory story(String id) {
        return new Gson().fromJson(server.find("stories", "dataId", id), AllStory.class);
    }

    private static long tempBytes(AllStory story) {
        // A download in progress is kept in the temp folder under the MD5 of its audio URL. A
        // missing file gives length 0.
        return new File(FileUtil.getAppDownloadTempPath(), Md5.getMD5(story.getAudiourl())).length();
    }

    /** No more bytes come to a stopped download. */
    private void assertStill(AllStory story) {
        // The first pause lets a piece already being written land. The size must then stay the
        // same over the next 700 ms and be partial. For example, 40000 bytes at both reads with
        // audiobytes of 120000 passes, while 0 or the full size fails.
        d.waitMs(300);
        long bytes = tempBytes(story);
        d.waitMs(700);
        assertEquals(bytes, tempBytes(story));
        assertTrue(bytes > 0 && bytes < story.getAudiobytes());
    }
}
