/*
 * Points the adapter's load-more footer at the view_load_more layout and at its three child views,
 * one each for loading, load failed and no more data.
 */
package cn.telbevo.pstch.view.adapter;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.telbevo.pstch.R;

/**
 * The app's load-more row: loading, failed and no-more views of view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
