/*
 * Shows a paged, pull-to-refresh list of scheduled school notices, lets the user open one in the
 * detail screen or delete it after a confirm dialog, and tells the calling screen whether anything
 * was deleted. onRefresh asks the presenter for the first page with cursor "0".
 * onLoadMoreRequested passes the msgId of the last loaded notice as the cursor. Results arrive in
 * resultNoticeList, which clears the list only when its refresh flag is set. noticeList is the
 * same list object the adapter was built on, so changing it and then calling notifyDataSetChanged
 * is how the screen updates. On back press, the isRefresh field is placed in the result intent
 * before the activity finishes.
 */
package cn.telbevo.pstch.ui.notice;

import android.app.Activity;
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

@CreatePresenter(presenter = NoticePresenter.class)
public class SchoolTimingNoticeActivity extends BaseActivity implements INoticeView, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TimingNoticeAdapter adapter;
    @PresenterVariable
    private NoticePresenter mPresenter;
    @BindView(R.id.resource_timingNotice_refresh)
    SwipeRefreshLayout refresh;
    /**
     * Backing list shared with the adapter. Replace its contents, never the reference, or the
     * adapter keeps showing the old list.
     */
    private List<Notice> noticeList = new ArrayList<>();
    /**
     * Becomes true once a notice has been deleted here and is returned to the caller in onResult.
     * This is not the same value as the isRefresh parameter of resultNoticeList.
     */
    private boolean isRefresh = false;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData builds the adapter before it fires the first request in onRefresh; listeners
        // are attached afterwards.
        initData();
        initEvent();
    }

    @Override
    public void onRefresh() {
        // "0" is the cursor for the first page; onLoadMoreRequested sends a real msgId instead.
        mPresenter.schoolNoticeTiming("0");
    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        titleView.setLeftClick(view -> onBackPressed());
    }

    private void initData() {
        titleView.setTitleText("校务定时通知");
        initRecyclerView();
        onRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TimingNoticeAdapter(noticeList);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
        // Registers this activity as the load-more listener; the adapter calls onLoadMoreRequested
        // when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> showDetail((Notice) adapter.getItem(position)));
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.del_btn) {
                Notice deleteNotice = (Notice) adapter.getItem(position);
                if (deleteNotice != null) {
                    showDeleteNoticeDialog(deleteNotice);
                }
            }
        });

    }

    private void showDetail(Notice item) {
        Intent intent = new Intent(activity, SchoolTimingNoticeDetailActivity.class);
        intent.putExtra("msgId", item.getMsgId());
        // The detail screen reads this with a default of 0 and forwards it to notifyDetailRequest.
        intent.putExtra("status", 1);
        startActivity(intent);
    }


    @Override
    public void showLoading() {
        // The full-screen loader appears only when nothing is listed yet; refreshes and page loads
        // on a filled list rely on the swipe spinner or the load-more footer.
        if (noticeList.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void resultNoticeDetail(NotifyDetail resultDetail) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Cursor paging: the last notice's msgId asks for the items after it.
        mPresenter.schoolNoticeTiming(noticeList.get(noticeList.size() - 1).getMsgId());
    }

    @Override
    public void resultNoticeList(int type, List<Notice> noticelist, boolean isRefresh) {
        // This is the callback's own flag and shadows the field. Only a refresh discards the old
        // items and stops the swipe spinner.
        if (isRefresh) {
            noticeList.clear();
            refresh.setRefreshing(false);
        }
        noticeList.addAll(noticelist);
        // A page shorter than 10 is taken as the last one. With 7 items, load-more is turned off.
        // With exactly 10, load-more stays on and the footer is reset by loadMoreComplete.
        if (noticelist.size() < 10) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    private void showDeleteNoticeDialog(Notice deleteNotice) {
        NormalDialog deleteNoticeDialog = new NormalDialog();
        deleteNoticeDialog.setContentText("确定要删除该通知?");
        deleteNoticeDialog.setOnClickListener(view -> {
            noticeDelete(deleteNotice);
            deleteNoticeDialog.dismiss();
        });
        deleteNoticeDialog.show(getSupportFragmentManager(), "notice_delete");
    }

    private void noticeDelete(Notice deleteNotice) {
        // The delete request is sent and the local copy removed straight away, without waiting for
        // a server reply. The loop removes only the first notice whose msgId matches.
        mPresenter.notifyMsgDelete(deleteNotice.getMsgId(), 1);
        for (Iterator<Notice> iterator = noticeList.iterator(); iterator.hasNext(); ) {
            Notice notice = iterator.next();
            if (notice.getMsgId().equals(deleteNotice.getMsgId())) {
                iterator.remove();
                break;
            }
        }
        isRefresh = true;
        adapter.notifyDataSetChanged();
    }

    private void initEmptyView(int id) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(id);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void resultNoticeReminder(Data data) {
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity. The title bar's
        // back button also comes through here.
        onResult();
        super.onBackPressed();
    }

    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_timing_notice;
    }
}
