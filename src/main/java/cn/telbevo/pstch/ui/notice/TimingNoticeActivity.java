/*
 * Shows the scheduled notices as a pull-to-refresh, paged list. Requests go through the
 * NoticePresenter: onRefresh asks for the first page with cursor "0", and load-more passes the
 * last loaded msgId. resultNoticeList merges each page into noticeList, which the adapter renders
 * directly. Tapping a row opens its detail, and the delete button asks for confirmation, then has
 * the presenter delete the notice and removes the row locally. On back, the activity returns
 * RESULT_OK with an isRefresh flag telling the caller whether a notice was deleted.
 */
package cn.telbevo.pstch.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.adapter.TimingNoticeAdapter;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.TimingNoticeDetailActivity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Desc: 定时通知列表<br>
 */
@CreatePresenter(presenter = {NoticePresenter.class})
public class TimingNoticeActivity extends BaseActivity implements INoticeView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.resource_timingNotice_refresh)
    SwipeRefreshLayout refresh;
    @PresenterVariable
    private NoticePresenter mPresenter;

    // Adapter and activity share the same noticeList instance, so rows update by changing the list
    // and then calling notifyDataSetChanged.
    private TimingNoticeAdapter adapter;
    private List<Notice> noticeList = new ArrayList<>();
    // Set once a delete happens and reported to the caller by onResult.
    private boolean isRefresh = false;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before the first request, whose result is written into it;
        // initData builds it first and then fires onRefresh.
        initData();
        initEvent();
    }

    @Override
    public void onRefresh() {
        // "0" is the cursor for the first page; load-more sends the last msgId instead.
        mPresenter.timingNoticeList("0");
    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        titleView.setLeftClick(v -> onBackPressed());
    }

    private void initData() {
        initRecyclerView();
        onRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TimingNoticeAdapter(noticeList);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) ->
                showDetail((Notice) adapter.getItem(position)));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.del_btn){
                Notice notice = (Notice) adapter.getItem(position);
                if(null != notice){
                    showDeleteNoticeDialog(notice);
                }
            }
        });
    }

    private void showDetail(Notice notice) {
        Intent intent = new Intent(activity, TimingNoticeDetailActivity.class);
        intent.putExtra("msgId",notice.getMsgId());
        intent.putExtra("status",1);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Shows the base loading view only while nothing is listed, so refreshes and page loads
        // over existing rows leave them visible.
        if(noticeList.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the msgId of the last loaded notice as the paging cursor, so at least one notice
        // must already be loaded.
        mPresenter.timingNoticeList(noticeList.get(noticeList.size() - 1).getMsgId());
    }


    @Override
    public void resultNoticeList(int code,List<Notice> list, boolean isNext) {
        // When isNext is true the old rows are dropped first, so this page replaces the list
        // instead of being appended.
        if(isNext){
            noticeList.clear();
        }
        noticeList.addAll(list);
        // Fewer than 10 items marks the last page. For example, 7 items turn load-more off, while
        // exactly 10 keep it on and end the current load-more spinner.
        if(list.size() < 10){
            adapter.setEnableLoadMore(false);
        }else{
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
        // Ends the swipe spinner whether the call came from refresh or from load-more.
        refresh.setRefreshing(false);
    }

    @Override
    public void resultNoticeDetail(NotifyDetail notify) {

    }

    @Override
    public void resultNoticeReminder(Data notify) {
    }
    private void showDeleteNoticeDialog(Notice notice) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定要删除该通知?");
        normalDialog.setOnClickListener(v -> {
            noticeDelete(notice);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "notice_delete");
    }
    private void noticeDelete(Notice notice) {
        // The row is removed locally right after the request, without waiting for the presenter's
        // result.
        mPresenter.notifyMsgDelete(notice.getMsgId(), 1);
        Iterator<Notice> iterator = noticeList.iterator();
        while (iterator.hasNext()){
            // Removes only the first notice with a matching msgId.
            if(iterator.next().getMsgId().equals(notice.getMsgId())){
                iterator.remove();
                break;
            }
        }
        isRefresh = true;
        adapter.notifyDataSetChanged();
    }

    private void initEmptyView(int resourId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resourId);
        adapter.setEmptyView(emptyView);
    }
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        onResult();
        super.onBackPressed();
    }


    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_timing_notice;
    }
}
