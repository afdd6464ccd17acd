/*
 * Shows the punch-in statistics for one task on today's date, split into a signed tab and an
 * unsigned tab. The task id and name come from the launching Intent, and the presenter is asked
 * for the stats. When resultPunchinTaskStat delivers them, the activity rebuilds two tabs labelled
 * with counts. Selecting a tab refills the shared tabList, which the adapter displays, and sets
 * the adapter's state. The remind button asks the presenter to remind the unsigned users and is
 * disabled after a successful reply. Tapping a user opens that user's page for the same task.
 */
package cn.telbevo.pstch.ui.punchin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinStatAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatData;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatUser;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinStatActivity extends PunchinBaseActivity {

    @PresenterVariable
    private PunchinPresenter mPresenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.date_tv)
    TextView dateTv;

    @BindView(R.id.remind_btn)
    TextView remindBtn;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * Read from the "clockId" extra; it is sent with remind and stat requests and passed on to the
     * user page.
     */
    private String clockId;//任务id
    private String title;//任务标题
    /**
     * The adapter is built over this exact list, so tabs change what is shown by clearing and
     * refilling it in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<PunchinStatUser> tabList = new ArrayList<>();
    private PunchinStatAdapter adapter;
    /**
     * Null until the first non-null stat result arrives; the tab listener reads it, so tabs exist
     * only after that result.
     */
    private PunchinStatData statData;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView must come first because initEvent attaches a listener to the adapter that
        // initView creates, and initData triggers the request whose reply fills that adapter.
        initView();
        initEvent();
        initData();
    }


    private void initView() {
        adapter = new PunchinStatAdapter(tabList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        titleView.setLeftClick(view -> {
            onBackPressed();
        });
        remindBtn.setOnClickListener(view -> {
            // Without a task id, the remind tap does nothing and no request is sent.
            if (!TextUtils.isEmpty(clockId))
                mPresenter.punchinTaskRemind(clockId);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is taken from the adapter, which reads from tabList, so it belongs to
            // whichever tab is currently selected.
            PunchinStatUser item = (PunchinStatUser) adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(activity, PunchinUserHomeActivity.class);
                intent.putExtra("clockId", clockId);
                intent.putExtra("stuId", item.getStuId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the title and date from the Intent and today's date, then starts the only stat request
     * this screen makes.
     */
    private void initData() {
        Intent intent = getIntent();
        clockId = intent.getStringExtra("clockId");
        title = intent.getStringExtra("clockName");
        titleView.setTitleText(title);
        // The same date string is shown in dateTv and sent to the presenter, so the list always
        // matches the date on screen.
        String yyyY_MM_DD = TimeUtil.getYYYY_MM_DD();
        dateTv.setText(yyyY_MM_DD);
        mPresenter.punchinTaskStat(clockId, yyyY_MM_DD);
    }


    /**
     * Rebuilds both tabs from statData; it must run only after statData is set, because the labels
     * and the listener read it.
     */
    private void initTablayout() {
        tabLayout.removeAllTabs();
        // The label carries a count only when the list has entries: three signed users give
        // "已打卡(3)", while a null or empty list gives just "已打卡".
        tabLayout.addTab(tabLayout.newTab().setText((statData.getSigned() != null && statData.getSigned().size() > 0 ? "已打卡(" + statData.getSigned().size() + ")" : "已打卡")));
        tabLayout.addTab(tabLayout.newTab().setText(statData.getNosign() != null && statData.getNosign().size() > 0 ? "未打卡(" + statData.getNosign().size() + ")" : "未打卡"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The shared list is emptied first so the rows of the two tabs never mix.
                tabList.clear();
                int position = tab.getPosition();
                // Position 0 is the signed tab with adapter state 1 and no remind button. Any
                // other position is the unsigned tab with adapter state 0.
                if (position == 0) {
                    remindBtn.setVisibility(View.GONE);
                    if (statData.getSigned() != null)
                        tabList.addAll(statData.getSigned());
                    adapter.setState(1);
                } else {
                    // Remind shows only when there is at least one unsigned user to remind.
                    remindBtn.setVisibility(statData.getNosign() != null && statData.getNosign().size() != 0 ? View.VISIBLE : View.GONE);
                    if (statData.getNosign() != null)
                        tabList.addAll(statData.getNosign());
                    adapter.setState(0);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.getTabAt(0).select();
        tablayoutDiv();
    }


    //设置tablayout Tab分割线
    private void tablayoutDiv() {
        // The TabLayout's first child is the LinearLayout strip that holds the tab views, so
        // dividers set on it fall between the tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);// 设置分割线的可见性
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.xml_tab_divider_vertical_line)); // 设置分割线的样式
        // LinearLayout divider padding is given in pixels, not dp, so the gap at both ends of the
        // divider varies with screen density.
        linearLayout.setDividerPadding(38); // 设置分割线两端的内边距
    }

    @Override
    public void resultPunchinTaskStat(PunchinStatData statData) {
        // A null result is ignored and keeps the previous tabs, list and button state.
        if (statData == null)
            return;
        this.statData = statData;
        initTablayout();
        // Re-enables the remind button, which a successful remind had turned off.
        remindBtn.setEnabled(true);
        if (statData.getSigned() != null)
            tabList.addAll(statData.getSigned());
        tabLayout.getTabAt(0).select();
        adapter.setState(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinTaskRemind(String msg) {
        // The button stays disabled after a successful remind, so one stat load allows one
        // reminder.
        remindBtn.setEnabled(false);
        showToastMsg("一键提醒成功!");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_task_stat;
    }

}
