/*
 * Reports every scroll change together with the view itself, so a listener can copy the offset to
 * the other scroll views of the same table. With an EventListener set, every touch goes to that
 * listener and is consumed without scrolling this view.
 */
package cn.telbevo.pstch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView for tables whose rows scroll together: it reports its scroll changes, and
 * with an EventListener set it hands its touches to that listener instead of scrolling itself.
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    private OnCustomScrollChangeListener onCustomScrollChangeListener;
    private EventListener eventListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onCustomScrollChangeListener != null) {
            // Fires for scrollTo calls from code as well as for drags, so offsets a listener
            // copies onto other instances of this class are reported from them too.
            onCustomScrollChangeListener.onCustomScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (eventListener != null) {
            eventListener.onEvent(ev);
            // Returning true claims the whole gesture, so later move and up events also come here
            // and the base class never sees them; this view never scrolls from touch while the
            // listener is set.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        this.onCustomScrollChangeListener = listener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnCustomScrollChangeListener {
        void onCustomScrollChange(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public interface EventListener {
        void onEvent(MotionEvent ev);
    }
}
