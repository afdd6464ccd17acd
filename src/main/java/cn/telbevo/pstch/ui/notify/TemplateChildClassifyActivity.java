/*
 * Lists one template category page by page and hands the chosen template back to the caller.
 * onCreateActivity reads the category, wires pull-to-refresh, load-more and item clicks, then
 * calls onRefresh. onRefresh empties the list, resets page to 1 and reuses onLoadMoreRequested to
 * ask the presenter for that page. resultsmsTemplateQuery appends the rows, advances page and
 * decides whether loading more stays enabled. list is shared with the adapter, so it always
 * changes in place.
 */
package cn.telbevo.pstch.ui.notify;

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
import cn.telbevo.pstch.ui.notify.adapter.TemplateNewRecommendAdapter;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifyBean;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;
import cn.telbevo.pstch.ui.notify.mvp.INotifyTemplateView;
import cn.telbevo.pstch.ui.notify.mvp.NotifyTemplatePresenter;
import cn.telbevo.pstch.view.TitleBarView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates of one category (extra "bean", a TemplateClassifyBean), paged. Picking one returns
 * RESULT_OK with "data" (content) and "t_id" (template id).
 */
@CreatePresenter(presenter = NotifyTemplatePresenter.class)
public class TemplateChildClassifyActivity extends BaseActivity implements INotifyTemplateView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @PresenterVariable
    NotifyTemplatePresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.template_new_recycle)
    RecyclerView recycle;
    @BindView(R.id.template_new_refresh)
    SwipeRefreshLayout refresh;

    private TemplateNewRecommendAdapter adapter;
    private List<TemplateNewBean> list = new ArrayList<>();
    private TemplateClassifyBean bean;
    /**
     * Next page to request; it advances only after a full page arrives.
     */
    private int page = 1;
    /**
     * Rows per request, and also the row count that counts as a full page.
     */
    private final int pageSize = 10;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_template_child_classify;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The category must arrive in the "bean" extra; its typeName becomes the title and its
        // typeId selects the templates.
        bean = (TemplateClassifyBean) getIntent().getSerializableExtra("bean");
        titleView.setTitleText(bean.typeName);
        titleView.setLeftClick(v -> onBackPressed());
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter = new TemplateNewRecommendAdapter(list);
        adapter.setOnLoadMoreListener(this, recycle);
        // The tapped row's content and id go back with RESULT_OK, and the screen closes.
        adapter.setOnItemClickListener((a, view, position) -> {
            TemplateNewBean template = list.get(position);
            Intent intent = new Intent();
            intent.putExtra("data", template.getMsgContent());
            intent.putExtra("t_id", template.getTemplateId());
            setResult(RESULT_OK, intent);
            finish();
        });
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        recycle.setAdapter(adapter);
        // The first page loads through the same path as a pull to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        list.clear();
        // The adapter is told about the emptied list before the new request goes out.
        adapter.notifyDataSetChanged();
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.smsTemplateQueryBySortRequest(bean.typeId, page, pageSize);
    }

    @Override
    public void resultsmsTemplateQuery(List<TemplateNewBean> beans) {
        // A full page may have more behind it; a short or empty one ends paging.
        boolean more = beans != null && beans.size() >= pageSize;
        // With pageSize 10: 10 rows are appended, page goes to 2 and loading more stays on; 7
        // rows, or null, append what there is, page stays and loading more turns off.
        if (beans != null) {
            list.addAll(beans);
        }
        if (more) {
            page++;
        }
        adapter.setEnableLoadMore(more);
        // The load-more footer is released and the refresh spinner is stopped, whichever way the
        // request was started.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        refresh.setRefreshing(false);
    }

    /**
     * Only the per-category query is requested here, so this and the following result callbacks do
     * nothing.
     */
    @Override
    public void resultsmsTemplateTitleQuery(List<TemplateKeywords> templateKeywordsList) {
    }

    @Override
    public void resultsmsHotWordQuery(List<TemplateHotwords> templateHotwordsList) {
    }

    @Override
    public void resultsmsTemplateSortQuery(List<TemplateClassifySort> templateClassifySortList) {
    }
}
