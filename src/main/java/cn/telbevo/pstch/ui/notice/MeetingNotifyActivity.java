/*
 * Shows a paged list of meetings fetched through MeetingPresenter, with pull-to-refresh, load-more
 * and a title-bar button to start a new meeting. onCreateActivity sets up the views, wires the
 * events, then calls onRefresh to request page 1. The presenter answers through resultMeetingList,
 * onLoadState and onErrorView, which append to the shared list the adapter displays. Three things
 * trigger another page-1 request: returning from the send or detail screen with an isRefresh flag,
 * or a PUSH_NOTICE broadcast marked read that arrives while the screen is between onResume and
 * onStop.
 */
package cn.telbevo.pstch.ui.notice;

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

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.notice.adapter.MeetingNotifyAdapter;
import cn.telbevo.pstch.ui.notify.MeetingDetailActivity;
import cn.telbevo.pstch.ui.notify.SendMeetingActivity;
import cn.telbevo.pstch.ui.notify.bean.Meeting;
import cn.telbevo.pstch.ui.notify.mvp.IMeetingView;
import cn.telbevo.pstch.ui.notify.mvp.MeetingPresenter;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = MeetingPresenter.class)
public class MeetingNotifyActivity extends BaseActivity implements IMeetingView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.resource_timingNotice_refresh)
    SwipeRefreshLayout refresh;

    @PresenterVariable
    private MeetingPresenter mPresenter;

    /**
     * Request codes passed when opening the send and detail screens; onActivityResult reacts only
     * to these two values.
     */
    public final int RESULT_SEND_NOTICE = 0;
    public final int RESULT_NOTICE_DETAIL = 1;

    private MeetingNotifyAdapter adapter;
    private List<Meeting> list = new ArrayList<>();
    /**
     * Tracks registration so that onResume never registers the receiver twice and onStop
     * unregisters it only when it was registered.
     */
    private boolean receiverRegistered = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notice;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Stores false under the PUSH_HOME_MARK_MEETING key as soon as this list opens.
        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING, false);
        titleView.setTitleText("会议通知");
        titleView.setRightText("发起会议");
        initRecyclerView();
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> gotoActivity(SendMeetingActivity.class, RESULT_SEND_NOTICE));
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
    }

    private void initData() {
        onRefresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MeetingNotifyAdapter(list);
        // Load-more starts disabled here; the listener registered below still supplies
        // onLoadMoreRequested when paging is active.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Opens the detail screen with the clicked meeting's id under RESULT_NOTICE_DETAIL, so a
        // returned isRefresh flag reloads the list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Meeting meeting = (Meeting) adapter.getItem(position);
            Intent intent = new Intent(activity, MeetingDetailActivity.class);
            intent.putExtra("meetingId", meeting.getMeetingId());
            startActivityForResult(intent, RESULT_NOTICE_DETAIL);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result from one of the two screens counts, and only when it carries isRefresh
        // true; anything else leaves the list unchanged.
        if (resultCode == RESULT_OK
                && (requestCode == RESULT_SEND_NOTICE || requestCode == RESULT_NOTICE_DETAIL)) {
            if (data.getBooleanExtra("isRefresh", false)) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1; resultMeetingList clears the list when the presenter reports a
        // refresh.
        mPresenter.meetingNotifyList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Derives the next page from the item count, assuming pages of 10. With 20 items, 20/10+1
        // requests page 3; with 25 items, integer division still gives page 3.
        mPresenter.meetingNotifyList((list.size() / 10) + 1);
    }

    @Override
    public void onErrorView(int code, String msg) {
        super.onErrorView(code, msg);
        // Marks the load-more footer as failed so paging can be retried after an error.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadState() {
        refresh.setRefreshing(false);
    }

    @Override
    public void resultMeetingList(boolean refresh, List<Meeting> meetingList) {
        // On a refresh the spinner stops and the old rows are dropped before the new batch is
        // added; a later page is simply appended.
        if (refresh) {
            this.refresh.setRefreshing(false);
            list.clear();
        }
        list.addAll(meetingList);
        // A batch of 10 or more counts as full, so more may follow; a shorter batch, including an
        // empty one, ends paging.
        if (meetingList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The base loading indicator appears only while nothing is shown yet; reloads over an
        // existing list rely on the swipe spinner or the footer.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void resultMeetingDetail(boolean refresh, Meeting meeting) {

    }

    //空数据黄页
    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Reloads page 1 when a PUSH_NOTICE broadcast carries read true; other actions and unread
     * notices are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String taskId = intent.getStringExtra("taskId");
            if (ReceiverCommon.PUSH_NOTICE.equals(action)) {
                if (intent.getBooleanExtra("read", false)) {
                    MeetingNotifyActivity.this.onRefresh();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop means broadcasts are handled only while the
        // screen is visible.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.PUSH_NOTICE);
        if (!receiverRegistered) {
            BroadcastUtils.registerReceiver(this, receiver, filter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiverRegistered) {
            BroadcastUtils.unregisterReceiver(this, receiver);
            receiverRegistered = false;
        }
    }

}
