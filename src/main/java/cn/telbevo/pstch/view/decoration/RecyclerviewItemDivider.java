package cn.telbevo.pstch.view.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * 列表分割线: the theme's list divider between the rows of a vertical (1) or horizontal (0) list.
 */
public class RecyclerviewItemDivider extends DividerItemDecoration {

    public RecyclerviewItemDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
