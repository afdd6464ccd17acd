/*
 * Lists individually downloaded stories from StoryDbUtil and reloads them after a download-success
 * broadcast or a confirmed delete. init registers the receiver, then builds the adapter over
 * entityList, loads rows and attaches handlers in that order, because loading and the handlers use
 * the adapter. Tapping a row gathers every story in entityList and passes the list with the tapped
 * story to StoryUtil.playStroy. The delete button removes a single story after confirmation.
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
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DownStoryFragemnt extends BaseFragment{

    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;

    AllStoryAdapter adapter;
    /**
     * Shared with the adapter and refilled in place by initData. initPlayQueue also reads it to
     * build the list it passes on.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();

    public static DownStoryFragemnt newInstance() {
        DownStoryFragemnt fragment = new DownStoryFragemnt();
        return fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        registerReceiver();
        initView();
        initData();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_download_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver registered in init from the host activity.
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(){
        // Pull-to-refresh is disabled, so reloads come only from initData calls.
        refresh.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),
                LinearLayoutManager.VERTICAL));
        adapter = new AllStoryAdapter(getActivity(),entityList);
        // Only the delete button is enabled here; the series list also turns on the mark.
        adapter.setShowDel(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        // Clearing before refilling keeps repeated broadcasts from duplicating rows.
        entityList.clear();
        List<AllStory> dataList = StoryDbUtil.getInstance().queryDownStoryList();
        if(dataList != null && dataList.size()>0){
            for(AllStory data : dataList){
                AllStoryEntity entity = new AllStoryEntity(107,data);
                entityList.add(entity);
            }
        }else{
            // On a null or empty query an empty-state view is set, and the cleared list leaves no
            // stale rows.
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
        // Runs on both branches, so removing the last story also empties the screen.
        adapter.notifyDataSetChanged();
    }

    private void initEmptyView(int resid){
        ItemEmptyView emptyView = new ItemEmptyView(getActivity());
        emptyView.initData(resid);
        adapter.setEmptyView(emptyView);
    }

    private void initEvent(){
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity data = (AllStoryEntity) adapter.getItem(position);
                AllStory story = data.getStory();
                // Deletion needs a tap on del_btn and a non-null story, and passes the story's
                // data id.
                if(view.getId() == R.id.del_btn &&  story != null)
                    showDelStoreDialog(story.getDataId());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity data = (AllStoryEntity) adapter.getItem(position);
                AllStory story = data.getStory();
                // Passes the tapped story on together with the full current list.
                initPlayQueue(story);
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    private void initPlayQueue(AllStory data){
        List<AllStory> dataList = new ArrayList<>();
        // Copies stories in row order so the passed list matches the screen. The cast relies on
        // initData adding only AllStoryEntity items.
        for (int i = 0; i < entityList.size(); i++) {
            AllStoryEntity entity = (AllStoryEntity) entityList.get(i);
            AllStory story = entity.getStory();
            dataList.add(story);
        }
        StoryUtil.playStroy(getActivity(),dataList,data);
    }

    private void showDelStoreDialog(final String storeId){
        final NormalDialog dialog = new NormalDialog();
        dialog.setOutCancel(true);
        dialog.show(getFragmentManager(), "down_story_fragment");
        dialog.setContentText("确定删除此故事音频吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Cancel only dismisses. Confirm deletes this one story by id, reloads, then
                // dismisses. Other ids are ignored.
                if (id == R.id.cancel_btn) {
                    dialog.dismiss();
                } else if (id == R.id.done_btn) {
                    StoryDbUtil.getInstance().deleteDownloadStory(storeId);
                    initData();
                    dialog.dismiss();
                }
            }
        });
    }

    /**文件下载*/
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SUCCESS is the only action in the filter, and it reloads the list.
            if(intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)){
                initData();
            }
        }
    };

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        // Registered on the host activity, so it stays active until onDestroyView unregisters it.
        getActivity().registerReceiver(receiver, filter);
    }

}
