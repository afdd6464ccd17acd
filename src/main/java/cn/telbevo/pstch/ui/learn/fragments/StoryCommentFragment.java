/*
 * Lists the replies for the series identified by classifyId, with pull-to-refresh, paging and a
 * retry action on the empty view. Requests go to the presenter with a cursor and a refresh flag.
 * Pages come back through resultStorySeriesReply, which clears or extends replyList and decides
 * whether more pages may be loaded. A broadcast receiver is registered in init and unregistered in
 * onDestroyView, and it reloads the list when a topic refresh is announced. init must read
 * classifyId before initDatas, because initDatas already sends the first request, and setListener
 * must follow initDatas, because it uses the adapter created there.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.adapter.StoryReplyAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.SeriesStoryData;
import cn.telbevo.pstch.ui.learn.interfaces.StorySeriesView;
import cn.telbevo.pstch.ui.learn.mvp.StorySeriesPresenter;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = StorySeriesPresenter.class)
public class StoryCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, StorySeriesView, ItemEmptyView.OnEmptyClickListener {

    @PresenterVariable
    StorySeriesPresenter presenter;
    private String classifyId;

    private List<LearnComment> replyList = new ArrayList<>();
    /**
     * The constructor takes no arguments and is public so the fragment can be recreated. Its state
     * travels in the arguments instead.
     */
    public StoryCommentFragment() {
    }

    public static StoryCommentFragment newInstance(String classifyId) {
        StoryCommentFragment fragment = new StoryCommentFragment();
        Bundle args = new Bundle();
        // classifyId is kept in the arguments rather than only in a field, so it survives
        // recreation of the fragment and is read back in init.
        args.putString("classifyId", classifyId);
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @BindView(R.id.series_info_comment_recycle)
    RecyclerView rv;
    @BindView(R.id.series_info_comment_refresh)
    SwipeRefreshLayout srf;

    private StoryReplyAdapter replyAdapter;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView; the two calls must stay paired.
        registerReciver();
        classifyId = getArguments().getString("classifyId");
        initDatas();
        setListener();
    }

    private void initDatas() {
        replyAdapter = new StoryReplyAdapter(replyList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new RecyclerviewItemDivider(getActivity(), 1));
        rv.setAdapter(replyAdapter);
        onRefresh();
    }

    private void setListener() {
        srf.setOnRefreshListener(this);
        srf.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        replyAdapter.setOnLoadMoreListener(this);
    }
    private void initEmptyView(int image){
        ItemEmptyView itemEmptyView = new ItemEmptyView(getActivity());
        itemEmptyView.initData( image);
        itemEmptyView.setOnEmptyClickListener(this);
        replyAdapter.setEmptyView(itemEmptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_story_series_storys;
    }

    /**
     * 注册广播
     */
    private void registerReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.UPDATE_ACTION);//界面刷新广播
        filter.addAction(ReceiverCommon.MUSIC_CURRENT);//音乐当前时间改变
        filter.addAction(ReceiverCommon.MUSIC_DURATION);//音乐时长改变
        filter.addAction(ReceiverCommon.UPDATE_STORY_TOPIC_REFRESH);//内容专辑刷新回复列表
        // The receiver field below already exists at this point, because field initializers run
        // when the fragment is constructed.
        BroadcastUtils.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in init, so the receiver stops firing once
        // the views it refreshes are gone.
        BroadcastUtils.unregisterReceiver(getActivity(), receiver);
    }

    /**
     * 广播接收者
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Of the registered actions, only UPDATE_STORY_TOPIC_REFRESH leads to work here: it
            // reloads the replies from the first page.
            if (action.equals(ReceiverCommon.MUSIC_CURRENT)) {
                //音乐当前时间改变

            } else if (action.equals(ReceiverCommon.MUSIC_DURATION)) {
                //音乐时长改变

            } else if (action.equals(ReceiverCommon.UPDATE_ACTION)) {
                //更新界面

            } else if (action.equals(ReceiverCommon.UPDATE_STORY_TOPIC_REFRESH)) {
                //更新评论
                onRefresh();
            }
        }
    };

    @Override
    public void onRefresh() {
        // An empty cursor, with true as the refresh flag, asks for the first page, which replaces
        // the list when it arrives.
        presenter.learnSeriesReplyRequest(classifyId, "", true);
    }




    @Override
    public void hideLoading() {
        // Besides the base behaviour, this stops the pull spinner and the load-more footer, so
        // neither keeps spinning after a request ends.
        super.hideLoading();
        srf.setRefreshing(false);
        replyAdapter.loadMoreComplete();
    }


    @Override
    public void resultStorySeriesList(List<AllStory> datas, boolean isRefresh) {

    }

    @Override
    public void resultStorySeriesInfo(SeriesStoryData data) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The replyId of the last shown reply is the cursor. false marks the request as a next
        // page, so its replies are appended.
        String replyId = replyList.get(replyList.size() - 1).replyId;
        presenter.learnSeriesReplyRequest(classifyId, replyId, false);
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    @Override
    public void resultStorySeriesReply(List<LearnComment> replyDatas, boolean isRefresh) {
        //若是下拉刷新,清空原有数据,重新加载.
        if (isRefresh) {
            replyList.clear();
        }
        // A null or empty page installs the empty view and disables load-more, whether it answered
        // a refresh or a next page.
        if (replyDatas != null && replyDatas.size() > 0) {
            replyList.addAll(replyDatas);
            // Fewer than 20 replies means the last page: 12 replies turn load-more off, while
            // exactly 20 keep it on.
            if (replyDatas.size() < 20) {
                replyAdapter.setEnableLoadMore(false);
            } else {
                replyAdapter.setEnableLoadMore(true);
            }
        } else {
            initEmptyView(R.mipmap.icon_normal_null_data);
            replyAdapter.setEnableLoadMore(false);
        }

        // Redraws even after an empty refresh, so the cleared rows disappear.
        replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadState() {
        // Ends both loading indicators and redraws the current rows.
        srf.setRefreshing(false);
        replyAdapter.loadMoreComplete();
        replyAdapter.notifyDataSetChanged();
    }
}
