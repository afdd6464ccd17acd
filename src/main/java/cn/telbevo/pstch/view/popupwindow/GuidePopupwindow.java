/*
 * Shows a guide bubble, an arrow plus a text label, in a full-width PopupWindow that is focusable
 * and closes on outside touches. The inflated layout holds a left variant and a right variant. By
 * default the left variant shows, and setOrientationRight swaps to the right one. The setters
 * return this for chaining, and showGuide anchors the bubble below a view.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.telbevo.pstch.R;

/**
 * 提示气泡
 */

public class GuidePopupwindow {
    private Context mContext;                   //上下文对象
    private PopupWindow popupWindow;
    private ImageView jiantou;                  //指向
    private ImageView jiantouRight;             //向右的指向
    private LinearLayout textLayout;
    private LinearLayout textLayout2;
    private TextView textTv;
    private TextView textTv2;                   //向右放置的文字

    public GuidePopupwindow(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        View parentView = View.inflate(mContext, R.layout.popup_guide_view, null);
        jiantou = (ImageView) parentView.findViewById(R.id.popup_jiantou);
        jiantouRight = (ImageView) parentView.findViewById(R.id.popup_jiantou_2);
        textLayout= (LinearLayout) parentView.findViewById(R.id.text_layout);
        textLayout2= (LinearLayout) parentView.findViewById(R.id.text_layout2);
        textTv = (TextView) parentView.findViewById(R.id.text);
        textTv2 = (TextView) parentView.findViewById(R.id.text2);
        popupWindow = new PopupWindow(parentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty background drawable is set together with outside-touchable and focusable, so
        // that taps outside the bubble dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * 设置文字在右面
     */
    public GuidePopupwindow setOrientationRight() {
        // The switch only goes one way: no method restores the left variant, so an instance stays
        // right-oriented afterwards.
        jiantou.setVisibility(View.GONE);       //左面的隐藏，右面的出现
        jiantouRight.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        textLayout2.setVisibility(View.VISIBLE);
        return this;
    }

    public GuidePopupwindow setContentText(@NonNull String contentText) {
        // Both labels get the text, so the visible variant shows it whichever order setContentText
        // and setOrientationRight are called in.
        textTv.setText(contentText);
        textTv2.setText(contentText);
        return this;
    }

    public GuidePopupwindow showGuide(View view) {
       return showGuide(view,0,0);
    }

    /**
     * The offsets are in pixels from the anchor's bottom-left corner. The one-argument overload
     * passes 0,0.
     */
    public GuidePopupwindow showGuide(View view,int Xoff, int Yoff) {
        popupWindow.showAsDropDown(view, Xoff, Yoff);
        return this;
    }

    /**
     * Any later dismissal calls the listener, whether it was set before or after showing.
     */
    public GuidePopupwindow setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
        return this;
    }

}
