package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.utils.StoryDownDbUtil;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DownloadingActivityTest extends AppTest {

    @Test
    public void theQueueDeletesAndStartsAllPausedDownloads() {
        loggedIn();
        // Downloads paused before the app last ended wait in the queue.
        for (String id : new String[]{"st1", "st2", "st5"}) {
            StoryDownDbUtil.getInstance().installDownStory(new Gson().fromJson(server.find("stories", "dataId", id), AllStory.class));
            StoryDownDbUtil.getInstance().updateDownState(id, 4);
        }
        d.launch(new Intent(d.app, DownloadingActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("下载中(3)") && d.texts().contains("已暂停 0%"), 5000));
        d.step("tapText 删除");
        d.step("tap done_btn");
        assertEquals(2, StoryDownDbUtil.getInstance().queryDownStoryCount());
        d.step("tapText 全部开始");
        d.step("tap normal_dialog_done");
        assertTrue(d.waitUntil(() -> StoryDownDbUtil.getInstance().queryDownStoryCount() == 0 && !d.texts().contains("已暂停 0%"), 5000));
        assertEquals(2, StoryDbUtil.getInstance().queryDownStoryBySeriesId("ser1").size() + StoryDbUtil.getInstance().queryDownStoryList().size());
        for (AllStory s : StoryDbUtil.getInstance().queryDownStoryBySeriesId("ser1")) {
            assertTrue(new File(ToolUtils.getGllAudioPath(s.getAudiourl())).exists());
        }
    }
}
