/*
 * Wraps one item view and finds its children by id on demand. Each found view is kept in a
 * SparseArray keyed by id, so later lookups skip findViewById. Every setter helper goes through
 * getView, so all of them share that cache and cast the cached view to the type they need.
 */
package cn.telbevo.pstch.view;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StyleRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    private View convertView;
    private SparseArray<View> views;

    /**
     * Instances come only from create; the cache starts empty and fills as ids are requested.
     */
    private ViewHolder(View convertView){
        this.convertView = convertView;
        views = new SparseArray<View>();
    }

    public static ViewHolder create(View convertView){
        return new ViewHolder(convertView);
    }

    /**
     * The cast is unchecked: the caller's assignment fixes the type, and a wrong type shows up as
     * a ClassCastException at that assignment. An id that is not found stores null, which the null
     * check treats as uncached, so findViewById is tried again on the next call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int resId){
        View view = views.get(resId);
        if(view == null){
            view = convertView.findViewById(resId);
            views.put(resId,view);
        }
        return (T) view;
    }

    public void setText(int resId,String text){
        TextView textView = getView(resId);
        textView.setText(text);
    }

    public void setTextColor(int resId,@ColorInt int color){
        TextView textView = getView(resId);
        textView.setTextColor(color);
    }

    public void setTextStyle(int resId,@StyleRes int style){
        TextView textView = getView(resId);
        // The style is applied with the wrapped view's own Context.
        textView.setTextAppearance(convertView.getContext(),style);
    }

    /**
     * 设置ImageView的图片资源
     */
    public void setImageViewResource(int resId,@DrawableRes int drawable){
        ImageView imageView = getView(resId);
        imageView.setImageResource(drawable);
    }

    /**
     * 设置view的布局背景图片
     */
    public void setBackgroundResource(int resId,@DrawableRes int drawable){
        View view = getView(resId);
        view.setBackgroundResource(drawable);
    }

    /**
     * 设置view背景颜色
     */
    public void setBackgroundColor(int resId,@ColorInt int color){
        View view = getView(resId);
        view.setBackgroundColor(color);
    }

    /**
     * 设置view的显示
     */
    public void setVisibility(int resId,int visibility){
        View view = getView(resId);
        view.setVisibility(visibility);
    }

    /**
     * 设置view的点击事件
     */
    public void setOnClickListener(int resId, View.OnClickListener listener){
        View view = getView(resId);
        view.setOnClickListener(listener);
    }
}
