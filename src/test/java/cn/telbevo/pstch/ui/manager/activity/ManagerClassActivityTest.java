/*
 * Drives class management from home. The roster shows activated and unactivated students, the
 * search box filters by name, and the class picker switches to another class. A student added with
 * name, phone and relation appears in the list and on the server under unit 202, with a parent
 * record of that relation. Last, the join QR code is decoded and must hold the join link for org
 * 10 and unit 202.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.telbevo.pstch.AppTest;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ManagerClassActivityTest extends AppTest {

    @Test
    public void rosterFiltersSwitchesClassAddsAStudentAndShowsTheJoinCode() throws Exception {
        atHome();
        d.step("tap classz_manager_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("刘小红"), 10000));
        assertTrue(d.texts().contains("已开通1人"));
        assertTrue(d.texts().contains("未开通"));
        d.step("type manager_class_search_stu 小红");
        assertFalse(d.texts().contains("张小明"));
        // Typing nothing clears the filter, so the whole roster is back before the class switch.
        d.step("type manager_class_search_stu");
        d.step("tapText 三年级一班");
        d.step("tapText 三年级二班");
        assertTrue(d.waitUntil(() -> d.texts().contains("陈小华"), 10000));
        assertTrue(d.texts().contains("添加联系人"));
        d.step("tapText 添加学生");
        d.step("tap btn_add_stu");
        assertTrue(d.top() instanceof ManagerStudentAddActivity);
        d.step("type manager_stu_add_name 赵小龙");
        d.step("type manager_stu_add_phone 13900000009");
        d.step("tap manager_stu_add_relation_layout");
        d.step("tapText 妈妈");
        d.step("tapText 确认添加");
        waitFor(ManagerClassActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("赵小龙"), 10000));
        JsonObject stu = server.find("students", "stuName", "赵小龙");
        assertEquals("202", stu.get("unitId").getAsString());
        // The parent record is found through the new student's server-assigned id.
        assertEquals("妈妈", server.find("parents", "stuId", stu.get("stuId").getAsString()).get("relationName").getAsString());
        d.step("tapText 添加学生");
        d.step("tap btn_wechat_code");
        Bitmap code = ((BitmapDrawable) ((ImageView) d.find("wechat_code_image")).getDrawable()).getBitmap();
        // ZXing reads the ARGB pixels one int per pixel in row order, so the array is width times
        // height.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // Only the prefix is compared, because the link ends with a date value.
        assertTrue(url, url.startsWith("https://web.example/h5/stuAddUnit.do?orgId=10&unitId=202&date="));
    }
}
