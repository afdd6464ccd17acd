/*
 * Shows a paged list of class-zone items related to the current user. Opening the screen clears
 * the stored related-push mark. The first page comes from the presenter's refresh call, and later
 * pages are requested with the feed id of the last row as a cursor; a page of fewer than 20 items
 * turns load-more off. Tapping a row opens ClasszoneMsgDetailActivity. A long press asks for
 * confirmation before the presenter deletes the item, and the presenter then reports back through
 * onResultDelete, which removes the matching row.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.CzMeRelatedAdapter;
import cn.telbevo.pstch.ui.classzone.bean.CzMeRelated;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneMyRelatedPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneMyRelatedView;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ClasszoneMyRelatedPresenter.class)
public class ClasszoneMeRelatedActivity extends BaseActivity implements IClasszoneMyRelatedView,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @PresenterVariable
    private ClasszoneMyRelatedPresenter mPresenter;

    private CzMeRelatedAdapter adapter;

    /**
     * Held by the adapter; its order matters because the last row's feed id is the load-more
     * cursor.
     */
    private List<CzMeRelated> list = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_me_related;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        initView();
        initEvent();
        initData();

    }

    private void initView() {

        // Clears the related-push mark as soon as this screen is shown.
        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_RELATION, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));

        adapter = new CzMeRelatedAdapter(list);

        // Load-more fires when the user scrolls to the end of this recycler view.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        // 空状态
        initEmptyView(R.mipmap.icon_normal_null_data);

    }

    private void initData() {

        mPresenter.classzoneMyRelatedListRefresh();

    }

    private void initEvent() {

        titleView.setLeftClick(v -> {
            onBackPressed();
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {

            CzMeRelated relation = (CzMeRelated) adapter.getItem(position);
            if (relation != null) {
                showDeletDialog(relation);
            }
            // Returning true consumes the long press.
            return true;
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {

            CzMeRelated relation = (CzMeRelated) adapter.getItem(position);
            if (relation != null) {
                // 跳转消息详情
                Intent intent = new Intent(activity, ClasszoneMsgDetailActivity.class);
                // The detail screen receives both the message id and the class-zone id.
                intent.putExtra("msgId", relation.getqMsgId());
                intent.putExtra("qId", relation.getqId());
                startActivity(intent);
            }

        });

    }


    @Override
    public void showLoading() {

        // The full-screen loading view only appears while there are no rows; with rows present,
        // loading goes on without covering them.
        if (list.size() == 0) {
            // 列表为空时才显示loading
            super.showLoading();
        }

    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Resets the load-more footer after every request, whatever the outcome.
        adapter.loadMoreComplete();
    }

    @Override
    public void onResultRefresh(List<CzMeRelated> list) {

        this.list.clear();
        this.list.addAll(list);

        // The size checked is the new page, not the field, because the parameter hides it; a page
        // of 20 keeps load-more on, and a page of 7 turns it off.
        if (list.size() >= 20) {
            adapter.setEnableLoadMore(true);
        } else {
            // 关闭 loadmore
            adapter.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResultLoadMore(List<CzMeRelated> list) {

        // Appends, so the next cursor becomes the last item of this page.
        this.list.addAll(list);
        if (list.size() >= 20) {
            adapter.setEnableLoadMore(true);
        } else {
            // 关闭 loadmore
            adapter.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onResultDelete(String feedId) {

        for (CzMeRelated relation : list) {
            // Only the first row with the matching feed id is removed, and the loop stops right
            // after the removal so it does not continue over the changed list.
            if (relation.getqMsgFeedId().equals(feedId)) {
                list.remove(relation);
                adapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {

        // "0" is the cursor while the list is empty; otherwise, with 20 rows, the 20th row's feed
        // id is sent.
        String feedId = "0";
        if (list.size() > 0) {
            feedId = list.get(list.size() - 1).getqMsgFeedId();
        }

        mPresenter.classzoneMyRelatedListLoadmore(feedId);

    }


    private void showDeletDialog(CzMeRelated czMeRelated) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定要删除该消息吗?");
        normalDialog.setOnClickListener(v -> {

            // This only sends the delete request; the row disappears once the presenter calls
            // onResultDelete.
            mPresenter.classzoneMyRelatedDelete(czMeRelated.getqMsgFeedId());
            normalDialog.dismiss();

        });
        normalDialog.show(getSupportFragmentManager(), "classzone_me_rellated_delete");
    }

    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        adapter.setEmptyView(emptyView);
    }

}
