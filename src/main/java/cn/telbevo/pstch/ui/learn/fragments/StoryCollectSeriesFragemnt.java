/*
 * Lists the user's collected series and lets them delete entries or open a series. Pages are
 * loaded with the seqId of the last story received as a cursor, and an empty seqId starts from the
 * top. Pull-to-refresh and a tap on the empty view both reload the first page. A delete queues the
 * row in pendingCollect before sending the request, and each reply removes or drops the oldest
 * queued row.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.interfaces.StoryCollectView;
import cn.telbevo.pstch.ui.learn.mvp.LearnStoryCollectPresenter;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * LearnStoryCollectPresenter matches the type of the presenter field below, which is the only
 * presenter this screen calls.
 */
@CreatePresenter(presenter = LearnStoryCollectPresenter.class)
public class StoryCollectSeriesFragemnt extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener, StoryCollectView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;
    AllStoryAdapter adapter;
    @PresenterVariable
    LearnStoryCollectPresenter presenter;
    /**
     * entityList is the adapter's data and holds the rows shown. list keeps every story received
     * across pages and feeds the paging cursor. A delete removes the row only from entityList, so
     * the two can differ.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();
    List<AllStory> list = new ArrayList<>();
    /** Items whose delete request is pending, oldest first: each reply belongs to the oldest. */
    private final List<AllStoryEntity> pendingCollect = new ArrayList<>();


    public static StoryCollectSeriesFragemnt newInstance() {
        return new StoryCollectSeriesFragemnt();
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    /**
     * The adapter shows this view while it has no rows, and a tap on it reloads the first page.
     */
    private void initEmptyView(int icon) {
        ItemEmptyView emptyView = new ItemEmptyView(getActivity());
        emptyView.initData(icon);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_download_home;
    }

    private void initView() {
        refresh.setOnRefreshListener(this);

        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(), 1));
        adapter = new AllStoryAdapter(getActivity(), entityList);
        // Turns on each row's delete button, whose taps reach the child-click listener in
        // initEvent.
        adapter.setShowDel(true);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The empty cursor asks for the first page; the leading 2 is the same value this screen
        // passes in every list and collect request.
        presenter.learnCollectListRequest(2, "");
    }

    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row is queued only when its story is not null, and it is queued before the
                // request is sent, so its reply always finds it in pendingCollect.
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                AllStory story = entity.getStory();
                if (view.getId() == R.id.del_btn && story != null) {
                    pendingCollect.add(entity);
                    presenter.learnCollectRequest(2, 2, story.getDataId());
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the series screen with the tapped story's data id.
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                AllStory story = entity.getStory();
                Intent intent = new Intent(getActivity(), StorySeriesInfoActivity.class);
                intent.putExtra("id", story.getDataId());
                startActivity(intent);
            }
        });
    }


    /**
     * Load more is enabled only after a page of 20 or more stories, so list is not empty here. The
     * cursor is the seqId of the last story received, even if its row was deleted.
     */
    @Override
    public void onLoadMoreRequested() {
        String seqId = list.get(list.size() - 1).getSeqId();
        presenter.learnCollectListRequest(2, seqId);
    }

    /**
     * The full loading view appears only while no rows are shown, so a refresh or page load does
     * not cover the list.
     */
    @Override
    public void showLoading() {
        if (entityList.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onEmptyClickListener() {
        initData();
    }

    /**
     * b set means a first page: both lists are cleared before the new stories are added, each as a
     * row of type 106. A page of 20 or more enables load more and a shorter one ends it, for
     * example 20 stories enable it and 19 disable it.
     */
    @Override
    public void resultStoryCollectList(boolean b, List<AllStory> list) {
        if (b) {
            this.list.clear();
            entityList.clear();
        }
        this.list.addAll(list);
        for (AllStory story : list) {
            AllStoryEntity storyEntity = new AllStoryEntity(106, story);
            entityList.add(storyEntity);
        }

        serEmptyView();
        if (list.size() >= 20) {
            if (list.size() >= 20) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultStoryCollectFail() {
        // The failed request's row stays; the next reply belongs to the row after it.
        if (!pendingCollect.isEmpty()) {
            pendingCollect.remove(0);
        }
    }

    @Override
    public void resultStoryCollect(Data data) {
        // A result code of 1 removes the row that the reply's request was made for. The story
        // stays in list, so the next-page cursor does not change.
        AllStoryEntity pending = pendingCollect.isEmpty() ? null : pendingCollect.remove(0);
        // Any other result code still takes the oldest pending row off the queue, so the following
        // replies stay matched to their own rows.
        if (data.getResultCode() == 1 && pending != null) {
            entityList.remove(pending);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops both the refresh spinner and the load-more footer after a request ends.
     */
    @Override
    public void onLoadState() {
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    /**
     * The empty view is installed only when there are no rows.
     */
    private void serEmptyView() {
        if (entityList.size() == 0) {
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
    }

}
