/*
 * Walks the colleague contacts screen from home. Classes are listed with member counts, and a
 * class is expanded so one of its teachers can be dialled. A switch to the other school replaces
 * the class list, and the search screen filters by name and shows the phone number after a match.
 */
package cn.telbevo.pstch.ui.contacts;

import cn.telbevo.pstch.AppTest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import standin.host.Driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactsTchActivityTest extends AppTest {

    @Test
    public void groupsByUnitSwitchesSchoolSearchesAndDials() {
        // The Driver is rebuilt over a PrintStream on out, and the dial assertion below searches
        // out's text for the intent.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        d = new Driver(null, new PrintStream(out, true));
        atHome();
        d.step("tapText 同事通讯录");
        assertTrue(d.waitUntil(() -> d.texts().contains("三年级二班"), 10000));
        assertTrue(d.texts().contains("2人"));
        // Members start hidden: 李强 shows only after his class, 三年级一班, is tapped.
        assertFalse(d.texts().contains("李强"));
        d.step("tapText 三年级一班");
        d.step("tapText 李强");
        assertTrue(out.toString().contains("act=android.intent.action.DIAL dat=tel:"));
        d.step("tapText 实验小学");
        d.step("tapText 第二中学");
        assertTrue(d.texts().contains("初一(1)班"));
        // The school switch replaces the first school's classes rather than adding to them.
        assertFalse(d.texts().contains("三年级一班"));
        d.step("tap search_input");
        assertTrue(d.top() instanceof ContactsTchSearchActivity);
        d.step("type search_input 王");
        assertFalse(d.texts().contains("初一(1)班"));
        d.step("type search_input 李");
        // The number must be the text that comes right after the name in visible order.
        assertEquals("13800000002", d.texts().get(d.texts().indexOf("李强") + 1));
    }
}
