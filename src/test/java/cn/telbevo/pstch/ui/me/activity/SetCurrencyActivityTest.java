/*
 * Checks the general settings screen. Its two media switches must keep their toggled state after
 * leaving and re-entering. The class-zone rows must open their screens, and they must be hidden
 * when the server's units list is empty.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.view.View;
import android.widget.CheckBox;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneCommentSetActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneManagerActivity;
import cn.telbevo.pstch.ui.home.HomeActivity;

import com.google.gson.JsonArray;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SetCurrencyActivityTest extends AppTest {

    /**
     * Launches the app fresh and walks to the screen. Both tests call loggedIn() before this.
     */
    private void open() {
        d.launch(null);
        later(2000);
        waitFor(HomeActivity.class);
        d.step("tapText 我的");
        d.step("tap me_setting_layout");
        d.step("tap set_currency");
    }

    private boolean checked(String id) {
        return ((CheckBox) d.find(id)).isChecked();
    }

    @Test
    public void theSwitchesStayAndTheClasszoneRowsOpenTheirScreens() {
        loggedIn();
        open();
        // The initial values are read rather than assumed, so each check below only needs the tap
        // to invert its switch.
        boolean play = checked("gsm_play_audio_check");
        boolean download = checked("gsm_play_video_check");
        d.step("tap gsm_play_audio_check");
        d.step("tap gsm_play_video_check");
        d.step("back");
        // Re-entering builds the screen again, so the switches show their saved state rather than
        // the old views.
        d.step("tap set_currency");
        assertEquals(!play, checked("gsm_play_audio_check"));
        assertEquals(!download, checked("gsm_play_video_check"));

        assertEquals(View.VISIBLE, d.find("classzone_manager_layout").getVisibility());
        d.step("tap classzone_manager");
        assertEquals(ClasszoneManagerActivity.class, d.top().getClass());
        // Finishing the top activity and settling returns to the settings screen before the next
        // row is tapped.
        d.top().finish();
        d.settle();
        d.step("tap classzone_comment_setting");
        assertTrue(d.top() instanceof ClasszoneCommentSetActivity);
    }

    @Test
    public void noClasszoneClassesNoClasszoneRows() {
        loggedIn();
        // Stores an empty units array before launch, so the app finds no class-zone classes.
        server.store.add("units", new JsonArray());
        open();
        assertEquals(View.GONE, d.find("classzone_manager_layout").getVisibility());
    }
}
