/*
 * Walks from the class manager to a student's attendance card, unbinds the card, then binds a new
 * number. Each step waits for visible text, and the fake server's student record confirms that
 * unbinding emptied cardNo.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AttendCardActivityTest extends AppTest {

    @Test
    public void theCardIsUnboundThenANumberIsBound() {
        atHome();
        d.step("tap classz_manager_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("张小明"), 10000));
        d.step("tapText 张小明");
        assertTrue(d.waitUntil(() -> d.texts().contains("更多"), 10000));
        d.step("tap bottom_more_btn");
        d.step("tap attend_card");
        waitFor(AttendCardActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("卡号: 0012345601"), 10000));
        d.step("tap binding_btn");
        // On this screen binding_btn starts the unbinding, and done_btn confirms it.
        d.step("tap done_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("立即绑卡"), 10000));
        // The server's copy is checked too, so the empty card number is more than a screen change.
        assertEquals("", server.find("students", "stuId", "5001").get("cardNo").getAsString());
        assertFalse(d.texts().contains("解除绑定"));
        d.step("tapText 立即绑卡");
        assertTrue(d.top() instanceof BindingCardActivity);
        d.step("type card_ed 0012345699");
        d.step("tap binding_btn");
        // After binding, the app returns to the card screen, which shows the new number.
        waitFor(AttendCardActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("卡号: 0012345699"), 10000));
    }
}
