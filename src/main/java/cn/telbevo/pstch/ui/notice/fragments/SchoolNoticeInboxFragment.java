/*
 * Shows the user's received school notices in pages loaded through
 * NoticePresenter.schoolNoticeInbox. The first page is requested with "0", and later pages use the
 * last loaded msgId as the cursor. The presenter answers through resultNoticeList, whose clear
 * flag decides between replacing and appending. The list field is the adapter's own data, so every
 * change is followed by notifyDataSetChanged. A full reload happens on pull-to-refresh, on a
 * PUSH_NOTICE broadcast carrying read=true, and on an OK return from the detail screen carrying
 * onrefresh=true.
 */
package cn.telbevo.pstch.ui.notice.fragments;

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

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.notice.SchoolNoticeReceiveDetailActivity;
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
import java.util.List;

/**
 * 通知 收件箱
 */
@CreatePresenter(presenter = NoticePresenter.class)
public class SchoolNoticeInboxFragment extends BaseFragment implements INoticeView, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @PresenterVariable
    private NoticePresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.school_notice_refresh)
    SwipeRefreshLayout refresh;
    
    private SchoolNoticeAdapter adapter;

    /**
     * The adapter holds this same list object, so it must be changed in place. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<Notice> list = new ArrayList<>();

    /**
     * This request code marks the detail screen's result, which onActivityResult checks before
     * reloading.
     */
    public final  int RESULT_NOTICE_REFRESH = 102;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice;
    }

    /**
     * initView must run first, because it creates the adapter that initEvent attaches listeners to
     * and that the data callbacks fill.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        // This is paired with the unregister in onDestroyView, so each view creation registers the
        // receiver once.
        regReceiver();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SchoolNoticeAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Inbox mode is set before setAdapter, so the very first bind already shows sender, "来自"
        // and the mark-read text.
        adapter.setInbox(true);
        recyclerView.setAdapter(adapter);

        initEmptyView(R.mipmap.icon_normal_null_data);
    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Notice notice = (Notice) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.mark_text:
                    showConfirNoticeDialog(notice);
                    break;
                case R.id.notice_item_body:
                    noticeDetail(notice);
                    break;
                case R.id.notice_trans:
                    transNotice(notice);
                default:
                    break;
            }
        });
    }

    /**
     * Only a PUSH_NOTICE broadcast whose "read" extra is true reloads the list. A missing extra
     * counts as false.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ReceiverCommon.PUSH_NOTICE)) {
                boolean isread = intent.getBooleanExtra("read", false);
                if (isread) {
                    initData();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Both the swipe spinner and the load-more footer are cleared, whichever of them started the
     * request.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    /**
     * 请求数据
     */
    private void initData() {
        mPresenter.schoolNoticeInbox("0");
    }

    /**
     * The server is told and the item is set to 2 right away, without waiting for a reply, so the
     * row turns into a disabled "已读" at once.
     */
    private void confirMsgMark(Notice notice) {
        mPresenter.notifyConfirMsgRequest(notice.getMsgId());
        notice.setUserConfirm(2);
        adapter.notifyDataSetChanged();
    }

    private void transNotice(Notice notice) {
        Intent intent = new Intent(mActivity, SendNoticeActivity.class);
        intent.putExtra("notice", notice);
        startActivity(intent);
    }

    private void noticeDetail(Notice notice) {
        Intent intent = new Intent(mActivity, SchoolNoticeReceiveDetailActivity.class);
        intent.putExtra("msgId", notice.getMsgId());
        // userConfirm is sent as the string form of the int, so 1 becomes "1".
        intent.putExtra("userConfirm", String.valueOf(notice.getUserConfirm()));
        intent.putExtra("status", 3);
        // The detail screen is started for a result so that its return can trigger a reload in
        // onActivityResult.
        startActivityForResult(intent, RESULT_NOTICE_REFRESH);
    }

    @Override
    public void showLoading() {
        // The full-screen loading view appears only when nothing is shown yet. Later loads rely on
        // the swipe and load-more indicators.
        if(list.size() == 0){
            super.showLoading();
        }
    }

    @Override
    public void resultNoticeDetail(NotifyDetail data) {

    }

    @Override
    public void resultNoticeReminder(Data data) {

    }

    @Override
    public void resultNoticeList(int totalCount, List<Notice> data, boolean clear) {

        // clear replaces the rows with the new page. Otherwise the page is appended after the
        // loaded rows.
        if (clear)
            list.clear();

        list.addAll(data);

        // A page of 10 or more items is taken to mean more may follow. A shorter page, such as 7,
        // turns load-more off.
        if(data.size() >= 10){
            adapter.setEnableLoadMore(true);
        }else{
            adapter.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadState() {
        adapter.loadMoreComplete();
        refresh.setRefreshing(false);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Load-more is enabled only after a page of at least 10 was appended, so the list is
        // non-empty here and the last item's msgId is the cursor.
        mPresenter.schoolNoticeInbox(list.get(list.size() - 1).getMsgId());
    }

    private void showConfirNoticeDialog(Notice notice) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定要标记为已读?");

        // Marking happens only on the dialog's confirm click, and the dialog is dismissed after
        // the local update.
        dialog.setOnClickListener(view -> {
            confirMsgMark(notice);
            dialog.dismiss();
        });

        dialog.show(getFragmentManager(), "notice_mark");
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

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the view is torn down, matching its registration in
        // initView.
        unRegRecviver();
        super.onDestroyView();
    }

    private void regReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverCommon.PUSH_NOTICE);
        BroadcastUtils.registerReceiver(mActivity, receiver, intentFilter);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            BroadcastUtils.unregisterReceiver(mActivity, receiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs all three: RESULT_OK, this fragment's request code, and an "onrefresh"
        // extra set to true.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_NOTICE_REFRESH) {
                boolean isRefresh = data.getBooleanExtra("onrefresh", false);
                if (isRefresh)
                    onRefresh();
            }
        }
    }
}
