/*
 * Screen that inflates activity_sms_template and binds a title bar, a tab layout and a view pager.
 * Its only behaviour is sending left title clicks to onBackPressed.
 */
package cn.telbevo.pstch.ui.template;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信
 */
public class SmsTemplateActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Starts empty, and nothing in this class adds to it or attaches it to viewPager.
     */
    List<Fragment> fragments = new ArrayList<>();
    @Override
    public int getLayoutRes() {
        return R.layout.activity_sms_template;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    private void initEvent() {
        // The left button of the title bar closes the screen through the normal back handling.
        titleView.setLeftClick(v -> onBackPressed());

    }

    private void initView() {
    }
}
