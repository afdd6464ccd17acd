/*
 * Shows the user's sent school notices, paging through NoticePresenter.schoolNoticeOutbox with "0"
 * for the first page and the last msgId as the cursor after that. When a page arrives with clear
 * set, the total count goes to an optional INoticeOutboxListener so the host can display it.
 * Deleting is confirmed in a dialog, sent to the presenter and applied to the local list at once.
 * The host can force a reload from the first page through refreshList.
 */
package cn.telbevo.pstch.ui.notice.fragments;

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
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.SchoolNoticeDetailActivity;
import cn.telbevo.pstch.ui.notice.adapter.SchoolNoticeAdapter;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通知 发件箱
 */
@CreatePresenter(presenter = NoticePresenter.class)
public class SchoolNoticeOutboxFragment extends BaseFragment implements INoticeView, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @PresenterVariable
    private NoticePresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.school_notice_refresh)
    SwipeRefreshLayout refresh;

    private SchoolNoticeAdapter adapter;

    private List<Notice> list = new ArrayList<>();

    /**
     * This may stay null, in which case the total count is simply not reported.
     */
    private INoticeOutboxListener outboxListener;

    public interface INoticeOutboxListener{
        void noticeHeaderInfo(int count);
    }

    /**
     * Set this before the first page returns, or the count from the initial load is lost.
     */
    public void setNoticeOutboxListener(INoticeOutboxListener outboxListener) {
        this.outboxListener = outboxListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // setInbox is not called, so rows stay in outbox mode with the recipient summary, feedback
        // counter and delete button.
        adapter = new SchoolNoticeAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        initEmptyView(R.mipmap.icon_normal_null_data);
    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Notice notice = (Notice) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.notice_item_body:
                    noticeDetail(notice);
                    break;
                case R.id.del_btn:
                    showDeleteNoticeDialog(notice);
                    break;
                case R.id.notice_trans:
                    transNotice(notice);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * 请求数据
     */
    private void initData() {
        mPresenter.schoolNoticeOutbox("0");
    }

    private void noticeDelete(Notice notice) {
        //请求删除
        mPresenter.notifyMsgDelete(notice.getMsgId(), 2);
        //删除该项数据
        for (Iterator<Notice> iterator = list.iterator(); iterator.hasNext(); ) {
            // Only the first item with an equal msgId is removed, and the request is sent before
            // this without waiting for its result.
            Notice notice1 = iterator.next();
            if (notice1.getMsgId().equals(notice.getMsgId())) {
                iterator.remove();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void transNotice(Notice notice) {
        Intent intent = new Intent(mActivity, SendNoticeActivity.class);
        intent.putExtra("notice", notice);
        startActivity(intent);
    }

    private void noticeDetail(Notice notice) {
        Intent intent = new Intent(mActivity, SchoolNoticeDetailActivity.class);
        intent.putExtra("msgId", notice.getMsgId());
        // This uses a plain startActivity, so returning from the detail screen does not reload the
        // outbox.
        intent.putExtra("status", 2);
        startActivity(intent);
    }

    @Override
    public void resultNoticeDetail(NotifyDetail data) {

    }

    @Override
    public void resultNoticeReminder(Data data) {

    }

    @Override
    public void resultNoticeList(int totalCount, List<Notice> data, boolean clear) {
        // The total is forwarded only for a first page or a refresh. Appended pages do not report
        // it again.
        if (clear){
            list.clear();
            if (outboxListener != null) {
                outboxListener.noticeHeaderInfo(totalCount);
            }
        }

        list.addAll(data);

        // A page of at least 10 items keeps load-more on. A shorter page, or an empty one after
        // deletions, ends paging.
        if(data.size() >= 10){
            adapter.setEnableLoadMore(true);
        }else{
            adapter.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The full-screen loading view appears only while the list is empty, and refreshes with
        // rows shown use the swipe spinner.
        if(list.size() == 0){
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        // This fragment does not override hideLoading, so this is where the footer and spinner are
        // stopped.
        adapter.loadMoreComplete();
        refresh.setRefreshing(false);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Load-more turns on only after a page of 10 or more, which makes the list non-empty here.
        mPresenter.schoolNoticeOutbox(list.get(list.size() - 1).getMsgId());
    }

    private void showDeleteNoticeDialog(Notice notice) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定要删除该通知?");

        dialog.setOnClickListener(view -> {
            noticeDelete(notice);
            dialog.dismiss();
        });

        dialog.show(getFragmentManager(), "notice_delete");
    }

    /**
     * 通知刷新
     */
    public void refreshList() {
        // Reloading with "0" comes back with clear set, which replaces the rows and reports the
        // total again.
        initData();
    }

    /**
     * 初始化空布局
     *
     * @param rawId 图片id
     */
    private void initEmptyView(int rawId) {
        ItemEmptyView itemEmptyView = new ItemEmptyView(mActivity);
        itemEmptyView.initData(rawId);
        adapter.setEmptyView(itemEmptyView);
    }
}
