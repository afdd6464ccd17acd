/*
 * Splits spacing between neighbouring columns so every cell gets the same total side inset and the
 * columns stay equally wide, and adds spacing between rows. The column is position % spanCount, so
 * each item is taken to span one column, and the layout manager must be a GridLayoutManager.
 */
package cn.telbevo.pstch.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距: the same spacing (px) between the cells of a GridLayoutManager, and around the grid
 * too when includeEdge is set.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridDividerItemDecoration(Context context, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spanCount 3 and spacing 12: left and right are 12/4, 8/8 and 4/12, each
            // 16 in total, and neighbouring insets add up to 4 + 8 = 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Same example without edges: 0/8, 4/4 and 8/0, each 8 in total, gaps of 12 and
            // nothing at the outer sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges only rows after the first get a top gap, so there is no space above
            // the first row or below the last.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
