/*
 * Looks up the content text view and close button of GllPlayDigestDialog by id and assigns them to
 * its fields, then clears them on unbind.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class GllPlayDigestDialog_ViewBinding implements Unbinder {
    private GllPlayDigestDialog target;

    @UiThread
    public GllPlayDigestDialog_ViewBinding(GllPlayDigestDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of the wrong type, so the dialog's
        // fields are non-null once construction finishes.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GllPlayDigestDialog target = this.target;
        // Unbinding twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
        target.close = null;
    }
}
