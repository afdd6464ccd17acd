/*
 * Agrees to privacy on a first launch, then pages through the guide's banner. The enter button
 * stays hidden on the first two pages and shows on the third, where tapping it leads to login.
 */
package cn.telbevo.pstch.ui.home;

import android.view.View;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewGuideActivityTest extends AppTest {

    @Test
    public void threePagesThenTheEnterButtonLeadsToLogin() {
        d.launch(null);
        d.step("tap confim_btn");
        later(2000);
        assertEquals(View.GONE, d.find("btn").getVisibility());
        d.step("swipe xbanner");
        assertEquals(View.GONE, d.find("btn").getVisibility());
        d.step("swipe xbanner");
        assertEquals(View.VISIBLE, d.find("btn").getVisibility());
        d.step("tap btn");
        assertTrue(d.top() instanceof LoginActivity);
    }
}
