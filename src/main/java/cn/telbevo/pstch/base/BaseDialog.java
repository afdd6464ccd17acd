/*
 * Base dialog. In onCreate it inflates the subclass layout, binds ButterKnife views, stretches the
 * window to full width with wrapped height, and then calls initView. Bottom or centre placement
 * and cancel-on-outside-touch are stored by setters and applied only in onStart. Setters called
 * before show therefore take effect on the first display, while later calls wait until the dialog
 * starts again.
 */
package cn.telbevo.pstch.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.telbevo.pstch.R;

public abstract class BaseDialog extends Dialog {

    private Context mContext;

    private boolean mShowBottomEnable; // 底部显示

    /**
     * Defaults to true, so tapping outside dismisses the dialog unless setOutCancel(false) is
     * called first.
     */
    private boolean mOutCancel = true; // 外部点击是否关闭

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.base_dialogfragment_style);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, int resThemeId) {
        super(context, resThemeId);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Binding must follow setContentView so the annotated views already exist.
        ButterKnife.bind(this);
        // The layout is set after the content view, which the window sizes itself around: full
        // screen width, with height set by the content.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * 初始化视图
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 是否是底部显示
     */
    public void setShowBottomEnable(boolean enable) {
        this.mShowBottomEnable = enable;
    }

    /**
     * 是否支持点击外部关闭
     */
    public void setOutCancel(boolean cancel) {
        this.mOutCancel = cancel;
    }

    /**
     * 初始化一些 dialog 参数
     */
    private void initParams() {
        // Called from onStart on every show, so the current values of both flags are reapplied
        // each time.
        Window window = this.getWindow();
        window.setGravity(mShowBottomEnable ? Gravity.BOTTOM : Gravity.CENTER);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(wm, null, null);
        this.setCanceledOnTouchOutside(mOutCancel);
    }
}
