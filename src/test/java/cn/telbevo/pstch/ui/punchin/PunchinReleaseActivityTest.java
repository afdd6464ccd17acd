package cn.telbevo.pstch.ui.punchin;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PunchinReleaseActivityTest extends AppTest {

    /** A task from a template, for one class, on weekends, ends in the list and shows its frequency. */
    @Test
    public void createsATaskThatTheListAndItsDetailShow() {
        atHome();
        d.step("tap punchin_btn");
        d.waitUntil(() -> d.texts().contains("发打卡"), 10000);
        d.step("tapText 发打卡");
        d.step("tap template_tv");
        d.waitUntil(() -> d.texts().contains("运动打卡"), 10000);
        d.step("tapText 运动打卡");
        d.step("tap send_to_layout");
        d.waitUntil(() -> d.texts().contains("三年级一班"), 10000);
        for (String step : new String[]{"tapText 三年级一班", "tapText 确定", "tap frequency_layout", "tapText 周末",
                "tap end_time_layout", "tapText 确定", "tap notify_ch", "tapText 发布", "tapText 确定"}) {
            d.step(step);
        }
        waitFor(PunchinTaskActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("运动打卡"), 10000));
        JsonObject task = server.list("clocks").get(0).getAsJsonObject();
        assertEquals("2", task.get("templateld").getAsString());
        assertEquals("[\"201\"]", task.get("unitIds").toString());
        assertEquals(1, task.get("msgFlag").getAsInt());
        d.step("tapText 运动打卡");
        assertTrue(d.waitUntil(() -> d.texts().contains("打卡频次: 周末"), 10000));
    }
}
