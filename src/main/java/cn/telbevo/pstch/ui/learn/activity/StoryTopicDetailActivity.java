/*
 * Shows one topic: a collapsing header with cover and introduction above a list of the topic's
 * stories, refreshed by pulling. onCreateActivity reads the StoryTopic extra, wires share, refresh
 * and the list, then calls onRefresh, which asks StoryTopicPresenter for the details by topic id.
 * resultStoryTopicInfo writes the details into the header and back into topic, and replaces every
 * story row; onLoadState stops the spinner. Pull-to-refresh is enabled only while the app bar is
 * fully expanded.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.entity.StoryTopicDetailData;
import cn.telbevo.pstch.ui.learn.interfaces.StoryTopicView;
import cn.telbevo.pstch.ui.learn.mvp.StoryTopicPresenter;
import cn.telbevo.pstch.ui.learn.share.GllStoryShare;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

/**
 * 专题详情: the topic ("bean", a StoryTopic of which only the id is needed) with its cover,
 * introduction and stories, loaded through StoryTopicPresenter; a tap plays the topic's stories.
 */
@CreatePresenter(presenter = StoryTopicPresenter.class)
public class StoryTopicDetailActivity extends BaseActivity implements StoryTopicView, SwipeRefreshLayout.OnRefreshListener {

    @PresenterVariable
    StoryTopicPresenter presenter;

    @BindView(R.id.toppic_detail_main_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.story_icon)
    LoadImageView storyIcon;
    @BindView(R.id.story_introduce)
    TextView storyIntroduce;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.toppic_detail_collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.toppic_detail_app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toppic_detail_main_layout)
    CoordinatorLayout toppicDetailMainLayout;
    @BindView(R.id.toppic_detail_toolbar)
    Toolbar toolbar;

    /**
     * Read from the intent, and if it is null nothing is loaded. Its name, content and logo are
     * overwritten by each detail response, so a later share uses the loaded values.
     */
    private StoryTopic topic;
    private final List<AllStory> stories = new ArrayList<>();
    private final List<MultiItemEntity> entities = new ArrayList<>();
    private AllStoryAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_story_topic_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        topic = (StoryTopic) getIntent().getSerializableExtra("bean");
        titleView.setLeftClick(v -> finish());
        titleView.setRightText("分享");
        titleView.setRightClick(v -> {
            // Sharing waits for a name, which the intent's topic may lack until the detail
            // response fills it in.
            if (topic != null && topic.getName() != null) {
                new GllStoryShare().shareTopic(activity, topic);
            }
        });
        // Falls back to 专题 while no name is known.
        titleView.setTitleText(topic == null || topic.getName() == null ? "专题" : topic.getName());
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter = new AllStoryAdapter(activity, entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                StoryUtil.playStroy(activity, stories, ((AllStoryEntity) a.getItem(position)).getStory()));
        // Offset 0 means the app bar is fully expanded. Any collapse disables the refresh gesture,
        // so a downward drag expands the header instead of starting a refresh.
        appBarLayout.addOnOffsetChangedListener((bar, offset) -> refresh.setEnabled(offset == 0));
        // The first load takes the same path as a pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (topic != null) {
            presenter.learnTopicDetailRequest(topic.getId());
        }
    }

    @Override
    public void resultStoryTopicInfo(StoryTopicDetailData data) {
        // A null response leaves the screen as it was.
        if (data == null) {
            return;
        }
        titleView.setTitleText(data.getName());
        topic.setName(data.getName());
        topic.setContent(data.getContent());
        topic.setLogo(data.getLogo());
        storyIcon.setImageUrl(data.getLogo());
        storyIntroduce.setText(data.getContent());
        // Each response replaces all rows: both lists are cleared, the filtered stories are
        // re-added, and each is wrapped as a type 107 row. stories and entities then keep the same
        // length and order, and the tap handler plays from the stories list.
        stories.clear();
        entities.clear();
        if (data.getStoryList() != null) {
            stories.addAll(StoryUtil.storyFilter(data.getStoryList()));
        }
        for (AllStory story : stories) {
            entities.add(new AllStoryEntity(107, story));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultStoryTopicList(List<StoryTopic> datas, boolean clear) {
    }

    @Override
    public void onLoadState() {
        refresh.setRefreshing(false);
    }
}
