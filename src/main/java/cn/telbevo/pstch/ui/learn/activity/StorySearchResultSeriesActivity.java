/*
 * Lists every series matching a search keyword, starting with the series passed from the results
 * screen and adding further pages from LearnSearchPresenter. storyList holds all series loaded so
 * far and entities the adapter's rows; each new page is appended to storyList and the rows are
 * rebuilt from it. Tapping a row opens that series' detail screen by its data id.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.entity.StorySearchData;
import cn.telbevo.pstch.ui.learn.interfaces.LearnSearchView;
import cn.telbevo.pstch.ui.learn.mvp.LearnSearchPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事搜索结果 系列音频更多显示
 *
 */
@CreatePresenter(presenter = LearnSearchPresenter.class)
public class StorySearchResultSeriesActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, LearnSearchView {
    @PresenterVariable
    LearnSearchPresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    AllStoryAdapter adapter;
    /**
     * Every series loaded so far; the rows in entities are rebuilt from this list.
     */
    List<AllStory> storyList = new ArrayList<>();
    List<MultiItemEntity> entities = new ArrayList<>();
    /**
     * Screen title, also used as the search keyword when paging.
     */
    private String title = "";
    /**
     * The passed-in series are listed first, so the first load-more asks for page 2.
     */
    private int page = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_story_search_result_series;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initDatas();
        setListener();
    }

    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is an AllStoryEntity, so any position opens a series detail screen.
                AllStoryEntity storyEntity = (AllStoryEntity) adapter.getItem(position);
                AllStory story = storyEntity.getStory();
                Intent intentSer = new Intent(activity, StorySeriesInfoActivity.class);
                intentSer.putExtra("id", story.getDataId());
                startActivity(intentSer);
            }
        });
    }

    public void initDatas() {
        Intent intent = getIntent();
        // "title" carries the keyword from the results screen, and "SeriesList" its full series
        // list.
        title = intent.getStringExtra("title");
        ArrayList<AllStory> series = (ArrayList<AllStory>) intent.getSerializableExtra("SeriesList");

        titleView.setTitleText(title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        RecyclerviewItemDivider dividerItemDecoration = new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new AllStoryAdapter(activity, entities);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Load-more starts enabled whether or not any series were passed in.
        adapter.setEnableLoadMore(true);

        // A missing or empty extra leaves the list empty until a page arrives.
        if (series != null && series.size() > 0) {
            storyList.addAll(series);
        }

        initSeriesStory();
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps every series in storyList as a type-106 row appended to entities; a later page clears
     * entities first, so each series is listed once.
     */
    private void initSeriesStory() {
        for (AllStory series : storyList) {
            AllStoryEntity storyEntity = new AllStoryEntity(106, series);
            entities.add(storyEntity);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        // Request kind 2 is used for series pages, with the title as keyword.
        presenter.learnSearchListRequest(title, 2, page);
    }

    @Override
    public void resultSearchList(boolean isRefresh, StorySearchData searchStories) {
        // isRefresh is not consulted: a non-empty page is added to storyList and all rows rebuilt,
        // e.g. 12 passed in plus 10 new give 22 rows, while an empty or missing series list turns
        // paging off.
        if (searchStories.getSerialList() != null && searchStories.getSerialList().size() > 0) {
            storyList.addAll(searchStories.getSerialList());
            entities.clear();
            initSeriesStory();
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void resultSearchRecommend(List<AllStory> searchStories) {

    }

    @Override
    public void resultSearchWordList(String keywords) {

    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Ends the adapter's load-more state after the base handling so another page can be
        // requested.
        adapter.loadMoreComplete();
    }
}
