/*
 * Lists the students who have and have not opened the service for one score sheet, in two
 * four-column grids. The scoreId from the intent is sent to ScoreMainPresenter, and
 * resultScoreStuState refills both backing lists in place and puts their sizes in the section
 * titles.
 */
package cn.telbevo.pstch.ui.score;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.adapter.ScoreStudentStateAdapter;
import cn.telbevo.pstch.ui.score.base.ScoreBaseActivity;
import cn.telbevo.pstch.ui.score.bean.ScoreStuState;
import cn.telbevo.pstch.ui.score.mvp.ScoreMainPresenter;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ScoreStuOpenActivity
 * @Describe 成绩单开通学生列表
 */
@CreatePresenter(presenter = ScoreMainPresenter.class)
public class ScoreStuOpenActivity extends ScoreBaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.open_title)
    TextView openTitle;
    @BindView(R.id.open_rv)
    RecyclerView openRv;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;
    @BindView(R.id.not_open_title)
    TextView notOpenTitle;
    @BindView(R.id.not_open_rv)
    RecyclerView notOpenRv;
    @BindView(R.id.not_open_layout)
    LinearLayout notOpenLayout;

    @PresenterVariable
    private ScoreMainPresenter mainPresenter;

    /**
     * Both lists back the adapters made in initView, so they are changed in place and never
     * reassigned.
     */
    private List<String> openList = new ArrayList<>();
    private List<String> notList = new ArrayList<>();

    private ScoreStudentStateAdapter openAdapter;
    private ScoreStudentStateAdapter notAdapter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {

        openRv.setLayoutManager(new GridLayoutManager(activity, 4));
        // Both grids use the same adapter class; only the boolean passed in differs.
        openAdapter = new ScoreStudentStateAdapter(openList, true);
        openRv.setAdapter(openAdapter);

        notOpenRv.setLayoutManager(new GridLayoutManager(activity, 4));
        notAdapter = new ScoreStudentStateAdapter(notList, false);
        notOpenRv.setAdapter(notAdapter);

    }

    private void initEvent() {
        titleView.setLeftClick(v -> {
            onBackPressed();
        });
    }

    private void initData() {
        // The id passes straight to the presenter, and the result arrives in resultScoreStuState.
        String scoreId = getIntent().getStringExtra("scoreId");
        mainPresenter.scoreStuOpenInfo(scoreId);
    }

    @Override
    public void resultScoreStuState(ScoreStuState stuState) {
        // Clearing before adding lets a repeated result replace the data instead of appending.
        openList.clear();
        notList.clear();
        openList.addAll(stuState.getOpenStu());
        notList.addAll(stuState.getNoSignStu());
        // Titles use the list sizes, e.g. 12 opened students show "已开通学生(12)".
        openTitle.setText(String.format("已开通学生(%s)", openList.size()));
        notOpenTitle.setText(String.format("未开通学生(%s)", notList.size()));
        openAdapter.notifyDataSetChanged();
        notAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.socre_activity_stu_open;
    }
}
