// Stand-in for razerdp BasePopup (razerdp.basepopup), written from this app's callers.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow wrapper: the subclass's content view sits at the top of a dimmed mask that fills
 * the space below the anchor; a tap on the mask dismisses the popup. The content is created in
 * the constructor, so subclasses can find their views right after super().
 */
public abstract class BasePopupWindow {
    private final Context mContext;
    private final FrameLayout mMask;
    private final View mContentView;
    private final PopupWindow mPopupWindow;

    public BasePopupWindow(Context context) {
        mContext = context;
        mMask = new FrameLayout(context);
        mMask.setBackgroundColor(0x8f000000);
        mMask.setOnClickListener(v -> dismiss());
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        ViewGroup.LayoutParams own = mContentView.getLayoutParams();
        mMask.addView(mContentView, new FrameLayout.LayoutParams(own == null ? -1 : own.width, own == null ? -2 : own.height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mPopupWindow = new PopupWindow(mMask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    /** Inflates a layout as the popup's content, keeping its root's layout size. */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    /** The mask's colour, drawn around the content. */
    public void setBackgroundColor(int color) {
        mMask.setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        mMask.setBackground(drawable);
    }

    /** Shows the popup below the anchor, over the rest of the window. */
    public void showPopupWindow(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int below = anchorView.getRootView().getHeight() - location[1] - anchorView.getHeight();
        mPopupWindow.setHeight(below > 0 ? below : ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
