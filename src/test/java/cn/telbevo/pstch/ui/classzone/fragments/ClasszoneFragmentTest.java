/*
 * Tests the class-circle feed fragment on the home screen. feed() logs in, opens the tab, keeps
 * the ClasszoneFragment and returns its adapter, so tests can read rows that are not on screen.
 * The tests cover refresh and paging with class switches, the cached feed once the server is
 * closed, liking, commenting with copy, an emote reply and delete, and deleting one's own post and
 * reporting another. post() reads a message's server record.
 */
package cn.telbevo.pstch.ui.classzone.fragments;

import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneComplainActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneMsgAdapter;
import cn.telbevo.pstch.ui.home.HomeActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClasszoneFragmentTest extends AppTest {

    /**
     * Set only by feed() and null before it runs.
     */
    private ClasszoneFragment fragment;

    private ClasszoneMsgAdapter feed() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        // The loop keeps the last ClasszoneFragment found among the home screen's fragments.
        for (android.support.v4.app.Fragment f : ((HomeActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ClasszoneFragment) {
                fragment = (ClasszoneFragment) f;
            }
        }
        return (ClasszoneMsgAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private JsonObject post(String msgId) {
        return server.find("classzoneMsgs", "msgId", msgId);
    }

    @Test
    public void showsTheFeedOfTheChosenClassRefreshesAndPagesIt() {
        ClasszoneMsgAdapter adapter = feed();
        // Class 301 starts with four posts.
        assertEquals(4, adapter.getData().size());
        // A third class and a new reply on 9003 are added only on the server, so they appear only
        // after a pull refresh.
        server.list("units").add(JsonParser.parseString("{\"unitId\": \"204\", \"unitName\": \"三年级三班\", \"orgId\": \"10\","
                + " \"qId\": \"304\", \"commentFlag\": 1, \"msgPower\": 1, \"albumPower\": 1, \"replyPower\": 1, \"teacherIds\": [\"1001\"]}"));
        post("9003").getAsJsonArray("replies").add(JsonParser.parseString("{\"id\": \"9503\", \"msgId\": \"9003\", \"qId\": \"301\","
                + " \"creatorId\": \"1002\", \"personName\": \"李强\", \"userType\": 0, \"content\": \"收到\", \"createdate\": 1765830000000}"));
        d.step("pull recycler_view");
        assertTrue(d.waitUntil(() -> d.texts().contains("李强: 收到"), 5000));
        // The count is taken before the second pull, so the wait needs a new unitlist request.
        // This shows that a refresh also reloads the classes.
        int units = Collections.frequency(server.requests, "/app/q/unitlist.do");
        d.step("pull recycler_view");
        assertTrue(d.waitUntil(() -> Collections.frequency(server.requests, "/app/q/unitlist.do") > units, 5000));
        d.step("tap title_text_mark");
        d.step("tapText 三年级二班");
        d.waitUntil(() -> d.texts().contains("二班第11条动态"), 5000);
        // The second class's first page holds ten posts, and a scroll loads one more, 9101.
        assertEquals(10, adapter.getData().size());
        assertTrue(d.texts().contains("三年级二班"));
        d.step("scroll recycler_view");
        d.waitUntil(() -> adapter.getData().size() == 11, 5000);
        assertEquals("9101", adapter.getData().get(10).getMsgId());
        // A class with no posts shows none of another class's cached posts.
        d.step("tap title_text_mark");
        d.step("tapText 三年级三班");
        later(1000);
        // A fixed pause is used because an empty list has no text to wait for.
        assertTrue(adapter.getData().isEmpty());
    }

    @Test
    public void showsTheCachedClassesAndFeedWhenTheServerIsOutOfReach() {
        feed();
        // The server is closed before relaunch, so the app can show only what it stored during the
        // first load.
        server.close();
        d.step("launch");
        waitFor(HomeActivity.class);
        d.step("tapText 班级圈");
        assertTrue(d.waitUntil(() -> d.texts().contains("春游的照片和视频") && d.texts().contains("三年级一班"), 10000));
    }

    @Test
    public void likesAndUnlikesAPost() {
        feed();
        d.step("tap zan_btn");
        // Likes toggle: 9003 goes from one like to two and back to one.
        d.waitUntil(() -> post("9003").getAsJsonArray("zans").size() == 2, 5000);
        assertTrue(d.texts().contains("李强,王芳"));
        d.step("tap zan_btn");
        d.waitUntil(() -> post("9003").getAsJsonArray("zans").size() == 1, 5000);
        assertTrue(d.waitUntil(() -> d.texts().contains("李强"), 5000));
    }

    @Test
    public void commentsRepliesCopiesAndDeletes() {
        feed();
        d.step("tap comment_btn");
        d.step("type content_ed 照片拍得真好");
        d.step("tap send_btn");
        d.waitUntil(() -> d.texts().contains("王芳: 照片拍得真好"), 5000);
        d.step("tapText 王芳: 照片拍得真好");
        d.step("tapText 复制");
        assertEquals("已复制到黏贴板", ShadowToast.getTextOfLatestToast());
        d.step("tapText 李强: 孩子们表现真棒");
        d.step("tapText 回复");
        d.step("type content_ed 谢谢");
        d.step("tap emote_btn");
        // Taps the first emote cell near the top left of the emote view. The sent reply shows it
        // as [zem1] before 谢谢.
        d.step("tapAt emote_view 0.07 0.1");
        later(500);
        d.step("tap send_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("王芳回复李强: [zem1]谢谢"), 5000));
        d.step("tapText 王芳: 照片拍得真好");
        d.step("tapText 删除");
        d.step("tapText 确定");
        d.waitUntil(() -> !d.texts().contains("王芳: 照片拍得真好"), 5000);
        // Two replies remain: the original one and the 谢谢 reply.
        assertEquals(2, post("9003").getAsJsonArray("replies").size());
    }

    @Test
    public void deletesOwnPostAndReportsAnother() {
        feed();
        // The first more_btn belongs to the user's post 9003. Once that post is deleted, the next
        // more_btn belongs to 9002, which is the post reported.
        d.step("tap more_btn");
        d.step("tapText 删除");
        d.step("tapText 确定");
        d.waitUntil(() -> !d.texts().contains("春游的照片和视频"), 5000);
        assertNull(post("9003"));
        d.step("tap more_btn");
        d.step("tapText 投诉");
        waitFor(ClasszoneComplainActivity.class);
        d.step("tap submit_btn");
        // Submit checks the reason first and the description second, and each check has its own
        // toast.
        assertEquals("请选择投诉原因", ShadowToast.getTextOfLatestToast());
        d.step("tapText 营销广告");
        d.step("tap submit_btn");
        assertEquals("请填写投诉描述", ShadowToast.getTextOfLatestToast());
        d.step("type content_ed 内容不适合班级圈");
        d.step("tap submit_btn");
        d.waitUntil(() -> server.list("classzoneComplaints").size() == 1, 5000);
        JsonObject c = server.list("classzoneComplaints").get(0).getAsJsonObject();
        assertEquals("9002", c.get("msgId").getAsString());
        // 营销广告 is sent as type 4.
        assertEquals("4", c.get("type").getAsString());
    }
}
