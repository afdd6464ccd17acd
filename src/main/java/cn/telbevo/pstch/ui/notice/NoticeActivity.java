/*
 * Lists notices fetched through NoticePresenter, with pull-to-refresh, cursor-based load-more, and
 * forwarding or a detail view for each row. onCreateActivity wires the title bar and the refresh
 * layout, builds the adapter, then requests the first batch with cursor "0". The presenter replies
 * through resultNoticeList, which also reports how many timed notices are pending. When that count
 * is above zero, a header linking to TimingNoticeActivity is shown. Returning from the send or
 * timed-notice screen with isRefresh true reloads the list from the start.
 */
package cn.telbevo.pstch.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.adapter.NoticeAdapter;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.NoticeDetailActivity;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = NoticePresenter.class)
public class NoticeActivity extends BaseActivity implements INoticeView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.resource_timingNotice_refresh)
    SwipeRefreshLayout refresh;

    @PresenterVariable
    private NoticePresenter mPresenter;
    /**
     * Request codes given when opening the send and timed-notice screens; onActivityResult reacts
     * only to these two.
     */
    public final int RESULT_SEND_NOTICE = 0;
    public final int RESULT_TIMING_NOTICE = 1;
    private NoticeAdapter adapter;

    private List<Notice> noticeList = new ArrayList<>();
    /**
     * Pending timed-notice count from the last resultNoticeList call; getHeaderView reads it to
     * fill the header text.
     */
    private int preSendNum = 0;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_notice;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    @Override
    public void resultNoticeList(int preSendNum, List<Notice> notices, boolean refresh) {
        // Stored before the header is built below, because getHeaderView takes the count from this
        // field rather than from the parameter.
        this.preSendNum = preSendNum;
        if (refresh) {
            noticeList.clear();
        }
        // A batch of fewer than 10 switches load-more off; a batch of exactly 10 or more leaves it
        // on, since more may follow.
        if (notices.size() < 10) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
        adapter.loadMoreComplete();
        noticeList.addAll(notices);
        adapter.notifyDataSetChanged();
        this.refresh.setRefreshing(false);

        // Each result removes the old header first, so repeated refreshes never stack headers, and
        // a count of zero leaves none.
        adapter.removeAllHeaderView();
        if (preSendNum > 0) {
            adapter.addHeaderView(getHeaderView(view -> gotoActivity(TimingNoticeActivity.class, RESULT_TIMING_NOTICE)));

        }
    }

    @Override
    public void resultNoticeDetail(NotifyDetail detail) {

    }

    @Override
    public void resultNoticeReminder(Data data) {

    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        titleView.setLeftClick((View v) -> onBackPressed());
        titleView.setRightText("发通知");
        titleView.setRightClick(v -> gotoActivity(SendNoticeActivity.class, RESULT_SEND_NOTICE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK
                && (requestCode == RESULT_SEND_NOTICE || requestCode == RESULT_TIMING_NOTICE)) {
            //发送通知或定时通知界面返回，刷新列表
            if (data.getBooleanExtra("isRefresh", false))
                onRefresh();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NoticeAdapter(noticeList);
        adapter.setEnableLoadMore(true);
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A click on the forward view opens the send screen with that notice; a click on any other
        // registered child opens the detail screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Notice notice = noticeList.get(position);
                int id = view.getId();
                if (id == R.id.notice_trans) {
                    transNotice(notice);
                } else {
                    showDetail(notice);
                }
            }
        });
    }

    private void transNotice(Notice notice) {
        if (notice != null) {
            // Forwarding is refused with a toast when no network is available; a null notice does
            // nothing.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showToastMsg(UiUtils.getString(R.string.network_text));
                return;
            }
            Intent intent = new Intent(activity, SendNoticeActivity.class);
            intent.putExtra("notice", notice);
            startActivity(intent);
        }
    }

    private void showDetail(Notice notice) {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("msgId", notice.getMsgId());
        // The detail screen is opened with status 2 from this list.
        intent.putExtra("status", 2);
        startActivity(intent);
    }

    private void initData() {
        // The adapter must exist before the first request, because resultNoticeList updates it.
        initRecyclerView();
        mPresenter.noticeList("0");
    }

    @Override
    public void showLoading() {
        if (noticeList.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Cursor "0" asks for the first batch; resultNoticeList replaces the list when the
        // presenter flags the result as a refresh.
        mPresenter.noticeList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        Log.d("Notice", "更多");
        // The msgId of the last notice held is the cursor for the next batch. With 10 notices
        // shown, the 10th one's msgId is sent.
        int size = noticeList.size();
        Notice notice = noticeList.get(size - 1);
        mPresenter.noticeList(notice.getMsgId());
    }

    @Override
    public void onLoadState() {
        // Ends both the swipe spinner and the load-more footer once loading finishes.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    /**
     * 推送定时公告的头部
     */
    private View getHeaderView(View.OnClickListener listener) {
        // Inflating against the RecyclerView's parent without attaching gives the header matching
        // layout params; the adapter attaches it itself.
        View view = getLayoutInflater().inflate(R.layout.notice_header_layout, (ViewGroup) recyclerView.getParent(), false);
        TextView numberText = view.findViewById(R.id.notice_presend_number);
        numberText.setText(String.format("%d", preSendNum));
        TextView textView = view.findViewById(R.id.notice_presend_text);
        textView.setText(String.format("您有%d条定时公告", preSendNum));
        view.setOnClickListener(listener);
        return view;
    }

    //空数据黄页
    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        adapter.setEmptyView(emptyView);
    }
}
