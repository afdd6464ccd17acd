/*
 * Shows one series: a header filled from the series info, a share action, a favorite toggle, and a
 * ViewPager of three tabs. onCreateActivity reads the id extra, builds the adapter and the tabs,
 * then asks StorySeriesPresenter for the info and the story list. The presenter answers through
 * resultStorySeriesInfo and resultStorySeriesList, and onLoadState ends the pull-to-refresh
 * spinner. The stories tab, SeriesStoryFragment, owns no list of its own: it hands its
 * RecyclerView and SwipeRefreshLayout to bindStoryList, which attaches this activity's adapter.
 * Favorite taps go through LearnStoryCollectPresenter and come back in resultStoryCollect.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.SeriesStory;
import cn.telbevo.pstch.ui.learn.entity.SeriesStoryData;
import cn.telbevo.pstch.ui.learn.fragments.StoryCommentFragment;
import cn.telbevo.pstch.ui.learn.fragments.StoryIntroduceFragment;
import cn.telbevo.pstch.ui.learn.interfaces.StoryCollectView;
import cn.telbevo.pstch.ui.learn.interfaces.StorySeriesView;
import cn.telbevo.pstch.ui.learn.mvp.LearnStoryCollectPresenter;
import cn.telbevo.pstch.ui.learn.mvp.StorySeriesPresenter;
import cn.telbevo.pstch.ui.learn.share.GllStoryShare;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

/**
 * 系列详情: a series (extra "id") with its header and three tabs: its stories (a tap plays them),
 * StoryIntroduceFragment and StoryCommentFragment. Extra "tab" picks the first tab shown.
 */
@CreatePresenter(presenter = {StorySeriesPresenter.class, LearnStoryCollectPresenter.class})
public class StorySeriesInfoActivity extends BaseActivity implements StorySeriesView, StoryCollectView {

