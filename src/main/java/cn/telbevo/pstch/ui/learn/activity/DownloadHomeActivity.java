/*
 * Shows the user's downloads as two pages, a series list and a single-story list, under tabs
 * linked to a ViewPager. The title bar's right-hand text shows how many downloads StoryDownDbUtil
 * counts. That text is refreshed when the screen is created, on every resume, and on each
 * DownloadCommon.Receiver.SUCCESS broadcast. The receiver is registered in onCreateActivity and
 * unregistered in onDestroy. Tapping the right-hand title opens DownloadingActivity.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.ui.learn.fragments.DownSeriesFragemnt;
import cn.telbevo.pstch.ui.learn.fragments.DownStoryFragemnt;
import cn.telbevo.pstch.ui.learn.utils.StoryDownDbUtil;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class DownloadHomeActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.top_indicator)
    TabLayout topIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Page order must match the tab titles in initFragment: index 0 is series, index 1 is single
     * stories.
     */
    List<Fragment> fragList = new ArrayList<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Registered for the whole life of the activity and paired with the unregister in
        // onDestroy.
        registerReceiver();
        initDatas();
        setListener();
    }

    public void setListener() {
        titleView.setLeftClick(view -> onBackPressed());
        titleView.setRightClick(view -> gotoActivity(DownloadingActivity.class));
    }

    public void initDatas() {
        titleView.setTitleText("我的下载");
        // A count above zero is appended, so 2 shows "下载中(2)"; zero shows the plain label.
        int count = StoryDownDbUtil.getInstance().queryDownStoryCount();
        if (count > 0) {
            titleView.setRightText("下载中(" + count + ")");
        } else {
            titleView.setRightText("下载中");
        }
        initFragment();
    }

    /**
     * 初始化界面
     */
    private void initFragment() {
        // Tab titles, in the same order as the fragments added to fragList.
        List<String> indictor = new ArrayList<>();
        indictor.add("系列音频");
        indictor.add("单个音频");
        DownSeriesFragemnt fragment1 = DownSeriesFragemnt.newInstance();
        DownStoryFragemnt fragemnt2 = DownStoryFragemnt.newInstance();
        fragList.add(fragment1);
        fragList.add(fragemnt2);
        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, indictor);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < indictor.size(); i++) {
            topIndicator.addTab(topIndicator.newTab().setText(indictor.get(i)));
        }
        // Links tab and page selection both ways, and fills the tabs from the adapter's page
        // titles.
        topIndicator.setupWithViewPager(viewPager);
        topIndicator.setTabsFromPagerAdapter(adapter);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_download_home;
    }

    /**
     * 注册一个广播
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the SUCCESS action is in the filter, but the action is still checked before the
            // count is refreshed.
            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)) {
                int count = StoryDownDbUtil.getInstance().queryDownStoryCount();
                if (count > 0) {
                    titleView.setRightText("下载中(" + count + ")");
                } else {
                    titleView.setRightText("下载中");
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count, which may have changed while another screen was in front.
        int count = StoryDownDbUtil.getInstance().queryDownStoryCount();
        if (count > 0) {
            titleView.setRightText("下载中(" + count + ")");
        } else {
            titleView.setRightText("下载中");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the receiver would stay registered and keep updating the title of a
        // destroyed activity.
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }
}
