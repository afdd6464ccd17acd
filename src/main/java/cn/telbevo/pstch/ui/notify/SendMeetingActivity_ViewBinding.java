/*
 * Binds SendMeetingActivity's annotated fields to views found under a source view after the base
 * class binds its own. The three clickable layouts get debounced listeners that all forward to
 * onViewClicked, which switches on the view id. The clickable views are kept so that unbind can
 * detach their listeners and null every bound field, and a second unbind throws.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.base.NotifySendBaseActivity_ViewBinding;

public class SendMeetingActivity_ViewBinding extends NotifySendBaseActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; it also serves as the already-unbound check.
     */
    private SendMeetingActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View sendGoalLayoutView;
    private View startTimeLayoutView;
    private View helpBtnView;

    @UiThread
    public SendMeetingActivity_ViewBinding(SendMeetingActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMeetingActivity_ViewBinding(SendMeetingActivity target, View source) {
        // The base binding runs first and binds the fields declared in NotifySendBaseActivity.
        super(target, source);

        this.target = target;

        // Throws if the id is missing or of another type; the quoted text names the field in that
        // error.
        target.goalLayout = Utils.findRequiredViewAsType(source, R.id.goal_layout, "field 'goalLayout'", LinearLayout.class);
        target.goalText = Utils.findRequiredViewAsType(source, R.id.goal_text, "field 'goalText'", TextView.class);
        target.goalRv = Utils.findRequiredViewAsType(source, R.id.goal_rv, "field 'goalRv'", RecyclerView.class);
        View view;
        // Found as a plain View first, because the same view is both cast into the field and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.send_goal_layout, "field 'sendGoalLayout' and method 'onViewClicked'");
        target.sendGoalLayout = Utils.castView(view, R.id.send_goal_layout, "field 'sendGoalLayout'", RelativeLayout.class);
        sendGoalLayoutView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
        // open the chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mtNameEd = Utils.findRequiredViewAsType(source, R.id.mt_name_ed, "field 'mtNameEd'", EditText.class);
        target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'onViewClicked'");
        target.startTimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", RelativeLayout.class);
        startTimeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mtAddressEd = Utils.findRequiredViewAsType(source, R.id.mt_address_text, "field 'mtAddressEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'onViewClicked'");
        target.helpBtn = Utils.castView(view, R.id.help_btn, "field 'helpBtn'", TextView.class);
        helpBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendMeetingActivity target = this.target;
        // Unbinding twice is treated as an error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goalLayout = null;
        target.goalText = null;
        target.goalRv = null;
        target.sendGoalLayout = null;
        target.mtNameEd = null;
        target.startTimeText = null;
        target.startTimeLayout = null;
        target.mtAddressEd = null;
        target.helpBtn = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the released activity.
        sendGoalLayoutView.setOnClickListener(null);
        sendGoalLayoutView = null;
        startTimeLayoutView.setOnClickListener(null);
        startTimeLayoutView = null;
        helpBtnView.setOnClickListener(null);
        helpBtnView = null;

        // Base fields are cleared last, after this class's own, mirroring the order used in the
        // constructor.
        super.unbind();
    }
}
