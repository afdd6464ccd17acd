/*
 * A Butter Knife binding that fills GllPlayQueDialog's package-private view fields from the
 * inflated layout and clears them again. The constructor looks up all eight views by id and type.
 * findRequiredViewAsType fails with the quoted field description when a view is missing or has the
 * wrong type. unbind sets each field to null and drops its reference to the dialog, so the dialog
 * must not touch those views afterwards.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class GllPlayQueDialog_ViewBinding implements Unbinder {
    /**
     * The target is set to null by unbind; a null target marks the binding as already cleared.
     */
    private GllPlayQueDialog target;

    @UiThread
    public GllPlayQueDialog_ViewBinding(GllPlayQueDialog target, View source) {
        this.target = target;

        target.playTypeIcon = Utils.findRequiredViewAsType(source, R.id.play_type_icon, "field 'playTypeIcon'", ImageView.class);
        target.playTypeText = Utils.findRequiredViewAsType(source, R.id.play_type_text, "field 'playTypeText'", TextView.class);
        target.playTypeBtn = Utils.findRequiredViewAsType(source, R.id.play_type_btn, "field 'playTypeBtn'", LinearLayout.class);
        target.playSortIcon = Utils.findRequiredViewAsType(source, R.id.play_sort_icon, "field 'playSortIcon'", ImageView.class);
        target.playSortText = Utils.findRequiredViewAsType(source, R.id.play_sort_text, "field 'playSortText'", TextView.class);
        target.playSortBtn = Utils.findRequiredViewAsType(source, R.id.play_sort_btn, "field 'playSortBtn'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GllPlayQueDialog target = this.target;
        // A second unbind call fails here instead of quietly clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playTypeIcon = null;
        target.playTypeText = null;
        target.playTypeBtn = null;
        target.playSortIcon = null;
        target.playSortText = null;
        target.playSortBtn = null;
        target.recyclerView = null;
        target.close = null;
    }
}
