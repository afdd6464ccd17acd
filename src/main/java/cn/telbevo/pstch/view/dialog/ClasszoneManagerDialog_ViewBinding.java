/*
 * Connects ClasszoneManagerDialog's views to its fields and click handler, and later disconnects
 * them. The constructor finds each view by id in the inflated source and casts four of them into
 * the dialog's TextView fields. It keeps every view in its own field and gives each one a
 * debouncing listener that forwards to onViewClicked. unbind reverses this once, clearing the
 * fields and the listeners.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ClasszoneManagerDialog_ViewBinding implements Unbinder {
    private ClasszoneManagerDialog target;

    /**
     * Each of these five fields holds one clicked view so unbind can remove its listener; the last
     * one holds qun_manager, which has no dialog field.
     */
    private View view2131297578;
    private View view2131297183;
    private View view2131296491;
    private View view2131296623;
    private View view2131297184;

    @UiThread
    public ClasszoneManagerDialog_ViewBinding(ClasszoneManagerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.user_manager, "field 'userManager' and method 'onViewClicked'");
        target.userManager = Utils.castView(view, R.id.user_manager, "field 'userManager'", TextView.class);
        view2131297578 = view;
        // The anonymous listener captures target, so the dialog stays reachable from the view
        // until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.quan_manager, "field 'quanManager' and method 'onViewClicked'");
        target.quanManager = Utils.castView(view, R.id.quan_manager, "field 'quanManager'", TextView.class);
        view2131297183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_btn, "field 'cancleBtn' and method 'onViewClicked'");
        target.cancleBtn = Utils.castView(view, R.id.cancle_btn, "field 'cancleBtn'", TextView.class);
        view2131296491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'onViewClicked'");
        target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", TextView.class);
        view2131296623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // qun_manager is only wired for clicks, so it is found without a cast and assigned to no
        // dialog field.
        view = Utils.findRequiredView(source, R.id.qun_manager, "method 'onViewClicked'");
        view2131297184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClasszoneManagerDialog target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userManager = null;
        target.quanManager = null;
        target.cancleBtn = null;
        target.doneBtn = null;

        // Removing each listener drops its reference to the dialog; the view fields are nulled
        // afterwards so the binding holds no views.
        view2131297578.setOnClickListener(null);
        view2131297578 = null;
        view2131297183.setOnClickListener(null);
        view2131297183 = null;
        view2131296491.setOnClickListener(null);
        view2131296491 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
    }
}
