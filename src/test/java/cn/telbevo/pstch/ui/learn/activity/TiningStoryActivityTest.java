/*
 * Covers the listening-history screen. A story put straight into the local history is listed,
 * downloaded after a confirmation dialog, played from the device, then removed in edit mode. The
 * download must be reported to the server, and the file on disk must be exactly the size the
 * story's record gives.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;

public class TiningStoryActivityTest extends AppTest {

    @Test
    public void listsDownloadsPlaysFromTheDeviceAndDeletes() {
        loggedIn();
        // Built from the server's own record for st5, so the size checked later comes from the
        // same data the server holds.
        AllStory story = new Gson().fromJson(server.find("stories", "dataId", "st5"), AllStory.class);
        StoryDbUtil.getInstance().installTiningStory(story);
        d.launch(new Intent(d.app, TiningStoryActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("小蝌蚪找妈妈"), 5000));
        d.step("tapText 下载");
        d.step("tap normal_dialog_done");
        // Both the label and the server request are awaited, since either may come last.
        assertTrue(d.waitUntil(() -> d.texts().contains("已下载") && server.requests.contains("/app/gsw/downlog.do"), 5000));
        // Comparing byte counts catches a partial file; the path comes from the app's own helper
        // applied to the audio URL.
        assertTrue(new File(ToolUtils.getGllAudioPath(story.getAudiourl())).length() == story.getAudiobytes());
        // Downloaded, it plays from the device without asking first.
        d.step("tapText 小蝌蚪找妈妈");
        waitFor(GllPlayActivity.class);
        assertTrue(d.waitUntil(() -> !GllPlayService.isPause && d.texts().contains("0:03"), 5000));
        d.step("back");
        d.step("tapText 编辑");
        d.step("tapText 小蝌蚪找妈妈");
        d.step("tapText 删除");
        // Both the table and the screen must be empty after the delete.
        assertTrue(StoryDbUtil.getInstance().queryTiningStoryList().isEmpty() && !d.texts().contains("小蝌蚪找妈妈"));
    }
}
