/*
 * Shows a titled screen whose only behavior is closing itself when the left control of the title
 * bar is tapped.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * 我的-收藏
 */
public class MyFavorActivity extends BaseActivity {
    @BindView(R.id.me_favor_title)
    TitleBarView title;

    @Override
    public int getLayoutRes() {
        return R.layout.me_favor_layout;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData runs before initEven, and both dereference title, so the field must already
        // hold its bound view when onCreateActivity is called.
        initData();
        initEven();
    }

    private void initData() {
        title.setTitleText("我的收藏");
    }

    private void initEven() {
        title.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
