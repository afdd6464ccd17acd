// Stand-in for EasyNavigationBar (com.next.easynavigation), written from this app's callers.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of fragments above a bottom bar of tabs (icon and text). Tapping a tab or swiping
 * selects the page; the selected tab shows its select icon and colour. Each tab has a red hint
 * point near its icon's top-right corner. Configure with the chained setters, then build().
 */
public class EasyNavigationBar extends LinearLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mTabLayout;
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTexts = new ArrayList<>();
    private final List<View> mHintPoints = new ArrayList<>();

    private String[] mTitles = {};
    private int[] mNormalIcons;
    private int[] mSelectIcons;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mIconSize = 20;
    private int mTabTextSize = 12;
    private int mHintPointSize = 6;
    private int mHintPointLeft;
    private int mHintPointTop;
    private int mNormalTextColor = Color.GRAY;
    private int mSelectTextColor = Color.BLACK;
    private boolean mCanScroll;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return mCanScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mCanScroll && super.onTouchEvent(ev);
            }
        };
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTabLayout = new LinearLayout(context);
        mTabLayout.setBackgroundColor(Color.WHITE);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar iconSize(int size) {
        mIconSize = size;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar tabTextSize(int size) {
        mTabTextSize = size;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar hintPointSize(int size) {
        mHintPointSize = size;
        return this;
    }

    /** The hint point's offset in dp from the icon's right edge. */
    public EasyNavigationBar hintPointLeft(int left) {
        mHintPointLeft = left;
        return this;
    }

    /** The hint point's offset in dp from the icon's top edge. */
    public EasyNavigationBar hintPointTop(int top) {
        mHintPointTop = top;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    /** Whether the pages can also be changed by swiping. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        mCanScroll = canScroll;
        return this;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Makes the tabs and hands the fragments to the ViewPager; the first tab is selected. */
    public void build() {
        mTabLayout.removeAllViews();
        mIcons.clear();
        mTexts.clear();
        mHintPoints.clear();
        for (int i = 0; i < mTitles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            tab.setPadding(0, dp(6), 0, dp(4));
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            column.addView(icon, new LayoutParams(dp(mIconSize), dp(mIconSize)));
            TextView text = new TextView(getContext());
            text.setText(mTitles[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
            column.addView(text);
            tab.addView(column, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL));
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            point.setBackground(dot);
            point.setVisibility(GONE);
            point.setTranslationX(dp(mIconSize / 2 + mHintPointLeft));
            point.setTranslationY(dp(mHintPointTop));
            tab.addView(point, new FrameLayout.LayoutParams(dp(mHintPointSize), dp(mHintPointSize), Gravity.CENTER_HORIZONTAL));
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            mTabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mIcons.add(icon);
            mTexts.add(text);
            mHintPoints.add(point);
        }
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        showSelected(mViewPager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int i = 0; i < mIcons.size(); i++) {
            boolean selected = i == position;
            mIcons.get(i).setImageResource(selected ? mSelectIcons[i] : mNormalIcons[i]);
            mTexts.get(i).setTextColor(selected ? mSelectTextColor : mNormalTextColor);
        }
    }

    public void selectTab(int position) {
        mViewPager.setCurrentItem(position, false);
        showSelected(position);
    }

    /** Shows or hides the red point of a tab. */
    public void setHintPoint(int position, boolean show) {
        if (position >= 0 && position < mHintPoints.size()) {
            mHintPoints.get(position).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }
}
