/*
 * Opens the score list from home and checks three things. A sheet's report has one tab per
 * subject. The list loads older sheets on scroll. Switching school replaces the list.
 */
package cn.telbevo.pstch.ui.score;

import android.support.v4.view.ViewPager;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScoreActivityTest extends AppTest {

    @Test
    public void sheetsPageAndSwitchSchoolAndAReportHasATabPerSubject() {
        atHome();
        d.step("tapText 成绩");
        assertTrue(d.waitUntil(() -> d.texts().contains("第21次单元测试"), 10000));
        d.step("tapText 第21次单元测试");
        waitFor(ScoreDetailActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("数学"), 10000));
        ViewPager pager = d.top().findViewById(R.id.view_pager);
        // Two subjects give two pages, and tapping the second subject's tab selects page 1.
        assertEquals(2, pager.getAdapter().getCount());
        d.step("tapText 数学");
        assertEquals(1, pager.getCurrentItem());
        d.step("back");
        // The first page of sheets stops short of this one, and the scroll loads the next page.
        assertFalse(d.texts().contains("第1次单元测试"));
        d.step("scroll recycler_view");
        assertTrue(d.waitUntil(() -> d.texts().contains("第1次单元测试"), 10000));
        // Tapping the current school's name opens the choice of schools.
        d.step("tapText 实验小学");
        d.step("tapText 第二中学");
        assertTrue(d.waitUntil(() -> d.texts().contains("期中考试"), 10000));
        assertFalse(d.texts().contains("第1次单元测试"));
    }
}
