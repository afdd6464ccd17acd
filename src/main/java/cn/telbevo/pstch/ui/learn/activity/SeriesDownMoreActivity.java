/*
 * Loads one series through the presenter, marks each story's downloadFlag by whether its audio
 * file already exists, and lists the stories with SearchResultAdapter. downloadFlag is the shared
 * state: 0 means the story can be downloaded, and 1 means it is on disk or queued. Both the row
 * button and 全部下载 set it to 1 after queueing, so the row redraws as done. entities only ever holds
 * StoryEntity items, and the casts rely on that.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.adapter.SearchResultAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.SeriesStoryData;
import cn.telbevo.pstch.ui.learn.entity.StoryEntity;
import cn.telbevo.pstch.ui.learn.interfaces.StorySeriesView;
import cn.telbevo.pstch.ui.learn.mvp.StorySeriesPresenter;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

/**
 * 下载更多: the stories of a series (extra "seriesId"), each with a download button; stories
 * already on the device read "已下载". The title's right button queues every one not yet there.
 */
@CreatePresenter(presenter = StorySeriesPresenter.class)
public class SeriesDownMoreActivity extends BaseActivity implements StorySeriesView {

    @PresenterVariable
    StorySeriesPresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Owned here and shared with the adapter, so it is changed in place and each change is
     * followed by a notify call.
     */
    private final List<MultiItemEntity> entities = new ArrayList<>();
    private SearchResultAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_story_search_result_series;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        titleView.setTitleText("下载更多");
        titleView.setLeftClick(v -> finish());
        titleView.setRightText("全部下载");
        titleView.setRightClick(v -> {
            ArrayList<AllStory> list = new ArrayList<>();
            for (MultiItemEntity entity : entities) {
                AllStory story = ((StoryEntity) entity).getStory();
                // Only stories with flag 0 are collected, so queued or on-disk ones are not queued
                // twice.
                if (story.getDownloadFlag() == 0) {
                    list.add(story);
                }
            }
            if (list.isEmpty()) {
                showToastMsg("没有可下载的音频");
                return;
            }
            // The whole batch goes straight to addListDownload, without the Wi-Fi check and prompt
            // that single downloads get through GllPlayActivity.download.
            StoryUtil.addListDownload(activity, list);
            for (AllStory story : list) {
                story.setDownloadFlag(1);
            }
            adapter.notifyDataSetChanged();
        });
        adapter = new SearchResultAdapter(activity, entities);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AllStory story = ((StoryEntity) a.getItem(position)).getStory();
            // Only the download button of a row not yet downloaded acts; other child clicks and
            // finished rows are ignored. The flag is set right away, whether the download starts
            // now or waits on the dialog.
            if (view.getId() == R.id.down_btn && story.getDownloadFlag() == 0) {
                GllPlayActivity.download(activity, story);
                story.setDownloadFlag(1);
                a.notifyItemChanged(position);
            }
        });
        // The answer arrives in resultStorySeriesList, which rebuilds the list whatever its clear
        // flag.
        presenter.learnSeriesListRequest(getIntent().getStringExtra("seriesId"), true);
    }

    @Override
    public void resultStorySeriesList(List<AllStory> datas, boolean clear) {
        // The list is always rebuilt from scratch, and null data leaves it empty. Stories pass
        // through StoryUtil.storyFilter before they are shown.
        entities.clear();
        if (datas != null) {
            for (AllStory story : StoryUtil.storyFilter(datas)) {
                story.setDownloadFlag(new File(ToolUtils.getGllAudioPath(story.getAudiourl())).exists() ? 1 : 0);
                entities.add(new StoryEntity(story));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Required by StorySeriesView; this screen uses only the story list.
     */
    @Override
    public void resultStorySeriesInfo(SeriesStoryData datas) {
    }

    @Override
    public void resultStorySeriesReply(List<LearnComment> datas, boolean clear) {
    }
}
