/*
 * Checks that the five reminder switches flip when tapped, and that they read back the same after
 * the app is launched again and the screen is reopened.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.widget.CheckBox;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NewMessgeReminderActivityTest extends AppTest {

    /**
     * The order of these ids fixes the order of the digits that states() returns.
     */
    private static final String[] SWITCHES = {"receive_message_notifications", "voice_remind", "shock_remind", "night_no_disturb", "classzone_photo_refresh"};

    private void open() {
        later(2000);
        waitFor(HomeActivity.class);
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        d.step("tap set_new_message_reminder");
    }

    /**
     * Encodes each switch as '1' when checked and '0' when not. For example, "01101" means only
     * the second, third and fifth switches are on.
     */
    private String states() {
        StringBuilder b = new StringBuilder();
        for (String s : SWITCHES) {
            b.append(((CheckBox) d.find(s)).isChecked() ? '1' : '0');
        }
        return b.toString();
    }

    @Test
    public void theSwitchesKeepTheirStateAcrossARestart() {
        loggedIn();
        d.launch(null);
        open();
        assertEquals("01101", states());
        for (String s : SWITCHES) {
            d.step("tap " + s);
        }
        // One tap on each switch inverts every digit, so 01101 becomes 10010.
        assertEquals("10010", states());
        d.step("launch");
        open();
        assertEquals("10010", states());
    }
}
