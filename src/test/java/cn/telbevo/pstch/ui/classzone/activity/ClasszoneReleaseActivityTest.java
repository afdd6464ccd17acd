package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClasszoneReleaseActivityTest extends AppTest {

    @Test
    public void publishesAPhotoPostToTwoClassesThroughTheOfflineQueue() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tap title_right_icon");
        d.step("tapText 拍照");
        waitFor(ClasszoneReleaseActivity.class);
        d.step("type content_ed 运动会开始啦");
        d.step("tap send_to_layout");
        waitFor(ClasszoneUnitChooseActivity.class);
        d.step("tapText 三年级二班");
        d.step("tap title_right_text");
        assertTrue(d.texts().contains("多个班级(2)"));
        d.step("tap title_right_text");
        d.step("tapText 确定");
        waitFor(HomeActivity.class);
        d.waitUntil(() -> server.list("classzoneMsgs").size() == 17 && !d.texts().contains("正在发布中..."), 10000);
        JsonObject one = server.list("classzoneMsgs").get(0).getAsJsonObject();
        JsonObject two = server.list("classzoneMsgs").get(1).getAsJsonObject();
        assertEquals("运动会开始啦", one.get("content").getAsString());
        assertEquals("news", one.get("msgType").getAsString());
        assertEquals(1, one.getAsJsonArray("files").size());
        assertEquals("301", one.get("qId").getAsString());
        assertEquals("302", two.get("qId").getAsString());
        assertTrue(d.texts().contains("运动会开始啦"));
    }
}
