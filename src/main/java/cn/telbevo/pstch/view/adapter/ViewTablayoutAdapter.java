/*
 * Pages through a fixed list of ready-made views for a ViewPager, with titles for a tab strip
 * taken from a parallel list. The key object for each page is the view itself, which is why
 * isViewFromObject compares by identity.
 */
package cn.telbevo.pstch.view.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewTablayoutAdapter extends PagerAdapter {
    List<String> titles;
    List<View> views;
    public ViewTablayoutAdapter(List<String> titles, List<View> views){
        this.titles = titles;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count comes from views, so titles needs at least as many entries, or getPageTitle
        // fails for the later pages.
        return views.size();
    }

    /**
     * pagerAdapter默认实现
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged does not recreate pages
        // that are already built.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view instance is added each time its page is created, so it has to be removed
        // in destroyItem before the pager can add it again.
        container.addView(views.get(position));
        return views.get(position);
    }
    //销毁对于界面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    //获得标题

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    //判断对象

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }
}
