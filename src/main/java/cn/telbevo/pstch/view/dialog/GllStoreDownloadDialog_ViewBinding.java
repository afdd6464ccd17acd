/*
 * A Butter Knife binding that assigns GllStoreDownloadDialog's five view fields from the inflated
 * layout and later clears them. Each lookup requires the view to exist with the given type, and
 * the quoted string names the field in the failure message. unbind sets the fields and its own
 * target reference to null, so using these views after unbind meets null fields.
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

public class GllStoreDownloadDialog_ViewBinding implements Unbinder {
    private GllStoreDownloadDialog target;

    @UiThread
    public GllStoreDownloadDialog_ViewBinding(GllStoreDownloadDialog target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", Button.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.normal_dialog_text, "field 'text'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.normal_dialog_cancel, "field 'cancel'", Button.class);
        target.done = Utils.findRequiredViewAsType(source, R.id.normal_dialog_done, "field 'done'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GllStoreDownloadDialog target = this.target;
        // Unbinding twice fails here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeBtn = null;
        target.titleTv = null;
        target.text = null;
        target.cancel = null;
        target.done = null;
    }
}
