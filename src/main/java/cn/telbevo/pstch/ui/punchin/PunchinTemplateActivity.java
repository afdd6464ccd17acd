/*
 * Shows a pull-to-refresh list of punch-in templates and returns the one the user taps to the
 * calling screen as an activity result. onCreateActivity wires the views, then asks the presenter
 * for the first page. The presenter answers through resultPunchinTaskTmeplate, which fills the
 * list shared with the adapter, and onLoadState stops the refresh and load-more indicators.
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
import cn.telbevo.pstch.ui.punchin.adapter.PunchinTemplateAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡任务 - 打卡模板
 */
@CreatePresenter(presenter = {PunchinPresenter.class})
public class PunchinTemplateActivity extends PunchinBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.title_view) TitleBarView titleView;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @PresenterVariable private PunchinPresenter mPresenter;

    private PunchinTemplateAdapter adapter;
    // The adapter is built on this same instance, which is changed in place and never reassigned,
    // so notifyDataSetChanged picks up the new rows.
    private List<PunchinTemplate> list = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_template;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView must run first because it creates the adapter that initEvent attaches the click
        // listener to.
        initView();
        initEvent();
        initData();
    }

    private void initView(){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602,
                R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PunchinTemplateAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent(){
        titleView.setLeftClick(view -> onBackPressed());
        // The tapped template goes back in the "template" extra with RESULT_OK before the screen
        // closes. A null item leaves the screen open.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PunchinTemplate template = (PunchinTemplate) adapter.getItem(position);
            if(template != null){
                Intent intent = new Intent();
                intent.putExtra("template",template);
                setResult(RESULT_OK,intent);
                onBackPressed();
            }
        });
    }

    private void initData(){
        onRefresh();
    }

    @Override
    public void showLoading() {
        // The base loading display is used only while no rows are shown, so reloads over existing
        // rows skip it.
        if(list.size() == 0){
            super.showLoading();
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Every refresh, including the first load, requests page 1.
        mPresenter.punchinTaskTemplate(1);
    }

    @Override
    public void resultPunchinTaskTmeplate(boolean refresh, List<PunchinTemplate> templateList){
        // A true refresh replaces the rows and a false one appends them. For example, with 3 rows
        // shown and 5 results, the list ends with 5 rows or 8 rows.
        if(refresh){
            this.list.clear();
        }
        this.list.addAll(templateList);
        adapter.notifyDataSetChanged();
    }
}
