/*
 * Builds a two-tab pager. The story fragment and the series fragment are passed in the same order
 * as their titles 单个音频 and 系列音频. It reuses the download home layout, which supplies the title bar,
 * tab strip and pager bound here.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.fragments.StoryCollectSeriesFragemnt;
import cn.telbevo.pstch.ui.learn.fragments.StoryCollectStoryFragemnt;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * 我的收藏: collected stories and collected series, one tab each.
 */
public class StoryCollectActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.top_indicator)
    TabLayout topIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_download_home;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        titleView.setTitleText("我的收藏");
        titleView.setLeftClick(v -> finish());
        List<Fragment> fragments = Arrays.asList(StoryCollectStoryFragemnt.newInstance(),
                StoryCollectSeriesFragemnt.newInstance());
        viewPager.setAdapter(new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("单个音频", "系列音频")));
        // Called after the adapter is set, so the tabs are created from its pages.
        topIndicator.setupWithViewPager(viewPager);
    }
}
