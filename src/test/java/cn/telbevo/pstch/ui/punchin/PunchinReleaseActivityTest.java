package cn.telbevo.pstch.ui.punchin;

import android.widget.GridView;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Native graphics, as the start draws: the recorded video's frame is shown as its thumbnail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PunchinReleaseActivityTest extends AppTest {

    /**
     * A task from a template with two gallery images, for one class, on weekends, ending a year on,
     * ends in the list; its detail shows its frequency and images.
     */
    @Test
    public void createsATaskThatTheListAndItsDetailShow() {
        release();
        d.step("tap template_tv");
        d.waitUntil(() -> d.texts().contains("运动打卡"), 10000);
        d.step("tapText 运动打卡");
        d.step("tap image");
        d.step("tapText 从相册选择");
        d.step("pick stubs/server/standin/server/placeholder.png stubs/host/steps/avatar.png");
        send("tap frequency_layout", "tapText 周末", "tap end_time_layout", "wheel 0 1", "tapText 确定", "tap notify_ch");
        assertTrue(d.waitUntil(() -> d.texts().contains("运动打卡"), 10000));
        JsonObject task = server.list("clocks").get(0).getAsJsonObject();
        assertEquals("2", task.get("templateld").getAsString());
        assertEquals("[\"201\"]", task.get("unitIds").toString());
        assertEquals(1, task.get("msgFlag").getAsInt());
        assertEquals(millis(LocalDate.now().plusYears(1)), task.get("enddate").getAsLong());
        assertEquals("news", task.get("msgType").getAsString());
        assertEquals(2, task.getAsJsonArray("fileList").size());
        assertEquals("placeholder.png", task.getAsJsonArray("fileList").get(0).getAsJsonObject().get("fileName").getAsString());
        d.step("tapText 运动打卡");
        assertTrue(d.waitUntil(() -> d.texts().contains("打卡频次: 周末"), 10000));
        assertEquals(2, ((GridView) d.find("images")).getAdapter().getCount());
    }

    /**
     * A video from the camera app is the task's one file: it uploads as a video and the detail plays it. The
     * start date goes a year on, and an end date before it is refused.
     */
    @Test
    public void createsATaskWithAVideo() {
        release();
        d.step("type mt_name_ed 跳绳视频打卡");
        d.step("tap image");
        d.step("tapText 视频");
        d.step("pick stubs/server/standin/server/placeholder.png");
        waitFor(PunchinReleaseActivity.class);
        assertTrue(d.find("video_layout").isShown());
        for (String step : new String[]{"tap start_time_layout", "wheel 0 1", "tapText 确定", "tap end_time_layout", "tapText 确定"}) {
            d.step(step);
        }
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        send("tap end_time_layout", "wheel 0 1", "tapText 确定");
        assertTrue(d.waitUntil(() -> d.texts().contains("跳绳视频打卡"), 10000));
        JsonObject task = server.list("clocks").get(0).getAsJsonObject();
        assertEquals(millis(LocalDate.now().plusYears(1)), task.get("startdate").getAsLong());
        assertEquals(millis(LocalDate.now().plusYears(1)), task.get("enddate").getAsLong());
        assertEquals("video", task.get("msgType").getAsString());
        assertEquals(4, task.getAsJsonArray("fileList").get(0).getAsJsonObject().get("fileType").getAsInt());
        d.step("tapText 跳绳视频打卡");
        waitFor(PunchinTaskDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.find("video_layout").isShown(), 10000));
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** From home to the task list's 发打卡. */
    private void release() {
        atHome();
        d.step("tap punchin_btn");
        d.waitUntil(() -> d.texts().contains("发打卡"), 10000);
        d.step("tapText 发打卡");
    }

    /** To the first class, the given steps, then 发布 (confirmed off Wi-Fi): back at the task list. */
    private void send(String... steps) {
        d.step("tap send_to_layout");
        d.waitUntil(() -> d.texts().contains("三年级一班"), 10000);
        d.step("tapText 三年级一班");
        d.step("tapText 确定");
        for (String step : steps) {
            d.step(step);
        }
        d.step("tapText 发布");
        d.step("tapText 确定");
        waitFor(PunchinTaskActivity.class);
    }
}
