/*
 * Assigns the eleven views of GllPlayModelDailog (three radio groups, seven radio buttons and a
 * layout) to its fields by id, and nulls them on unbind. No click or check listeners are attached
 * here; the dialog sets the group listeners itself in initView.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class GllPlayModelDailog_ViewBinding implements Unbinder {
    private GllPlayModelDailog target;

    @UiThread
    public GllPlayModelDailog_ViewBinding(GllPlayModelDailog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // completed constructor leaves every field non-null.
        target.notSetting = Utils.findRequiredViewAsType(source, R.id.not_setting, "field 'notSetting'", RadioButton.class);
        target.radioGroup3 = Utils.findRequiredViewAsType(source, R.id.radioGroup3, "field 'radioGroup3'", RadioGroup.class);
        target.thirty = Utils.findRequiredViewAsType(source, R.id.thirty, "field 'thirty'", RadioButton.class);
        target.fourty = Utils.findRequiredViewAsType(source, R.id.fourty, "field 'fourty'", RadioButton.class);
        target.sixty = Utils.findRequiredViewAsType(source, R.id.sixty, "field 'sixty'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", RadioButton.class);
        target.five = Utils.findRequiredViewAsType(source, R.id.five, "field 'five'", RadioButton.class);
        target.ten = Utils.findRequiredViewAsType(source, R.id.ten, "field 'ten'", RadioButton.class);
        target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'radioGroup2'", RadioGroup.class);
        target.defineLayout = Utils.findRequiredViewAsType(source, R.id.define_layout, "field 'defineLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GllPlayModelDailog target = this.target;
        // target is cleared first, so a second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views; listeners the dialog set
        // on the groups are left in place.
        target.notSetting = null;
        target.radioGroup3 = null;
        target.thirty = null;
        target.fourty = null;
        target.sixty = null;
        target.radioGroup = null;
        target.three = null;
        target.five = null;
        target.ten = null;
        target.radioGroup2 = null;
        target.defineLayout = null;
    }
}
