/*
 * BaseFragment subclass that reports layout id 0 and has an empty init, so it adds no setup of its
 * own.
 */
package cn.telbevo.pstch.ui.template.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.telbevo.pstch.base.BaseFragment;

/**
 * 短信模板分类
 */

public class SmsTemplateClassifyFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }
}
