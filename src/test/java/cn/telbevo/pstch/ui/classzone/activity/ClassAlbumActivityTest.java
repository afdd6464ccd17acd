package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassAlbumActivityTest extends AppTest {

    /** The first class's albums, a new album, a photo uploaded into the first album and one into an opened album;
     * another class's albums. */
    @Test
    public void listsAddsAnAlbumAndUploadsAPhoto() {
        atHome();
        d.step("tap album_btn");
        waitFor(ClassAlbumActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("班级日常") && d.texts().contains("（3）"), 10000));
        d.step("tap title_right_icon");
        d.step("tapText 相册设置");
        d.step("type album_set_up_name 运动会");
        d.step("type album_discrip_content 秋季运动会");
        d.step("tapText 确定");
        assertTrue(d.waitUntil(() -> d.texts().contains("运动会"), 10000));
        assertEquals("秋季运动会", server.find("albums", "name", "运动会").get("descrip").getAsString());
        d.step("tap title_right_icon");
        d.step("tapText 上传照片");
        d.step("pick stubs/server/standin/server/placeholder.png");
        assertTrue(d.waitUntil(() -> d.texts().contains("（4）"), 10000));
        assertEquals("6001", server.list("albumPics").get(0).getAsJsonObject().get("albumId").getAsString());
        // From an album's pictures, a photo goes into that album.
        d.step("tapText 春游");
        waitFor(ClassAlbumPictureActivity.class);
        d.step("tap album_upload_picture");
        d.step("pick stubs/server/standin/server/placeholder.png");
        assertTrue(d.waitUntil(() -> pictures("6002") == 2 && d.texts().contains(java.time.LocalDate.now().toString()), 10000));
        // Another class, from the title: its albums.
        d.step("back");
        d.step("tap title_text_mark");
        d.step("tapText 三年级二班");
        assertTrue(d.waitUntil(() -> d.texts().contains("二班日常") && !d.texts().contains("班级日常"), 10000));
    }

    private long pictures(String albumId) {
        return java.util.stream.StreamSupport.stream(server.list("albumPics").spliterator(), false)
                .filter(p -> p.getAsJsonObject().get("albumId").getAsString().equals(albumId)).count();
    }

    /** Uploads that fail wait in the queue: one is uploaded again, 全部上传 takes the other, a photo that is gone is deleted. */
    @Test
    public void failedUploadsAreRetriedFromTheQueue() {
        atHome();
        d.server = server;
        d.step("tap album_btn");
        waitFor(ClassAlbumActivity.class);
        d.waitUntil(() -> d.texts().contains("（3）"), 10000);
        d.step("refuseUploads 2");
        for (String photo : new String[]{"stubs/server/standin/server/placeholder.png", "stubs/host/steps/avatar.png", "target/no-such-photo.jpg"}) {
            d.step("tap title_right_icon");
            d.step("tapText 上传照片");
            d.step("pick " + photo);
            later(1000);
        }
        d.step("tap title_right_icon2");
        waitFor(ClassAlbumQueueActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().stream().filter("上传失败"::equals).count() == 2 && d.texts().contains("等待中..."), 5000));
        d.step("tapText 等待中...");
        d.step("tapText 删除");
        d.step("tapText 上传失败");
        d.step("tapText 重新上传");
        assertTrue(d.waitUntil(() -> pictures("6001") == 4 && d.texts().stream().filter("上传失败"::equals).count() == 1, 5000));
        d.step("tapText 全部上传");
        // Both photos are in the album, and the queue is empty.
        assertTrue(d.texts() + " " + pictures("6001"),
                d.waitUntil(() -> pictures("6001") == 5 && d.texts().equals(java.util.Arrays.asList("上传队列", "全部上传")), 10000));
        d.step("back");
        assertTrue(d.waitUntil(() -> d.texts().contains("（5）"), 5000));
    }
}
