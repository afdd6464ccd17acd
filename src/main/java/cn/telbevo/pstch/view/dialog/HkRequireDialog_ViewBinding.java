/*
 * A Butter Knife binding for HkRequireDialog that assigns its two checkbox images and two option
 * layouts, and sends clicks on both layouts to onViewClicked. The layouts are kept in viewSource
 * and viewSource1 so unbind can remove their click listeners as well as null the dialog's fields.
 * Calling unbind a second time fails because the target reference is already null.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class HkRequireDialog_ViewBinding implements Unbinder {
    private HkRequireDialog target;

    /**
     * Kept only so that unbind can detach the click listeners it attached.
     */
    private View viewSource;
    private View viewSource1;

    @UiThread
    public HkRequireDialog_ViewBinding(final HkRequireDialog target, View source) {
        this.target = target;

        View view;
        target.nullCh = Utils.findRequiredViewAsType(source, R.id.null_ch, "field 'nullCh'", ImageView.class);
        // The view is looked up and cast in two steps because the same instance is needed both as
        // the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.null_layout, "field 'nullLayout' and method 'onViewClicked'");
        target.nullLayout = Utils.castView(view, R.id.null_layout, "field 'nullLayout'", RelativeLayout.class);
        viewSource = view;
        // DebouncingOnClickListener ignores a second click that arrives right after the first, so
        // one tap cannot report the choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onViewClicked(viewClick);
            }
        });
        target.feedbackCh = Utils.findRequiredViewAsType(source, R.id.feedback_ch, "field 'feedbackCh'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout' and method 'onViewClicked'");
        target.feedbackLayout = Utils.castView(view, R.id.feedback_layout, "field 'feedbackLayout'", RelativeLayout.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onViewClicked(viewClick);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HkRequireDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nullCh = null;
        target.nullLayout = null;
        target.feedbackCh = null;
        target.feedbackLayout = null;

        // Removing the listeners stops the layouts from holding a reference to the dialog after
        // unbinding.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
