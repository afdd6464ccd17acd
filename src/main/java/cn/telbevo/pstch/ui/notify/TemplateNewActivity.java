package cn.telbevo.pstch.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择模板: recommended templates and categories in two tabs, search in the title bar. The chosen
 * template comes back as RESULT_OK with "data" (content) and "t_id" (template id); the fragments
 * set that result themselves and close this screen.
 */
public class TemplateNewActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleView;
    @BindView(R.id.new_template_indicator)
    TabLayout indicator;
    @BindView(R.id.new_template_pager)
    ViewPager pager;

    private final int RESULT_SEARCH = 1;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_template_new;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        titleView.setTitleText("选择模板");
        titleView.setRightText("搜索");
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> gotoActivity(TemplateSearchActivity.class, RESULT_SEARCH));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CyTemplateNewFragment.newInstance());
        fragments.add(FlTemplateNewFragment.newInstance());
        pager.setAdapter(new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("推荐", "分类")));
        indicator.setupWithViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The super call hands the category screen's result to FlTemplateNewFragment.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_SEARCH && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
