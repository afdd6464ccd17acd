/*
 * Runs the learn tab from home: its sections load, two of them later than the rest, and the home
 * data is cached in shared preferences. Each kind of entry is then tapped, and the screen it opens
 * is checked through its intent extras: a series by id, an activity web page by a URL carrying the
 * user id and token, and a topic by its serialized bean. The search, favorites, history and
 * downloads buttons are each opened and closed. Last, a story played off Wi-Fi answers the prompt
 * with 总是允许, which must set the stored play switch.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.telbevo.pstch.AppTest;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.learn.activity.DownloadHomeActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryCollectActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySearchActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryTopicDetailActivity;
import cn.telbevo.pstch.ui.learn.activity.TiningStoryActivity;
import cn.telbevo.pstch.ui.learn.entity.LearnData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeDataEntity;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LearnFragmentTest extends AppTest {

    @Test
    public void showsTheHomeSectionsAndRoutesTheButtonsAndEntries() {
        atHome();
        d.step("tapText 学习");
        later(2500);
        // The latest (type 3) and liked (type 6) sections fill in after the home shows.
        assertTrue(d.waitUntil(() -> d.texts().contains("成语故事") && section(3).contains("小红帽")
                && section(6).contains("小蝌蚪找妈妈"), 10000));
        // The cached home data must include 每日推荐.
        assertTrue(SharePrefUtil.getInstance().getLearnStoryHome().contains("每日推荐"));
        d.step("tapText 十万个为什么");
        assertEquals("ser2", waitFor(StorySeriesInfoActivity.class).getIntent().getStringExtra("id"));
        d.step("back");
        // A web page with the user's login, a topic; last, a story (played once storyinfo.do answers).
        d.step("tapText 亲子活动");
        assertEquals("https://app.example/learn/activity/1?uid=1001&token=t1001",
                waitFor(NormalWebActivity.class).getIntent().getStringExtra("url"));
        d.step("back");
        d.step("tapText 睡前故事");
        assertEquals("tp1", ((StoryTopic) waitFor(StoryTopicDetailActivity.class).getIntent().getSerializableExtra("bean")).getId());
        d.step("back");
        d.step("tap resource_home_search");
        waitFor(StorySearchActivity.class);
        d.step("back");
        opens("resource_home_favor", StoryCollectActivity.class, "画蛇添足");
        opens("resource_home_history", TiningStoryActivity.class, "收听历史");
        opens("resource_home_loaddown", DownloadHomeActivity.class, "我的下载");
        // Off Wi-Fi the player asks first; 总是允许 keeps the answer.
        d.step("tapText 小蝌蚪找妈妈");
        // The service already holds st5 as its story while the prompt is showing; the next wait
        // checks that it unpauses and that the choice is saved.
        assertTrue(d.waitUntil(() -> GllPlayService.getPlayingStory() != null && "st5".equals(GllPlayService.getPlayingStory().getDataId()), 5000));
        d.step("tapText 总是允许");
        assertTrue(d.waitUntil(() -> !GllPlayService.isPause && SharePrefUtil.getInstance().getStorePlaySwitch(d.app), 5000));
    }

    /** A header button opens its screen, which shows the text; back returns to the tab. */
    private void opens(String button, Class<? extends Activity> screen, String text) {
        d.step("tap " + button);
        // waitFor yields the opened activity, which must be of the given class and show the text
        // within five seconds; back then returns to the tab for the next button.
        assertTrue(screen.isInstance(waitFor(screen)) && d.waitUntil(() -> d.texts().contains(text), 5000));
        d.step("back");
    }

    /** The names of the entries of the home's section of this type. */
    private List<String> section(int type) {
        List<String> names = new ArrayList<>();
        // Every adapter row is read as a LearnHomeDataEntity holding one section. Sections of
        // another type add nothing, so a type with no section gives an empty list; for example,
        // section(6) collects names only from the type-6 section.
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.find("resource_home_recycle")).getAdapter()).getData()) {
            LearnHomeData section = ((LearnHomeDataEntity) row).getMessage();
            for (LearnData entry : section.getType() == type ? section.getData() : new ArrayList<LearnData>()) {
                names.add(entry.getName());
            }
        }
        return names;
    }
}
