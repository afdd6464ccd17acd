/*
 * Builds a 44 dp horizontal bar in code: a grey cancel text button, a weighted empty view that
 * takes all spare width, and a blue confirm text button, so the two buttons sit at opposite ends.
 * The ITopBar getters hand the bar and both buttons to the picker.
 */
package cn.telbevo.pstch.util.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.util.Util;

/**
 * Title bar of the app's time pickers: 取消 on the left, 确定 on the right, built in code for the
 * picker's root layout.
 */
public class TimeTitleBar implements ITopBar {
    private final LinearLayout bar;
    private final TextView cancelBtn;
    private final TextView confirmBtn;

    /**
     * parent only supplies the Context; the bar is not added to it here.
     */
    public TimeTitleBar(ViewGroup parent) {
        Context context = parent.getContext();
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 44)));
        cancelBtn = button(context, "取消", 0xff999999);
        confirmBtn = button(context, "确定", 0xff2e95ff);
        bar.addView(cancelBtn);
        // Width 0 with weight 1 makes this spacer fill all the width left between the two buttons.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirmBtn);
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        // The one-argument setTextSize takes sp.
        button.setTextSize(15);
        int padding = Util.dip2px(context, 16);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.TRANSPARENT);
        // Each button fills the bar's height with centred text and 16 dp padding on each side, so
        // the whole strip around the word can be tapped.
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    @Override
    public View getTopBarView() {
        return bar;
    }

    @Override
    public View getBtnCancel() {
        return cancelBtn;
    }

    @Override
    public View getBtnConfirm() {
        return confirmBtn;
    }
}
