/*
 * Lists score records for one school with paged loading, and lets the user switch schools from a
 * popup opened by the title. Creation builds the popup, sets up the list and asks the presenter
 * for data through scoreListByAuth; the presenter answers through resultSchool, resultScoreList
 * and onErrorView. The fields schoolId and scores are the shared state. Every score request
 * carries schoolId, and paging uses the template id of the last item in scores as its cursor, with
 * "0" asking for the first page.
 */
package cn.telbevo.pstch.ui.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.base.ScoreBaseActivity;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.score.adapter.ScoreAdapter;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.mvp.IScoreMainView;
import cn.telbevo.pstch.ui.score.mvp.ScoreMainPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ChooseSchoolPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩分析
 */
@CreatePresenter(presenter = ScoreMainPresenter.class)
public class ScoreActivity extends ScoreBaseActivity implements IScoreMainView,
        BaseQuickAdapter.RequestLoadMoreListener, ItemEmptyView.OnEmptyClickListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    ChooseSchoolPopup popup;

    private ScoreAdapter adapter;
    /**
     * The same list instance is handed to ScoreAdapter, so it is changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<Score> scores = new ArrayList<>();
    private List<School> schoolList = new ArrayList<>();

    @PresenterVariable
    private ScoreMainPresenter mPresenter;

    /**
     * Empty until resultSchool picks the first school or the user picks one in the popup.
     */
    private String schoolId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData must run before initEvent, because initEvent registers listeners on the adapter
        // that initRecyclerView creates; in the reverse order, adapter would still be null.
        initPopupWindow();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setTitleClick(v -> {
            // The picker opens only after at least one school has arrived through resultSchool.
            if (schoolList.size() > 0) {
                showSchoolChoose();
            }
        });
        topLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NormalWebActivity.class);
            intent.putExtra("title", "如何发布成绩");
            intent.putExtra("url", "https://app.example/help/detail.do?helpId=31");
            startActivity(intent);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Score item = (Score) adapter1.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, ScoreDetailActivity.class);
                // The template id becomes the "scoreId" extra that ScoreDetailActivity reads to
                // request its report.
                intent.putExtra("scoreId", item.getTemplateId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initData() {
        initRecyclerView();
        mPresenter.scoreListByAuth();
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ScoreAdapter(scores);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }

    public void initChooseSchool(School selectedSchool) {
        schoolId = selectedSchool.getOrgId();
        titleView.setTitleText(selectedSchool.getOrgName());
        titleView.setTitleTextMarkVisiaility(View.VISIBLE);
        mPresenter.scoreList(schoolId, "0");
    }

    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        // Tapping the empty view calls onEmptyClickListener, which reloads the first page.
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void resultSchool(List<School> resultList) {
        schoolList.clear();
        if (resultList != null) {
            schoolList.addAll(resultList);
        }
        // The first school is taken only when none is selected yet, so a later school list keeps
        // the current choice; for schools [A, B] and no schoolId, A's id and name are used.
        if (schoolList.size() != 0 && TextUtils.isEmpty(schoolId)) {
            School school = schoolList.get(0);
            schoolId = school.getOrgId();
            titleView.setTitleText(school.getOrgName());
            titleView.setTitleTextMarkVisiaility(View.VISIBLE);
        }
    }

    @Override
    public void resultScoreList(boolean isRefresh, List<Score> result) {
        if (isRefresh) {
            scores.clear();
        }
        if (result != null && result.size() > 0) {
            scores.addAll(result);
            // A page of 20 or more items leaves loading open for the next page, while a page of 7
            // marks the end of the list.
            if (result.size() >= 20) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
            // The empty view is set only when nothing at all is loaded; an empty later page just
            // ends paging.
            if (scores == null || scores.size() <= 0) {
                initEmptyView(R.mipmap.score_main_data_null);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requires scores to hold at least one item; the last item's template id tells the server
        // where the next page starts.
        mPresenter.scoreList(schoolId, scores.get(scores.size() - 1).getTemplateId());
    }

    @Override
    public void onErrorView(int errorCode, String errorMsg) {
        // Shows the network error image as the empty view and marks the load-more footer as
        // failed, so both a blank list and a failed next page are covered.
        initEmptyView(R.mipmap.network_error_image);
        adapter.loadMoreFail();
    }

    private void initPopupWindow() {
        // The popup receives the same schoolList instance that resultSchool clears and refills.
        popup = new ChooseSchoolPopup(activity, schoolList);
        popup.setOnClickItemListener((school, position) -> {
            initChooseSchool(school);
            popup.dismiss();
        });
    }

    private void showSchoolChoose() {
        // Hands over the current schoolId before showing the popup, anchored to the title bar.
        popup.setSchoolId(schoolId);
        popup.showPopupWindow(titleView);
    }

    /**
     * 空白页点击回调
     */
    @Override
    public void onEmptyClickListener() {
        // Retries the first page for the currently selected school.
        mPresenter.scoreList(schoolId,"0");
    }
}
