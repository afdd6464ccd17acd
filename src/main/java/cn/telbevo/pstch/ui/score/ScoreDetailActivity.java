/*
 * Shows the statistics report for one score record, whose id arrives as the "scoreId" extra.
 * initData hands that id to the presenter's scoreDetail, and the presenter answers through
 * resultScoreDetail. That callback fills the header texts and builds one tab and one page for each
 * subject. Each page holds a row for each of that subject's analysis entries, showing a name, a
 * score and a student count.
 */
package cn.telbevo.pstch.ui.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.base.ScoreBaseActivity;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScoreSubject;
import cn.telbevo.pstch.ui.score.bean.SubjectAnalysis;
import cn.telbevo.pstch.ui.score.mvp.IScoreDetailView;
import cn.telbevo.pstch.ui.score.mvp.ScoreDetailPresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.ViewTablayoutAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩统计报告
 */
@CreatePresenter(presenter = ScoreDetailPresenter.class)
public class ScoreDetailActivity extends ScoreBaseActivity implements IScoreDetailView {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.unit_name)
    TextView unitName;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @PresenterVariable
    ScoreDetailPresenter mPresenter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        titleView.setLeftClick(view -> onBackPressed());
    }

    private void initData() {
        Intent intent = getIntent();
        String scoreId = intent.getStringExtra("scoreId");
        mPresenter.scoreDetail(scoreId);
    }

    private void initTabData(Score score) {
        name.setText(score.getName());
        typeTv.setText(score.getTypeName());
        // The head count gets the 人 suffix, so 35 shows as "35人".
        personNum.setText(score.getAllNum() + "人");
        unitName.setText(score.getUnitName());
        createTime.setText(TimeUtil.getTimeFormt(score.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1));
        List<View> list = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();
        List<ScoreSubject> subjectList = score.getSubjectList();
        // Old tabs are removed first, so a repeated result does not stack tabs from an earlier
        // report.
        tabLayout.removeAllTabs();
        // With a null or empty subject list, no tabs or pages are built and the pager gets an
        // empty adapter.
        if (subjectList != null && subjectList.size() > 0) {
            for (ScoreSubject scoreSubject : subjectList) {
                // tabTitles and list grow together, so title i always belongs to page i.
                tabTitles.add(scoreSubject.getSubjectName());
                tabLayout.addTab(tabLayout.newTab().setText(scoreSubject.getSubjectName()));
                list.add(createTabView(scoreSubject.getAnalysisList()));
            }
        }
        ViewTablayoutAdapter viewPagerAdapter = new ViewTablayoutAdapter(tabTitles, list);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapter);
    }

    private View createTabView(List<SubjectAnalysis> analysisList) {
        // Inflated without a parent, so the root's layout parameters from XML are not applied.
        View tabView = getLayoutInflater().inflate(R.layout.score_layout_detail_analyze, null);
        LinearLayout contentView = tabView.findViewById(R.id.content_view);
        // One row is inflated and appended for each analysis entry, in list order.
        for (SubjectAnalysis subjectAnalysis : analysisList) {
            View view = getLayoutInflater().inflate(R.layout.score_item_detail_analyze, null);
            TextView item1 = view.findViewById(R.id.item_1);
            TextView item2 = view.findViewById(R.id.item_2);
            TextView item3 = view.findViewById(R.id.item_3);
            item1.setText(subjectAnalysis.getName());
            item2.setText(subjectAnalysis.getScore());
            item3.setText(subjectAnalysis.getStunum());
            contentView.addView(view);
        }
        return tabView;
    }

    @Override
    public void resultScoreDetail(Score score) {
        initTabData(score);
    }

}
