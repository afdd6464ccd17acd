/*
 * Turns AppBarLayout offset changes into three states and calls onStateChanged once for each
 * change of state, not for every offset.
 */
package cn.telbevo.pstch.view;

import android.support.design.widget.AppBarLayout;

// 一个监听AppBarLayout 是否展开/收缩 抽象类
public abstract class AppBarStateChangeEvent implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,     // 展开
        COLLAPSED,   // 收缩
        IDLE   // 中间
    }

    /**
     * Starts as IDLE, so the first offset of 0 reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {

                // 展开完成回调
                onStateChanged(appBarLayout, State.EXPANDED, i);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {

                // 收缩完成回调
                onStateChanged(appBarLayout, State.COLLAPSED, i);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {

                // 中间状态回调
                onStateChanged(appBarLayout, State.IDLE, i);
            }
            mCurrentState = State.IDLE;
        }
    }

    /**
     * i is the raw vertical offset that caused the transition.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int i);
}
