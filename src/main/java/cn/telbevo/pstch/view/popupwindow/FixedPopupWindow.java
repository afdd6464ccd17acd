/*
 * A PopupWindow whose constructors only forward to PopupWindow. The one changed behaviour is the
 * four-argument showAsDropDown: on API 24 and above, a height other than WRAP_CONTENT is capped to
 * the space between the anchor's bottom edge and the bottom of the content area. All paths then
 * show the window through showCompatSuper.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.priraren.framework.util.OsUtils;

public class FixedPopupWindow extends PopupWindow {
    public FixedPopupWindow(Context context) {
        super(context);
    }

    public FixedPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FixedPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixedPopupWindow() {
    }

    public FixedPopupWindow(View contentView) {
        super(contentView);
    }

    public FixedPopupWindow(int width, int height) {
        super(width, height);
    }

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixedPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Android 7.0及以上，高度不是WRAP_CONTENT时，
     * 弹窗高度超出anchor下方可用区域则限制为可用高度
     */
    @Override
    public void showAsDropDown(android.view.View anchor, int xoff, int yoff, int gravity) {
        // MATCH_PARENT (-1) is not WRAP_CONTENT (-2), so match-parent windows also enter the
        // capping path.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != WindowManager.LayoutParams.WRAP_CONTENT) {
            // OsUtils needs an Activity to measure the content area, so a window whose content
            // view has any other context is shown at its set height.
            if (getContentView().getContext() instanceof Activity) {
                //获取设备内容区域的高度
                int screenHeight = OsUtils.getContentHeight((Activity) getContentView().getContext());
                int[] anchorLoc = new int[2];
                //获取anchor的座标点
                anchor.getLocationOnScreen(anchorLoc);
                int anchorHeight = anchor.getHeight();
                //计算出可用的高度
                int availableHeight = screenHeight - anchorLoc[1] - anchorHeight;
                // MATCH_PARENT fails getHeight() > 0 and goes to the else branch. With 1500
                // available, a fixed height of 600 is kept, while MATCH_PARENT or 2000 becomes
                // 1500.
                if (getHeight() > 0 && getHeight() < availableHeight) {
                    //高度小于可用高度，维持原来的高度
                    showCompatSuper(anchor, xoff, yoff, gravity);
                } else {
                    //高度大于可用高度，设置高度为可用高度
                    this.setHeight(availableHeight);
                    showCompatSuper(anchor, xoff, yoff, gravity);
                }
            } else {
                showCompatSuper(anchor, xoff, yoff, gravity);
            }
        } else {
            showCompatSuper(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * The gravity overload exists only from API 19, so on older versions the popup is shown
     * without gravity.
     */
    private void showCompatSuper(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT > 18) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
