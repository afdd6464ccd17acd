/*
 * An Activity subclass of BaseActivity that supplies layout resource id 0 and does nothing when
 * created.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.telbevo.pstch.base.BaseActivity;

public class LearnSearchActivity extends BaseActivity{
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }
}
