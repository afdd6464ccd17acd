// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this app's callers.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The load-more row used until setLoadMoreView names another; built in code, one text a status. */
public class SimpleLoadMoreView extends LoadMoreView {
    private static final String[] TEXTS = {"正在加载中...", "加载失败", "没有更多数据了"};

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        for (int i = 0; i < TEXTS.length; i++) {
            TextView text = new TextView(parent.getContext());
            text.setId(getLoadingViewId() + i);
            text.setText(TEXTS[i]);
            text.setGravity(Gravity.CENTER);
            row.addView(text, new FrameLayout.LayoutParams(-1, -1));
        }
        return row;
    }

    @Override
    public int getLayoutId() {
        // BRVAH returns its quick_view_load_more layout and R.id view ids here; this stub has no
        // layout, so createView builds the row and numbers its texts 1 to 3.
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return 1;
    }

    @Override
    public int getLoadFailViewId() {
        return 2;
    }

    @Override
    public int getLoadEndViewId() {
        return 3;
    }
}
