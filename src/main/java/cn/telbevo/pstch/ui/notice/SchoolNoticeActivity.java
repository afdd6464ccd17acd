/*
 * Hosts inbox and outbox fragments as two tabs in a ViewPager, plus a banner for pending timed
 * notices. initView builds the fragment list and the title list in the same order for
 * FragmentTablayoutAdapter, and registers this activity as the outbox fragment's listener. The
 * outbox reports its pending count through noticeHeaderInfo, which shows or hides the banner.
 * Returning from the send or timed-notice screen with isRefresh true switches to the outbox tab
 * and reloads it.
 */
package cn.telbevo.pstch.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.notice.fragments.SchoolNoticeInboxFragment;
import cn.telbevo.pstch.ui.notice.fragments.SchoolNoticeOutboxFragment;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeActivity extends BaseActivity implements SchoolNoticeOutboxFragment.INoticeOutboxListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.notice_presend_text)
    TextView noticePresendText;
    @BindView(R.id.notice_presend_number)
    TextView noticePresendNumber;
    @BindView(R.id.notice_presend_layout)
    RelativeLayout noticePresendLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public final int RESULT_SEND_NOTICE = 0;
    public final int RESULT_TIMING_NOTICE = 1;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_school_notice;
    }

    private void initView() {
        // Stores false under the PUSH_HOME_MARK_SCHOOL_NOTIFY key when this screen opens.
        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY, false);
        tabs.add("收件箱");
        tabs.add("发件箱");

        SchoolNoticeInboxFragment inboxFragment = new SchoolNoticeInboxFragment();
        SchoolNoticeOutboxFragment outboxFragment = new SchoolNoticeOutboxFragment();
        // Without this listener the banner never learns the pending count, since noticeHeaderInfo
        // is its only source.
        outboxFragment.setNoticeOutboxListener(this);
        // Order matters: index 0 is the inbox and index 1 is the outbox, which onActivityResult
        // casts to SchoolNoticeOutboxFragment.
        fragments.add(inboxFragment);
        fragments.add(outboxFragment);

        tabLayout.addTab(tabLayout.newTab().setText(tabs.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabs.get(1)));

        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(),
                fragments, tabs);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);

        tablayoutDiv();
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> gotoActivity(SendNoticeActivity.class, RESULT_SEND_NOTICE));
        noticePresendLayout.setOnClickListener(view -> {
            gotoActivity(SchoolTimingNoticeActivity.class, RESULT_TIMING_NOTICE);
        });
    }

    private void tablayoutDiv() {
        // Casts the TabLayout's first child to the LinearLayout holding the tabs, so a vertical
        // divider drawable shows between them with 38 pixels of padding.
        LinearLayout llTab = (LinearLayout) tabLayout.getChildAt(0);
        llTab.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        llTab.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.xml_tab_divider_vertical_line));
        llTab.setDividerPadding(38);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && (requestCode == RESULT_SEND_NOTICE || requestCode == RESULT_TIMING_NOTICE)) {
            //发送通知或定时通知界面返回，刷新列表
            if (data.getBooleanExtra("isRefresh", false)) {
                // Shows the outbox tab and then reloads it, so a newly sent notice appears there.
                viewPager.setCurrentItem(1);
                ((SchoolNoticeOutboxFragment) fragments.get(1)).refreshList();
            }
        }
    }

    @Override
    public void noticeHeaderInfo(int preSendNum) {
        // A zero or negative count hides the banner; a count of 3 shows "您有3条定时公告通知" with 3 in the
        // badge.
        if (preSendNum > 0) {
            noticePresendText.setText(String.format("您有%d条定时公告通知", preSendNum));
            noticePresendNumber.setText(String.valueOf(preSendNum));
            noticePresendLayout.setVisibility(View.VISIBLE);
        } else {
            noticePresendLayout.setVisibility(View.GONE);
        }
    }
}
