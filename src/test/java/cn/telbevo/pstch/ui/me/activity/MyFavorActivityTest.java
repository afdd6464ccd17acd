/*
 * Checks that the favourites row on the 我的 tab opens MyFavorActivity and that the screen shows its
 * 我的收藏 title.
 */
package cn.telbevo.pstch.ui.me.activity;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MyFavorActivityTest extends AppTest {

    @Test
    public void opensWithItsTitle() {
        atHome();
        d.step("tapText 我的");
        d.step("tap me_user_favor");
        assertTrue(d.top() instanceof MyFavorActivity);
        assertTrue(d.texts().contains("我的收藏"));
    }
}
