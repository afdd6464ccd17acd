/*
 * Shows the user's collected stories as a paged, pull-to-refresh list in which each row can be
 * deleted, or tapped to start playback. Page replies from the presenter arrive in
 * resultStoryCollectList, which either rebuilds or extends two lists: list holds the raw stories
 * and supplies the paging cursor, while entityList wraps them as adapter rows. Deletes go through
 * the pendingCollect queue, so each delete reply is matched to the row whose request was sent
 * earliest. initView must run before the other init steps, since they and the list reply handlers
 * use the adapter it creates.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.interfaces.StoryCollectView;
import cn.telbevo.pstch.ui.learn.mvp.LearnStoryCollectPresenter;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter=LearnStoryCollectPresenter.class)
public class StoryCollectStoryFragemnt extends BaseFragment implements StoryCollectView, ItemEmptyView.OnEmptyClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
	Unbinder unbinder;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@PresenterVariable
	LearnStoryCollectPresenter presenter;
	AllStoryAdapter adapter;
	/**
	 * Raw stories in the order received. Rows deleted from entityList stay here, so its last
	 * element remains the last story the server returned.
	 */
	List<AllStory> list=new ArrayList<>();
	/**
	 * Rows shown by the adapter, each an AllStoryEntity wrapping one story from list.
	 */
	List<MultiItemEntity> entityList=new ArrayList<>();
	@BindView(R.id.story_collet_refresh)
	SwipeRefreshLayout refresh;
	public static StoryCollectStoryFragemnt newInstance() {
		return new StoryCollectStoryFragemnt();
	}

	@Override
	protected void init(@Nullable Bundle savedInstanceState) {
		initView();
		initData();
		initEvent();
	}

	private void initEmptyView(int image){
		ItemEmptyView itemEmptyView = new ItemEmptyView(getActivity());
		itemEmptyView.initData( image);
		itemEmptyView.setOnEmptyClickListener(this);
		adapter.setEmptyView(itemEmptyView);
	}

	private void initView() {
		refresh.setOnRefreshListener(this);
		refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),1));
		adapter = new AllStoryAdapter(getActivity(),entityList);
		adapter.setShowDel(true);
		adapter.setOnLoadMoreListener(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void initData() {
		// An empty cursor requests the first page. Pull-to-refresh and the empty view's retry both
		// reuse this call.
		presenter.learnCollectListRequest(1,"");
	}
	/**
	 * Rows whose delete request still awaits a reply, oldest first. Each reply is matched to a row
	 * by taking index 0.
	 */
	private final List<AllStoryEntity> pendingCollect=new ArrayList<>();
	private void initEvent() {
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
				AllStory item = entity.getStory();
				if (view.getId()==R.id.del_btn){
					if (item!=null){
						// The row is queued before the request is sent, so the reply handler finds
						// it even if the reply arrives at once.
						pendingCollect.add(entity);
						presenter.learnCollectRequest(2,1, item.getDataId());
					}
				}
			}
		});

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
				if (entity!=null){
					AllStory story = entity.getStory();
					initPlayQueue(story);
				}
			}
		});
	}

	@Override
	public void onLoadMoreRequested() {
		// The seqId of the last loaded story is the cursor for the next page; with 20 stories
		// loaded, the 20th story's seqId is sent.
		String seqId = list.get(list.size() - 1).getSeqId();
		presenter.learnCollectListRequest(1,seqId);
	}

	private void initPlayQueue(AllStory data) {
		List<AllStory> streamDatas = new ArrayList<>();
		// Builds the play queue from every row whose story type is 1, in list order, and hands it
		// to StoryUtil together with the tapped story.
		for (int i=0;i<entityList.size();i++){
			AllStoryEntity entity = (AllStoryEntity) entityList.get(i);
			AllStory item = entity.getStory();
			if (item.getType()==1)
				streamDatas.add(item);
		}
		StoryUtil.playStroy(getActivity(), streamDatas, data);
	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void showLoading() {
		// The full loading indicator appears only while no rows are shown, so a refresh or a next
		// page does not cover existing rows.
		if (entityList.size()==0)
		super.showLoading();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_learn_download_home;
	}

	@Override
	public void onEmptyClickListener() {
		initData();
	}

	@Override
	public void resultStoryCollectList(boolean isRefresh, List<AllStory> datas) {
		// A refresh replaces the contents of both lists; otherwise the new page is appended.
		if (isRefresh){
			list.clear();
			entityList.clear();
		}
		list.addAll(datas);
		for (AllStory item : datas) {
			AllStoryEntity entity = new AllStoryEntity(107, item);
			entityList.add(entity);
		}
		// A page of 20 or more stories counts as full and keeps load-more on. A shorter page, e.g.
		// 7 stories, turns it off as the end of the list.
		if (datas.size()>=20){
			if (datas.size()>=20){
				adapter.setEnableLoadMore(true);
			}else {
				adapter.setEnableLoadMore(false);
			}
		}else {
			adapter.setEnableLoadMore(false);
		}
		serEmptyView();
		// Ends the load-more footer's loading state before the rows are redrawn.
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
		// The oldest pending row is taken whatever the result, so the queue stays in step with the
		// replies.
		AllStoryEntity pending = pendingCollect.isEmpty() ? null : pendingCollect.remove(0);
		// Only a result code of 1 deletes the row. It is removed as an object rather than by
		// position, so rows deleted earlier do not shift it.
		if (data.getResultCode()==1 && pending!=null){
			entityList.remove(pending);
			serEmptyView();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadState() {
		// Stops both the pull-to-refresh spinner and the load-more footer.
		refresh.setRefreshing(false);
		adapter.loadMoreComplete();
	}
	private void serEmptyView(){
		// Installs the empty view only when no rows remain, e.g. after the last row is deleted.
		if (entityList.size()==0)
			initEmptyView(R.mipmap.icon_normal_null_data);
	}
}
