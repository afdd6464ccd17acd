package cn.telbevo.pstch.ui.punchin;

import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinTaskAdapter;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PunchinTaskActivityTest extends AppTest {

    @Test
    public void listsTheTasksOpensOneAndDeletesOne() {
        atHome();
        d.step("tap punchin_btn");
        waitFor(PunchinTaskActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("今日打卡情况: 1/2") && d.texts().contains("已结束")
                && d.texts().contains("未开始打卡"), 10000));
        d.step("tapText 每日阅读打卡");
        waitFor(PunchinTaskDetailActivity.class);
        // Loaded first: a back while it loads closes its progress dialog only.
        d.waitUntil(() -> d.texts().contains("批量点赞"), 10000);
        d.step("back");
        waitFor(PunchinTaskActivity.class);
        d.step("tap del_btn");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> !d.texts().contains("下周跳绳打卡"), 10000));
        assertNull(server.find("clocks", "clockId", "8003"));
    }

    /** Adds n copies of task 8002 to the server, titled 古诗第1周 onwards. */
    private void addTasks(int n) {
        for (int i = 1; i <= n; i++) {
            JsonObject c = server.find("clocks", "clockId", "8002").deepCopy();
            c.addProperty("clockId", "90" + i);
            c.addProperty("title", "古诗第" + i + "周");
            server.list("clocks").add(c);
        }
    }

    /** Twenty tasks a page: the list's last row loads the next page. */
    @Test
    public void loadsTheNextPage() {
        addTasks(20);
        atHome();
        d.step("tap punchin_btn");
        waitFor(PunchinTaskActivity.class);
        d.waitUntil(() -> d.texts().contains("每日阅读打卡"), 10000);
        d.step("scroll recycler_view");
        assertTrue(d.waitUntil(() -> server.requests.stream().filter("/app/clock/list.do"::equals).count() == 2, 10000));
        // The next page's rows come with its answer: the list is flung to its end until they show.
        assertTrue(d.waitUntil(() -> {
            d.step("scroll recycler_view");
            return d.texts().contains("古诗第20周");
        }, 10000));
    }

    /** A task deleted from the loaded pages moves the server's later ones up: the next pages list each task once. */
    @Test
    public void pagesAfterADeleteListEveryTaskOnce() {
        addTasks(40);
        atHome();
        d.step("tap punchin_btn");
        PunchinTaskAdapter rows = (PunchinTaskAdapter) ((RecyclerView) waitFor(PunchinTaskActivity.class)
                .findViewById(R.id.recycler_view)).getAdapter();
        d.waitUntil(() -> rows.getData().size() == 20, 10000);
        d.step("scroll recycler_view");
        assertTrue(d.waitUntil(() -> rows.getData().size() == 40, 10000));
        d.step("tap del_btn");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> rows.getData().size() == 39, 10000));
        assertTrue(d.waitUntil(() -> {
            d.step("scroll recycler_view");
            return d.texts().contains("古诗第40周");
        }, 10000));
        List<String> expected = new ArrayList<>();
        for (JsonElement c : server.list("clocks")) {
            expected.add(c.getAsJsonObject().get("clockId").getAsString());
        }
        List<String> listed = new ArrayList<>();
        for (PunchinTask t : rows.getData()) {
            listed.add(t.getClockId());
        }
        assertEquals(expected, listed);
    }
}
