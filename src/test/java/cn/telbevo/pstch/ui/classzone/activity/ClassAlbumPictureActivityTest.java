/*
 * Opens the pictures of 班级日常, grouped under date headings, and views one in the media browser.
 * Management mode then runs twice. The first pass moves the checked day to 春游 and confirms picture
 * 6102 is now in album 6002. The second pass deletes the next checked day, so 6103 disappears.
 * Album 6002 is then renamed and deleted, and each change is checked against the server's records.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ClassAlbumPictureActivityTest extends AppTest {

    /** Pictures by day, one viewed; a day's pictures moved to another album, the rest deleted, then that album edited and deleted. */
    @Test
    public void movesAndDeletesPicturesAndDeletesAnAlbum() {
        atHome();
        d.step("tap album_btn");
        d.waitUntil(() -> d.texts().contains("班级日常"), 10000);
        d.step("tapText 班级日常");
        waitFor(ClassAlbumPictureActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("2025-12-16") && d.texts().contains("2025-12-15"), 10000));
        d.step("tap image");
        assertTrue(waitFor(cn.telbevo.pstch.ui.home.MediaBrowseActivity.class) instanceof cn.telbevo.pstch.ui.home.MediaBrowseActivity);
        d.step("back");
        // The list is held by reference, so its contents change when the album reloads. Its last
        // group is remembered so that the change can be detected.
        List<?> days = ((BaseQuickAdapter<?, ?>) ((RecyclerView) waitFor(ClassAlbumPictureActivity.class).findViewById(R.id.ablum_detail_recycle)).getAdapter()).getData();
        Object unmoved = days.get(days.size() - 1);
        // The title check selects the 2025-12-16 group, since that heading is the one that
        // vanishes after the move.
        for (String step : new String[]{"tap title_right_icon", "tapText 管理照片", "tap album_picture_title_check", "tap album_picture_move"}) {
            d.step(step);
        }
        d.waitUntil(() -> d.texts().contains("春游"), 10000);
        d.step("tapText 春游");
        assertTrue(d.waitUntil(() -> !d.texts().contains("2025-12-16"), 10000));
        assertEquals("6002", server.find("albumPics", "id", "6102").get("albumId").getAsString());
        // The album reloads after a move: the next pictures are chosen from the reloaded list.
        assertTrue(d.waitUntil(() -> days.get(days.size() - 1) != unmoved, 10000));
        for (String step : new String[]{"tap title_right_icon", "tapText 管理照片", "tap album_picture_title_check", "tap album_picture_delete", "tapText 确定"}) {
            d.step(step);
        }
        // Both must hold: 6103 is gone from the server, and the 2025-12-15 heading is gone from
        // the screen.
        assertTrue(d.waitUntil(() -> server.find("albumPics", "id", "6103") == null && !d.texts().contains("2025-12-15"), 10000));
        d.step("back");
        // The test waits for the album list to show （3） before opening 春游.
        d.waitUntil(() -> d.texts().contains("（3）"), 10000);
        d.step("tapText 春游");
        for (String step : new String[]{"tap title_right_icon", "tapText 编辑相册", "type album_set_up_name 春游踏青", "tapText 确定"}) {
            d.step(step);
        }
        assertTrue(d.waitUntil(() -> d.texts().contains("春游踏青"), 10000));
        assertEquals("春游踏青", server.find("albums", "albumId", "6002").get("name").getAsString());
        for (String step : new String[]{"tap title_right_icon", "tapText 删除相册", "tapText 确定"}) {
            d.step(step);
        }
        // Deleting the album returns to ClassAlbumActivity, and the album must then vanish from
        // the list and from the server.
        waitFor(ClassAlbumActivity.class);
        assertTrue(d.waitUntil(() -> !d.texts().contains("春游踏青"), 10000));
        assertNull(server.find("albums", "albumId", "6002"));
    }
}
