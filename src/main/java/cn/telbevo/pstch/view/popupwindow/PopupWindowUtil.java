/*
 * Helper built in stages. getInstance gives a fresh object, context sets the inflation context,
 * and setContentView inflates a layout. One of the show methods then wraps that view in a new
 * FixedPopupWindow. The calls must run in that order, or inflation or showing has no context or
 * view to use. Tapping the inflated root view dismisses the current window.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.telbevo.pstch.R;

public class PopupWindowUtil {

    private Context mcContext;
    private static PopupWindowUtil popuputils;
    private FixedPopupWindow chooseWindow;
    private View view;

    private PopupWindowUtil() {
    }

    public static PopupWindowUtil getInstance() {
        // A new object is created and stored in the static field on every call, so no state
        // carries over from earlier instances.
        popuputils = new PopupWindowUtil();
        return popuputils;
    }

    public PopupWindowUtil context(Activity context) {
        this.mcContext = context;
        return this;
    }

    public PopupWindowUtil context(Fragment fragment) {
        this.mcContext = fragment.getActivity();
        return this;
    }

    public PopupWindowUtil setContentView(@LayoutRes int layoutId) {
        // With a null parent, the layout root's own layout params are not applied.
        view = LayoutInflater.from(mcContext).inflate(layoutId, null);
        return this;
    }

    public View getRootView() {
        return view;
    }

    public void showPopupWindow(View view) {
        // A visible window is dismissed and a new one is built on each call, so one instance shows
        // at most one window at a time.
        if (chooseWindow != null && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }
        // -1 is MATCH_PARENT for both dimensions, and the window drops below the anchor with no
        // offset.
        chooseWindow = new FixedPopupWindow(this.view, -1, -1);
        chooseWindow.setFocusable(true);
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        chooseWindow.showAsDropDown(view, 0, 0);
        // The lambda reads chooseWindow when the click happens, so it always dismisses the newest
        // window.
        this.view.setOnClickListener(view1 -> chooseWindow.dismiss());
    }

    public void showBottomPopupwinow(View view) {
        if (chooseWindow != null && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }
        // Full width (-1) and wrap-content height (-2), shown at the bottom of the anchor's window
        // with the slide animation.
        chooseWindow = new FixedPopupWindow(this.view, -1, -2);
        chooseWindow.setFocusable(true);
        chooseWindow.setBackgroundDrawable(new BitmapDrawable());
        chooseWindow.setAnimationStyle(R.style.bottom_popup_anim);
        chooseWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        this.view.setOnClickListener(view1 -> chooseWindow.dismiss());
    }

    /**
     * Does nothing when no window has been shown or the current one is already dismissed.
     */
    public void hidePopupWindow() {
        if (chooseWindow != null && chooseWindow.isShowing()) {
            chooseWindow.dismiss();
        }
    }


}
