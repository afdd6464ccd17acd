/*
 * Measures the children normally, then cuts its own measured height to limitHeight while collapsed
 * and the content is taller. The bound button's visibility follows whether the content is over the
 * limit, and a click on it flips isExpand and asks for a new layout.
 */
package cn.telbevo.pstch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可展开布局: collapsed, it is at most the limit height tall; the bound button toggles it and shows
 * only when the content is taller than the limit (selected while expanded).
 */
public class ExpandLinearLayout extends LinearLayout {
    private boolean isExpand;
    private int limitHeight;
    private View expandButton;

    public ExpandLinearLayout(Context context) {
        super(context);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (expandButton != null) {
            expandButton.setSelected(isExpand);
        }
        requestLayout();
    }

    public void bindExpandButton(View button) {
        expandButton = button;
        button.setSelected(isExpand);
        button.setOnClickListener(v -> setIsExpand(!isExpand));
    }

    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A limitHeight of 0, the default, turns the limit off: nothing is ever over it, nothing
        // is cut and the button stays hidden. Example: limit 300 px, content 500 px gives a 300 px
        // view and a visible button.
        boolean overLimit = limitHeight > 0 && getMeasuredHeight() > limitHeight;
        if (expandButton != null) {
            int visibility = overLimit ? VISIBLE : GONE;
            if (expandButton.getVisibility() != visibility) {
                // The visibility change is posted, not made during measure, because it would ask
                // for another layout; the check before it avoids posting on every pass.
                post(() -> expandButton.setVisibility(visibility));
            }
        }
        if (overLimit && !isExpand) {
            // Only this view's height shrinks; children keep their full measured heights, so
            // content past limitHeight falls outside the view's bounds.
            setMeasuredDimension(getMeasuredWidth(), limitHeight);
        }
    }
}
