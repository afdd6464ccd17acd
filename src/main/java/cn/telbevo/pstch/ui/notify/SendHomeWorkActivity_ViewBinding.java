/*
 * Binds the homework screen's own views to fields of the activity, on top of the bindings of the
 * base sending screen. It sends taps on the recipient row, the timing row and the help button to
 * the activity's onViewClicked. The constructor lets the superclass bind the inherited views
 * first. unbind clears this class's fields and listeners and then calls the base unbind.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.base.NotifySendBaseActivity_ViewBinding;

public class SendHomeWorkActivity_ViewBinding extends NotifySendBaseActivity_ViewBinding {

    /**
     * Set to null by unbind; a null value marks these bindings as cleared.
     */
    private SendHomeWorkActivity target;
    private View sendGoalLayoutView;
    private View timingLayoutView;
    private View helpBtnView;

    @UiThread
    public SendHomeWorkActivity_ViewBinding(SendHomeWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendHomeWorkActivity_ViewBinding(final SendHomeWorkActivity target, View source) {
        // The superclass binds the inherited views first, so they are already set when the lines
        // below run.
        super(target, source);
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type.
        target.goalLayout = Utils.findRequiredViewAsType(source, R.id.goal_layout, "field 'goalLayout'", LinearLayout.class);
        target.goalText = Utils.findRequiredViewAsType(source, R.id.goal_text, "field 'goalText'", TextView.class);
        target.goalRv = Utils.findRequiredViewAsType(source, R.id.goal_rv, "field 'goalRv'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.send_goal_layout, "field 'sendGoalLayout' and method 'onViewClicked'");
        target.sendGoalLayout = Utils.castView(view, R.id.send_goal_layout, "field 'sendGoalLayout'", RelativeLayout.class);
        sendGoalLayoutView = view;
        // All three click listeners call the same activity method, which switches on the view id;
        // the debouncing listener collapses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.hwNameEd = Utils.findRequiredViewAsType(source, R.id.hw_name_ed, "field 'hwNameEd'", EditText.class);
        target.feedbackCh = Utils.findRequiredViewAsType(source, R.id.feedback_ch, "field 'feedbackCh'", CheckBox.class);
        target.timingText = Utils.findRequiredViewAsType(source, R.id.timing_text, "field 'timingText'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.timing_layout, "field 'timingLayout' and method 'onViewClicked'");
        target.timingLayout = Utils.castView(view1, R.id.timing_layout, "field 'timingLayout'", RelativeLayout.class);
        timingLayoutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'onViewClicked'");
        target.helpBtn = Utils.castView(view2, R.id.help_btn, "field 'helpBtn'", TextView.class);
        helpBtnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendHomeWorkActivity target = this.target;
        // A second call fails here before anything is released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.goalLayout = null;
        target.goalText = null;
        target.goalRv = null;
        target.sendGoalLayout = null;
        target.hwNameEd = null;
        target.feedbackCh = null;
        target.timingText = null;
        target.timingLayout = null;
        target.helpBtn = null;

        // Detaching the listeners drops the views' references to the activity, which the anonymous
        // listener classes hold.
        sendGoalLayoutView.setOnClickListener(null);
        sendGoalLayoutView = null;
        timingLayoutView.setOnClickListener(null);
        timingLayoutView = null;
        helpBtnView.setOnClickListener(null);
        helpBtnView = null;

        // The base unbind runs last, after this class has released its own views and listeners.
        super.unbind();
    }
}
