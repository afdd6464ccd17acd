/*
 * Tests how class-zone pushes reach the UI by sending JSON through d.step and watching the visible
 * texts. The first test pushes a like, a reply and a new post for the class on screen and waits
 * for each in the feed. The new post is first added to the front of the fake server's
 * classzoneMsgs so the refresh can find it. The second test pushes for another class and follows
 * the tab mark and the related mark until the class and the related list have been opened.
 */
package cn.telbevo.pstch.push.utils;

import android.view.View;
import android.view.ViewGroup;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClasszonePushUtilTest extends AppTest {

    @Test
    public void pushedPostsLikesAndRepliesShowInTheFeed() {
        atHome();
        d.step("tapText 班级圈");
        // The feed must be loaded before pushing, so the like and the reply have a post to attach
        // to.
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":2,\"qId\":\"301\",\"msgId\":\"9003\",\"title\":\"赞\","
                + "\"zan\":{\"id\":\"9601\",\"msgId\":\"9003\",\"qId\":\"301\",\"creatorId\":\"1003\",\"personName\":\"赵老师\",\"userType\":0}}}");
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":3,\"qId\":\"301\",\"msgId\":\"9003\",\"title\":\"评论\","
                + "\"reply\":{\"id\":\"9602\",\"msgId\":\"9003\",\"qId\":\"301\",\"creatorId\":\"1002\",\"personName\":\"李强\",\"content\":\"明天见\"}}}");
        // The like row lists both names, so the pushed like from 赵老师 joined the like 李强 already
        // had.
        assertTrue(d.waitUntil(() -> d.texts().contains("李强,赵老师") && d.texts().contains("李强: 明天见"), 5000));
        JsonObject post = JsonParser.parseString("{\"msgId\": \"9004\", \"qId\": \"301\", \"unitName\": \"三年级一班\", \"msgType\": \"text\", \"type\": 0,"
                + " \"creatorId\": \"1002\", \"personName\": \"李老师\", \"content\": \"刚刚发布的动态\", \"createdate\": 1765960000000,"
                + " \"files\": [], \"zans\": [], \"replies\": []}").getAsJsonObject();
        JsonArray all = new JsonArray();
        all.add(post);
        // The new post goes ahead of the stored ones, so it is first in the server's list.
        all.addAll(server.list("classzoneMsgs"));
        server.store.add("classzoneMsgs", all);
        // msgType 1 only names the post by msgId 9004, so its text can only come from the server
        // list prepared above.
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":1,\"qId\":\"301\",\"msgId\":\"9004\",\"title\":\"新动态\"}}");
        assertTrue(d.waitUntil(() -> d.texts().contains("刚刚发布的动态"), 5000));
    }

    /** The class-zone tab's red point on the home screen. */
    private boolean tabMarked() {
        // Finds the mark by position: child 2 of the bar, then its child 1, then that child's
        // child 1. Any change to the bar's layout breaks this path.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) d.find("navigation_bar")).getChildAt(2);
        return ((ViewGroup) tabs.getChildAt(1)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private int relationMark() {
        // Returns the raw visibility, compared against View.VISIBLE and View.GONE below.
        return d.find("classzone_relation_red_mark").getVisibility();
    }

    /** Pushes about a class other than the one the tab shows light the marks; seeing the class, or the related list, clears them. */
    @Test
    public void pushesForAnotherClassLightTheMarksUntilSeen() {
        atHome();
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":1,\"qId\":\"302\",\"msgId\":\"9111\","
                + "\"pushAccountId\":\"1002\",\"title\":\"三年级二班有新动态\"}}");
        // A like for class 302 with isRemind 1 follows the post push; both concern the same msgId,
        // 9111.
        d.step("push {\"pushType\":2,\"userId\":[\"1001\"],\"pushJson\":{\"msgType\":2,\"isRemind\":1,\"qId\":\"302\",\"msgId\":\"9111\","
                + "\"pushAccountId\":\"1002\",\"title\":\"李老师赞了你\",\"zan\":{\"id\":\"9603\",\"msgId\":\"9111\",\"qId\":\"302\",\"creatorId\":\"1002\"}}}");
        assertTrue(tabMarked());
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        // Opening the tab leaves the mark lit while the tab shows a different class.
        assertTrue(tabMarked());
        assertEquals(View.VISIBLE, relationMark());
        d.step("tap title_text_mark");
        // The row is the text's parent view; its red_mark_icon shows that 三年级二班 has unseen items.
        View row = (View) d.findText("三年级二班").getParent();
        assertEquals(View.VISIBLE, row.findViewById(cn.telbevo.pstch.R.id.red_mark_icon).getVisibility());
        d.step("tapText 三年级二班");
        d.waitUntil(() -> d.texts().contains("二班第11条动态"), 10000);
        // Switching the tab to that class clears the tab's mark.
        assertFalse(tabMarked());
        d.step("tapText 与我相关");
        d.step("back");
        // Opening the related list and coming back hides its mark.
        assertEquals(View.GONE, relationMark());
    }
}
