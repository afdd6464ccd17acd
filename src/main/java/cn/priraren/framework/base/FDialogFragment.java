/*
 * Subclasses supply the layout and fill the views in initView once ButterKnife has bound them. The
 * no-title style is set in onCreate, before the dialog is built. The window's background, width,
 * gravity and outside-touch rule are applied in onStart, when the dialog's window exists.
 */
package cn.priraren.framework.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import cn.priraren.framework.util.ToastUtils;

/**
 * Dialog without a title on a transparent window, full width. Shown at the bottom or in the
 * centre; tapping outside closes it unless turned off. Options set before show() apply in onStart.
 */
public abstract class FDialogFragment extends DialogFragment {

    /**
     * False by default, which centres the dialog.
     */
    private boolean mShowBottomEnable;

    private boolean mOutCancel = true;

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    /**
     * Read in onStart, so a change made while the dialog is showing takes effect only on its next
     * start.
     */
    public void setShowBottomEnable(boolean enable) {
        mShowBottomEnable = enable;
    }

    public void setOutCancel(boolean cancel) {
        mOutCancel = cancel;
    }

    public void showToastMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding before initView lets initView use the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(mShowBottomEnable ? Gravity.BOTTOM : Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(mOutCancel);
    }
}
