/*
 * Opens post 9003 in the detail screen and checks its counts. It then adds a comment, a reply to
 * 李强 and a like, and verifies them in the server's replies and likes. It also opens an image and
 * plays a video post. A second test rewrites the post text before login and checks that a web
 * address and a phone number become links.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.home.HomeActivity;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClasszoneMsgDetailActivityTest extends AppTest {

    @Test
    public void showsAPostWithItsCommentsAndLikesTakesNewOnesAndPlaysAVideoPost() {
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains("春游的照片和视频"), 10000);
        d.step("tapText 春游的照片和视频");
        waitFor(ClasszoneMsgDetailActivity.class);
        // The tab labels start at one comment and one like.
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("评论(1)", "点赞(1)", "孩子们表现真棒")));
        d.step("tap comments_tv");
        d.step("type content_ed 下次还去");
        d.step("tap send_btn");
        d.waitUntil(() -> d.texts().contains("评论(2)"), 5000);
        d.step("tapText 孩子们表现真棒");
        d.step("tapText 回复");
        d.step("type content_ed 是的");
        d.step("tap send_btn");
        // A reply appears as 回复 plus the name, a colon, then the text.
        assertTrue(d.waitUntil(() -> d.texts().contains("回复李强: 是的"), 5000));
        d.step("tap zan_btn");
        d.waitUntil(() -> d.texts().contains("点赞(2)"), 5000);
        JsonObject post = server.find("classzoneMsgs", "msgId", "9003");
        // Index 1 is used because the new comment and like follow the existing ones. 1001 is the
        // logged-in user who liked the post.
        assertEquals("下次还去", post.getAsJsonArray("replies").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals("1001", post.getAsJsonArray("zans").get(1).getAsJsonObject().get("creatorId").getAsString());
        d.step("tap item_classzone_image_iv");
        assertTrue(waitFor(MediaBrowseActivity.class) instanceof MediaBrowseActivity);
        d.step("back");
        d.step("back");
        waitFor(HomeActivity.class);
        // The video post lies further down the feed, so the list is scrolled before it is tapped.
        d.step("scroll recycler_view");
        d.step("tapText 运动会入场式视频");
        waitFor(ClasszoneMsgDetailActivity.class);
        d.step("tap play_btn");
        // The player wraps the VideoView as its first child, and its URI must end with the file id
        // czvideo1.
        VideoView video = (VideoView) ((ViewGroup) waitFor(VideoPlayActivity.class).findViewById(R.id.player)).getChildAt(0);
        assertTrue(video.isPlaying());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("fileId=czvideo1"));
    }

    @Test
    public void aWebAddressAndAPhoneNumberInAPostAreLinks() {
        String text = "明天春游，路线见 https://map.example/spring 电话 13800001234";
        // The text is changed before atHome so that the feed loads the new text.
        server.find("classzoneMsgs", "msgId", "9003").addProperty("content", text);
        atHome();
        d.step("tapText 班级圈");
        d.waitUntil(() -> d.texts().contains(text), 10000);
        d.step("tapText " + text);
        TextView content = waitFor(ClasszoneMsgDetailActivity.class).findViewById(R.id.content);
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        // The phone number becomes a tel: link, and the links keep the order of the text.
        assertEquals(2, links.length);
        assertEquals("https://map.example/spring", links[0].getURL());
        assertEquals("tel:13800001234", links[1].getURL());
    }
}
