/*
 * Shows a paged, pull-to-refresh list of story topics and opens the detail screen for a tapped
 * topic. onCreateActivity builds the adapter over resultList, fires an initial refresh, then
 * attaches listeners. The presenter fetches a page and calls back resultStoryTopicList, then
 * onLoadState to stop the spinners. A refresh starts from an empty id and replaces the list, while
 * a load-more starts from the last item's seqId and appends. resultList is the adapter's own list,
 * so it is changed in place rather than replaced.
 */
package cn.telbevo.pstch.ui.learn.activity;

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
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.adapter.StoryTopicHomeAdapter;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.entity.StoryTopicDetailData;
import cn.telbevo.pstch.ui.learn.interfaces.StoryTopicView;
import cn.telbevo.pstch.ui.learn.mvp.StoryTopicPresenter;
import cn.telbevo.pstch.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */
@CreatePresenter(presenter = StoryTopicPresenter.class)
public class StoryTopicHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, StoryTopicView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.story_library_title_view)
    TitleBarView titleView;
    @BindView(R.id.story_library_recycle)
    RecyclerView storyLibraryRecycle;
    @BindView(R.id.story_library_srl)
    SwipeRefreshLayout storyLibrarySrl;

    /**
     * Same instance the adapter renders; clearing or appending here and then notifying is what
     * updates the screen.
     */
    public List<StoryTopic> resultList = new ArrayList<>();
    StoryTopicHomeAdapter adapter;
    String refId = null;
    int pageSize = 10;

    @PresenterVariable
    StoryTopicPresenter presenter;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initDatas();
        setDatas();
        setListener();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_story_topic;
    }

    public void setListener() {
        //添加按钮事件
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        storyLibrarySrl.setOnRefreshListener(this);
        storyLibrarySrl.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, StoryTopicDetailActivity.class);
                // Passes the tapped topic under the "bean" key; position indexes resultList
                // directly because the adapter holds that same list.
                intent.putExtra("bean", resultList.get(position));
                startActivity(intent);
            }
        });
    }

    public void initDatas() {
        titleView.setTitleText("专题");
        resultList.clear();
        adapter = new StoryTopicHomeAdapter(resultList);
        storyLibraryRecycle.setLayoutManager(new LinearLayoutManager(activity));
        storyLibraryRecycle.setAdapter(adapter);
    }

    public void setDatas() {
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the seqId of the last loaded topic; false tells the callback to append
        // rather than replace.
        presenter.learnTopicListRequest(resultList.get(resultList.size()-1).getSeqId(),false);
    }

    @Override
    public void onRefresh() {
        // An empty start id with true requests the first page and makes resultStoryTopicList clear
        // the list first.
        presenter.learnTopicListRequest("",true);
    }

    @Override
    public void resultStoryTopicInfo(StoryTopicDetailData data) {

    }

    @Override
    public void resultStoryTopicList(List<StoryTopic> topics, boolean isRefresh) {
        // On refresh the old items are dropped even if the new page is empty, so an empty result
        // leaves an empty list.
        if(isRefresh){
            resultList.clear();
        }
        if(topics!=null&&topics.size()>0){
            resultList.addAll(topics);
            // Load-more stays on only after a page of at least 20 topics; a page of 15 turns it
            // off, as does a null or empty page.
            if(topics.size()>=20){
                adapter.setEnableLoadMore(true);
            }else{
                adapter.setEnableLoadMore(false);
            }
        }else{
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadState() {
        // Ends both the refresh spinner and the load-more footer, whichever of them started the
        // request.
        storyLibrarySrl.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }
}
