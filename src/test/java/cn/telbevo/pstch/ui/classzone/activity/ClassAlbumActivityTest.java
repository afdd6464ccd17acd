package cn.telbevo.pstch.ui.classzone.activity;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassAlbumActivityTest extends AppTest {

    /** The first class's albums, a new album, and a photo uploaded into the first album. */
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
    }
}
