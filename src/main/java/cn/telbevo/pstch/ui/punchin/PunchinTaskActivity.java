/*
 * Lists the user's punch-in tasks with pull-to-refresh and paging of 20 rows per page through the
 * presenter. Refresh asks for page 1 and replaces the list. Load-more works out the next page from
 * how many rows are held and appends only rows not already shown. Tapping a task opens its detail
 * screen for a result, and a refresh is done if that screen asks for one. Deleting goes through a
 * confirm dialog, and the presenter's reply removes the task from the list. Errors switch the
 * empty view to a network-error image and mark load-more as failed.
 */
package cn.telbevo.pstch.ui.punchin;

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
import cn.telbevo.pstch.ui.punchin.adapter.PunchinTaskAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinTaskActivity extends PunchinBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;


    @BindView(R.id.refresg_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @PresenterVariable
    PunchinPresenter presenter;

    private List<PunchinTask> list = new ArrayList<>();
    private PunchinTaskAdapter adapter;

    /**
     * Request code for the detail screen; onActivityResult matches it before acting on the reply.
     */
    private final int RESULT_TASK_DETAIL = 0;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView must run before iniEvent, because iniEvent registers listeners on the adapter
        // that initView creates.
        initView();
        iniEvent();
        initData();
    }

    private void initView() {
        titleView.setRightText("发打卡");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PunchinTaskAdapter(list);
        // Load-more is tied to this RecyclerView, so scrolling to the end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The empty view shows the "no tasks" image until an error swaps in the network-error
        // image.
        initEmptyView(R.mipmap.punchin_empty_task_icon);
    }

    private void iniEvent() {
        titleView.setLeftClick(view -> {
            onBackPressed();
        });
        // The title bar's right text opens the release screen; it is started without a result, so
        // this list does not refresh on return from it.
        titleView.setRightClick(view -> {
            Intent intent = new Intent(activity, PunchinReleaseActivity.class);
            startActivity(intent);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PunchinTask item = (PunchinTask) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, PunchinTaskDetailActivity.class);
                intent.putExtra("clockId", item.getClockId());
                intent.putExtra("clockName", item.getTitle());
                // Started for a result so the detail screen can ask for a refresh, for example
                // after a change to the task.
                startActivityForResult(intent, RESULT_TASK_DETAIL);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PunchinTask item = (PunchinTask) adapter.getItem(position);
            // Only taps on the delete button count, and only for an existing item; a confirm
            // dialog opens before anything is sent.
            if (view.getId() == R.id.del_btn && item != null) {
                msgDeleteDialog(item.getClockId());
            }
        });
    }

    private void initData() {
        // The first load uses the same path as pull-to-refresh: page 1.
        onRefresh();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_task;
    }

    private void doPundhinTaskList(int page) {
        presenter.punchinTaskList(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the detail screen returns RESULT_OK for this request code with
        // "isRefresh" set to true; any other reply leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == RESULT_TASK_DETAIL) {
            boolean refresh = data.getBooleanExtra("isRefresh", false);
            if (refresh)
                onRefresh();
        }
    }


    @Override
    public void resultPunchinTaskList(boolean isRefresh, List<PunchinTask> lists) {
        // After a refresh the list is empty, so list.size() % 20 is 0 and the whole first page is
        // kept.
        if (isRefresh)
            list.clear();
        // Tasks deleted here move the server's later ones up: rows of this page already listed
        // are skipped.
        list.addAll(lists.subList(Math.min(list.size() % 20, lists.size()), lists.size()));
        // This tests the size of the raw page, not the trimmed one: a full page of 20 means more
        // may follow, and anything shorter ends paging.
        if (lists.size() >= 20)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinTaskDel(String clockId) {
        // Removes only the first task whose id matches the deleted one.
        for (PunchinTask task : list) {
            if (task.getClockId().equals(clockId)) {
                // Breaking right after the remove stops the for-each from advancing its iterator
                // over the changed list.
                list.remove(task);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        doPundhinTaskList(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is worked out from rows held: 40 rows ask for page 3. After two deletes, 38
        // rows ask for page 2 again, and the reply drops its first 38 % 20 = 18 rows.
        int page = list.size() / 20 + 1;
        doPundhinTaskList(page);
    }

    @Override
    public void showLoading() {
        // The full-screen loader appears only for an empty list; with rows on screen, the swipe
        // spinner or load-more footer shows progress instead.
        if (list.size() == 0)
            super.showLoading();
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner when a request finishes, whether it worked or not.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onErrorView(int errorCode, String errorMsg) {
        // Replaces the empty view with the error image, so an empty list after a failure shows the
        // error state, and tapping it retries through onRefresh.
        initEmptyView(R.mipmap.network_error_image);
        adapter.loadMoreFail();
    }

    /**
     * A new empty view is built on each call, with this activity as its click listener, so tapping
     * any empty state triggers a refresh.
     */
    private void initEmptyView(int residID) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(residID);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    private void msgDeleteDialog(String clockId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除该消息吗?");
        // The delete request is sent and the dialog closes on confirm; the list changes only when
        // resultPunchinTaskDel reports the deleted id.
        normalDialog.setOnClickListener(view -> {
            presenter.punchinTaskDel(clockId);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "punchin_task_delete");
    }
}
