/*
 * Returns layout resource 0 and does nothing on creation, so this activity defines no screen
 * content.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.telbevo.pstch.base.BaseActivity;

public class WeikeCourseDetailActivity extends BaseActivity{
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }
}
