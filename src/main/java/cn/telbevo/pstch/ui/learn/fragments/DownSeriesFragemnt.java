/*
 * Shows the locally downloaded series as a list and reloads it from StoryDbUtil after a
 * download-success broadcast, after a confirmed delete, or when the series screen returns
 * RESULT_OK. init registers the receiver, then builds the adapter, loads rows and attaches
 * handlers in that order, because both loading and the handlers use the adapter built in initView.
 * entityList is shared with the adapter, so each reload clears and refills that same list and then
 * calls notifyDataSetChanged. Tapping a row opens DownSeriesActivity and updates that series'
 * new-download mark. The delete button asks for confirmation first.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.app.Activity;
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
import cn.telbevo.pstch.ui.learn.activity.DownSeriesActivity;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DownSeriesFragemnt extends BaseFragment{

    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.story_collet_refresh)
    SwipeRefreshLayout refresh;

    AllStoryAdapter adapter;
    /**
     * Handed to the adapter in initView and changed in place, never replaced, so the adapter
     * always reads the current rows.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();

    public static DownSeriesFragemnt newInstance() {
        DownSeriesFragemnt fragment = new DownSeriesFragemnt();
        return fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        registerReceiver();
        // initView must run before initData and initEvent, since both dereference adapter.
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
        // Undoes the registration made in init by passing the same receiver instance to the host
        // activity.
        getActivity().unregisterReceiver(receiver);
    }

    private void initView(){
        // Pull-to-refresh is disabled, so the list changes only through initData calls.
        refresh.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),
                LinearLayoutManager.VERTICAL));
        adapter = new AllStoryAdapter(getActivity(),entityList);
        // Rows show both the delete button and the mark. The story list enables only delete.
        adapter.setShowDel(true);
        adapter.setShowMark(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        // Clearing first keeps repeated reloads from duplicating rows: two success broadcasts with
        // three stored series still leave three rows.
        entityList.clear();
        List<AllStory> dataList = StoryDbUtil.getInstance().queryDownSeriesList();
        if(dataList != null && dataList.size()>0){
            for(AllStory data : dataList){
                AllStoryEntity entity = new AllStoryEntity(106,data);
                entityList.add(entity);
            }
        }else{
            // A null or empty query sets an empty-state view on the adapter. The list was already
            // cleared, so no old rows remain.
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
        // Runs on both branches, so deleting the last series also removes its row from the screen.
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
                AllStory series = data.getStory();
                // Only a tap on del_btn with a non-null story opens the dialog, keyed by the
                // series data id.
                if(view.getId() == R.id.del_btn &&  series != null)
                    showDelStoreDialog(series.getDataId());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity data = (AllStoryEntity) adapter.getItem(position);
                if(data != null) {
                    AllStory series = data.getStory();
                    Intent intent = new Intent(getActivity(), DownSeriesActivity.class);
                    intent.putExtra("series", series);
                    // The result arrives in onActivityResult under REQUEST_CODE_DOWNLOAD.
                    startActivityForResult(intent,REQUEST_CODE_DOWNLOAD);
                    // The database mark is updated after the launch, then the current rows are
                    // redrawn without requerying.
                    StoryDbUtil.getInstance().updateNewDownStoryMarkBySeriesId(series.getDataId());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh spinner and ends the adapter's load-more round, on top of the base
        // class hiding its loading state.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    /**
     * Links the DownSeriesActivity launch in onItemClick to the check in onActivityResult.
     */
    private final int REQUEST_CODE_DOWNLOAD = 101;

    private void showDelStoreDialog(final String seriesId){
        final NormalDialog dialog = new NormalDialog();
        dialog.setOutCancel(true);
        dialog.show(getFragmentManager(), "down_series_fragment");
        dialog.setContentText("确定删除此系列及所有音频吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses. Confirm deletes every download for the series id, reloads
                // the list, then dismisses. Other ids are ignored.
                int id = v.getId();
                if (id == R.id.cancel_btn) {
                    dialog.dismiss();
                } else if (id == R.id.done_btn) {
                    StoryDbUtil.getInstance().deleteDownloadStoryBySeriesId(seriesId);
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
            // The filter carries only SUCCESS, and only that action triggers a reload.
            if(intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)){
                initData();
            }
        }
    };

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave the list unchanged.
        if(requestCode == REQUEST_CODE_DOWNLOAD && resultCode == Activity.RESULT_OK){
            initData();
        }
    }
}
