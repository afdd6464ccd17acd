/*
 * Exercises story search from the search screen. A keyword opens the results, which mix story rows
 * and series rows; a link opens the full series list, and scrolling loads another page. The
 * keyword is saved to history under user id "1". A search with no hits shows the not-found
 * message, a history chip repeats a search, and the delete control empties the history.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.learn.db.SearchKeywordsDbUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StorySearchActivityTest extends AppTest {

    @Test
    public void searchesListsMoreKeepsTheKeywordAndSaysNotFound() {
        loggedIn();
        d.launch(new Intent(d.app, StorySearchActivity.class));
        assertTrue(d.waitUntil(() -> d.texts().contains("热播系列音频"), 5000));
        d.step("type search_edit 故事");
        d.step("tap search_btn");
        waitFor(StorySearchResultActivity.class);
        // The first page holds ten story rows, counted as stories() does.
        assertTrue(d.waitUntil(() -> stories() == 10 && d.texts().contains("寓言故事"), 5000));
        // The user scrolls down to the row under the first three series.
        ((RecyclerView) d.find("search_result_rv")).scrollToPosition(4);
        d.settle();
        d.step("tapText 查看更多系列");
        waitFor(StorySearchResultSeriesActivity.class);
        assertTrue(d.waitUntil(() -> d.texts().contains("民间故事"), 5000));
        d.step("back");
        d.step("scroll search_result_rv");
        // Scrolling to the end must load one more story, taking the count from 10 to 11.
        assertTrue(d.waitUntil(() -> stories() == 11, 5000));
        d.step("back");
        waitFor(StorySearchActivity.class);
        // The keyword just searched must be first in the saved history.
        assertEquals("故事", SearchKeywordsDbUtils.queryAllKeywords(d.app, "1").get(0).getKeyName());
        assertTrue(d.texts().contains("历史搜索"));
        d.step("type search_edit 恐龙");
        d.step("tap search_btn");
        assertTrue(d.waitUntil(() -> d.texts().contains("暂时没有找到 #\"恐龙\"# 相关的音频..."), 5000));
        // A history chip searches again; 清除 empties the history.
        d.step("tapText 故事");
        waitFor(StorySearchResultActivity.class);
        d.step("back");
        d.step("tap story_search_history_del");
        assertTrue(SearchKeywordsDbUtils.queryAllKeywords(d.app, "1").isEmpty() && !d.texts().contains("历史搜索"));
    }

    /** The story rows of the results list. */
    private long stories() {
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.find("search_result_rv")).getAdapter()).getData();
        // Rows of item type 107 count as stories. Every row is cast to MultiItemEntity, so the
        // adapter must hold only such rows.
        return rows.stream().filter(r -> ((MultiItemEntity) r).getItemType() == 107).count();
    }
}
