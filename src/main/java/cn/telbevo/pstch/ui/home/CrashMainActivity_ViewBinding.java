/*
 * Binds CrashMainActivity's views by id and sends clicks on the three buttons to onViewClicked
 * through debouncing listeners; unbind undoes all of it. Every lookup uses a required-view call,
 * so a layout missing one of these ids fails during construction with the given description.
 */
package cn.telbevo.pstch.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class CrashMainActivity_ViewBinding implements Unbinder {
    private CrashMainActivity target;
    /**
     * Kept only so that unbind can remove the click listeners again.
     */
    private View view2131297340;
    private View view2131297245;
    private View view2131296666;

    @UiThread
    public CrashMainActivity_ViewBinding(CrashMainActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrashMainActivity_ViewBinding(final CrashMainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.show_error, "field 'showError' and method 'onViewClicked'");
        target.showError = Utils.castView(view, R.id.show_error, "field 'showError'", TextView.class);
        view2131297340 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.restart_app, "field 'restartApp' and method 'onViewClicked'");
        target.restartApp = Utils.castView(view, R.id.restart_app, "field 'restartApp'", TextView.class);
        view2131297245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_app, "field 'exitApp' and method 'onViewClicked'");
        target.exitApp = Utils.castView(view, R.id.exit_app, "field 'exitApp'", TextView.class);
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Looked up without a click listener, so unbind needs no view reference for it.
        target.uploadStateTv = Utils.findRequiredViewAsType(source, R.id.upload_state_tv, "field 'uploadStateTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrashMainActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showError = null;
        target.restartApp = null;
        target.exitApp = null;
        target.uploadStateTv = null;

        // Listeners are cleared so the views no longer hold the activity through them.
        view2131297340.setOnClickListener(null);
        view2131297340 = null;
        view2131297245.setOnClickListener(null);
        view2131297245 = null;
        view2131296666.setOnClickListener(null);
        view2131296666 = null;
    }
}