    @PresenterVariable
    StorySeriesPresenter presenter;
    @PresenterVariable
    LearnStoryCollectPresenter collectPresenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.logo_iv)
    RoundImageView logoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sentence_tv)
    TextView sentenceTv;
    @BindView(R.id.story_num_tv)
    TextView storyNumTv;
    @BindView(R.id.favorite_btn)
    TextView favoriteBtn;
    @BindView(R.id.top_indicator)
    TabLayout topIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String seriesId;
    // Null until resultStorySeriesInfo arrives; until then the share and favorite clicks do
    // nothing.
    private SeriesStoryData series;
    // stories holds the filtered stories in order, and entities wraps the same stories one to one
    // as adapter rows. After each list result both have the same length, so a row index also
    // indexes stories.
    private final List<AllStory> stories = new ArrayList<>();
    private final List<MultiItemEntity> entities = new ArrayList<>();
    private AllStoryAdapter adapter;
    // Set by bindStoryList and null until the stories tab has created its view, which is why
    // onLoadState checks it.
    private SwipeRefreshLayout storyRefresh;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_story_series_info;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        seriesId = getIntent().getStringExtra("id");
        titleView.setTitleText("系列详情");
        titleView.setLeftClick(v -> finish());
        titleView.setRightText("分享");
        titleView.setRightClick(v -> {
            if (series != null) {
                // The share call takes a SeriesStory, so the fields it needs are copied over from
                // the loaded series data.
                SeriesStory shared = new SeriesStory();
                shared.setDataId(series.getDataId());
                shared.setName(series.getName());
                shared.setSentence(series.getSentence());
                shared.setImgurl(series.getImgurl());
                new GllStoryShare().shareSeries(activity, shared);
            }
        });
        favoriteBtn.setOnClickListener(v -> {
            // 1 collects and 2 cancels; data type 2 is a series.
            if (series != null) {
                collectPresenter.learnCollectRequest(series.getCollected() == 1 ? 2 : 1, 2, seriesId);
            }
        });
        // The adapter is created before the tabs are set up, because bindStoryList attaches it as
        // soon as the first fragment's view exists.
        adapter = new AllStoryAdapter(activity, entities);
        // A tap plays the whole stories list, starting from the story wrapped by the tapped row's
        // entity.
        adapter.setOnItemClickListener((a, view, position) ->
                StoryUtil.playStroy(activity, stories, ((AllStoryEntity) a.getItem(position)).getStory()));
        List<Fragment> fragments = Arrays.asList(new SeriesStoryFragment(),
                StoryIntroduceFragment.newInstance(seriesId), StoryCommentFragment.newInstance(seriesId));
        viewPager.setAdapter(new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("音频", "简介", "评论")));
        // With three pages, a limit of 2 keeps every tab alive. The stories tab's view, and so its
        // binding to the adapter, survives a switch to the comments tab.
        viewPager.setOffscreenPageLimit(2);
        topIndicator.setupWithViewPager(viewPager);
        // ViewPager clamps an out-of-range index into 0..2; without the extra the stories tab
        // opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
        // Info and list are requested separately, so either may arrive first; the list does not
        // depend on series being set.
        presenter.learnSeriesInfoRequest(seriesId);
        presenter.learnSeriesListRequest(seriesId, true);
    }

    /** Called by the stories tab once its views exist. */
    void bindStoryList(RecyclerView recyclerView, SwipeRefreshLayout refresh) {
        // Kept so that onLoadState can stop this spinner. A pull asks again with the same true
        // flag that the first load used.
        storyRefresh = refresh;
        refresh.setOnRefreshListener(() -> presenter.learnSeriesListRequest(seriesId, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void resultStorySeriesInfo(SeriesStoryData data) {
        // Stored for the share and favorite clicks, which read it later.
        series = data;
        titleView.setTitleText(data.getName());
        logoIv.setImageUrl(data.getImgurl(), 8.0F);
        nameTv.setText(data.getName());
        sentenceTv.setText(data.getSentence());
        // Example: storynum 12 shows "12个音频".
        storyNumTv.setText(data.getStorynum() + "个音频");
        // collected 1 means favorited; any other value shows the plain label.
        favoriteBtn.setText(data.getCollected() == 1 ? "已收藏" : "收藏");
    }

    @Override
    public void resultStorySeriesList(List<AllStory> datas, boolean clear) {
        // With clear, both lists are reset first, so the new rows replace the old ones; otherwise
        // the new stories are appended after the existing ones.
        if (clear) {
            stories.clear();
            entities.clear();
        }
        if (datas != null) {
            // Only what StoryUtil.storyFilter returns is kept. Null data adds nothing, but the
            // adapter is still notified.
            stories.addAll(StoryUtil.storyFilter(datas));
        }
        // Wraps only the stories that have no row yet. Example: with 10 entities and 15 stories,
        // stories 10 to 14 become type 107 rows.
        for (int i = entities.size(); i < stories.size(); i++) {
            entities.add(new AllStoryEntity(107, stories.get(i)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultStorySeriesReply(List<LearnComment> datas, boolean clear) {
    }

    @Override
    public void resultStoryCollect(Data data) {
        if (data.getResultCode() == 1 && series != null) {
            // On resultCode 1 the local flag flips without a reload: 1 becomes 0 and any other
            // value becomes 1. The server message is toasted whether or not the call succeeded.
            series.setCollected(series.getCollected() == 1 ? 0 : 1);
            favoriteBtn.setText(series.getCollected() == 1 ? "已收藏" : "收藏");
        }
        showToastMsg(data.getResultMsg());
    }

    @Override
    public void resultStoryCollectList(boolean clear, List<AllStory> datas) {
    }

    @Override
    public void onLoadState() {
        if (storyRefresh != null) {
            storyRefresh.setRefreshing(false);
        }
    }

    /** The stories tab: the host's story list in the download list's layout. */
    public static class SeriesStoryFragment extends BaseFragment {

        @Override
        public int getLayoutId() {
            return R.layout.fragment_learn_download_home;
        }

        @Override
        protected void init(@Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            // After super, the fragment casts its host to StorySeriesInfoActivity, so it works
            // only inside that activity. It passes the list and refresh views found in the
            // download layout to the host.
            super.onViewCreated(view, savedInstanceState);
            ((StorySeriesInfoActivity) getActivity()).bindStoryList(view.findViewById(R.id.recycler_view),
                    view.findViewById(R.id.story_collet_refresh));
        }
    }
}
