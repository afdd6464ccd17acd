/*
 * Shows a paged, pull-to-refresh list of type 2 message templates and hands the chosen one back to
 * the host activity. init sets up the refresh layout and the adapter, then calls onRefresh, which
 * clears the shared list, resets page to 1 and asks the presenter for a page. The presenter
 * answers through resultsmsTemplateQuery, which appends the rows, advances page and decides
 * whether load-more stays on. Tapping a row calls onPress, which puts the template text and id
 * into a result intent and finishes the activity.
 */
package cn.telbevo.pstch.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.ui.notify.adapter.TemplateNewRecommendAdapter;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;
import cn.telbevo.pstch.ui.notify.http.interfaces.ButtonPressonListener;
import cn.telbevo.pstch.ui.notify.mvp.INotifyTemplateView;
import cn.telbevo.pstch.ui.notify.mvp.NotifyTemplatePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：模板选择，templateType:2;
 */
@CreatePresenter(presenter = {NotifyTemplatePresenter.class})
public class CyTemplateNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, INotifyTemplateView, ButtonPressonListener {
    @BindView(R.id.template_new_recycle)
    RecyclerView recycle;
    @BindView(R.id.template_new_refresh)
    SwipeRefreshLayout refresh;
    Unbinder unbinder;

    TemplateNewRecommendAdapter adapter;
    @PresenterVariable
    NotifyTemplatePresenter presenter;


    public static CyTemplateNewFragment newInstance() {
        CyTemplateNewFragment fragment = new CyTemplateNewFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notify_template_new;
    }

    // The adapter is built on this same list object, so every change to it must be followed by a
    // notify call on the adapter.
    List<TemplateNewBean> list = new ArrayList<>();
    // type is sent with every query. page is the next page to request and starts at 1. pageSize is
    // both the request size and the threshold for a full page.
    int type = 2;
    int page = 1;
    int pageSize = 10;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new TemplateNewRecommendAdapter(list);
        adapter.setOnLoadMoreListener(this);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
        // Triggers the first page load as soon as the views are wired.
        onRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index list directly because the adapter was built on this same
                // list.
                TemplateNewBean bean = list.get(position);
                onPress(bean.getMsgContent(), bean.getTemplateId());
            }
        });
    }

    @Override
    public void showLoading() {
        // The full-screen loading indicator appears only while the list is empty. Because a
        // refresh clears the list first, it shows on refresh too, but not during load-more.
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    @Override
    public void onRefresh() {
        list.clear();
        // Notify right after clearing so the RecyclerView is not left holding positions past the
        // emptied list while the request is pending.
        adapter.notifyDataSetChanged();
        page = 1;
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page number currently held. page advances only after a full page arrives,
        // so a repeated call before the reply asks for the same page again.
        presenter.smsTemplateQueryRequest(type, page, pageSize);
    }

    @Override
    public void resultsmsTemplateQuery(List<TemplateNewBean> beans) {
        if (beans != null && beans.size() > 0) {
            list.addAll(beans);
            // A page with fewer than pageSize rows is taken as the last one. For example, with
            // pageSize 10, a reply of 10 rows moves page from 1 to 2 and keeps load-more on, while
            // a reply of 7 rows leaves page at 1 and turns load-more off.
            if (beans.size() >= pageSize) {
                page++;
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
        // Both the load-more spinner and the pull-to-refresh spinner are ended in every branch,
        // including null or empty replies.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        refresh.setRefreshing(false);
    }

    @Override
    public void resultsmsHotWordQuery(List<TemplateHotwords> beans) {

    }

    @Override
    public void resultsmsTemplateSortQuery(List<TemplateClassifySort> beans) {

    }

    @Override
    public void resultsmsTemplateTitleQuery(List<TemplateKeywords> beans) {

    }

    // The text goes under "data" and the id under "t_id" in the result for whichever activity
    // started the host, and then the host closes.
    @Override
    public void onPress(String content, String templateId) {
        Intent intent = new Intent();
        intent.putExtra("data", content);
        intent.putExtra("t_id", templateId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
