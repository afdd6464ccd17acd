/*
 * Binds the notice detail screen's views to fields of the activity and sends taps on the
 * class-unit name and on the reminder label to the activity's onViewClicked. The constructor finds
 * each view by id under a root view and stores it in the activity. It also keeps its own
 * references to the two clickable views so that unbind can detach their listeners later. unbind
 * must run at most once; it nulls the activity's view fields and removes both listeners.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value here marks the bindings as already released.
     */
    private NoticeDetailActivity target;
    private View classUnitNameView;
    private View reminderView;

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        // With no root given, views are searched under the window's decor view, so the content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout without one of these views fails here instead of later with a null field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
        target.teacherNameTime = Utils.findRequiredViewAsType(source, R.id.teacher_name_time_text, "field 'teacherNameTime'", TextView.class);
        target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content_text, "field 'noticeContent'", TextView.class);
        target.enclosureTitle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_title, "field 'enclosureTitle'", TextView.class);
        target.enclosureRecycle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_recycle, "field 'enclosureRecycle'", RecyclerView.class);
        target.noticeFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.notice_student_feedback_layout, "field 'noticeFeedbackLayout'", LinearLayout.class);
        // Lookup and cast are done separately so the raw View can be kept for unbind; the
        // description names both the field and the click method for the error message.
        View view = Utils.findRequiredView(source, R.id.class_unit_name, "field 'classUnitName' and method 'onViewClicked'");
        target.classUnitName = Utils.castView(view, R.id.class_unit_name, "field 'classUnitName'", TextView.class);
        classUnitNameView = view;
        // Both clickable views call the same activity method, which tells them apart by view id;
        // the debouncing listener collapses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.classUnitLayout = Utils.findRequiredViewAsType(source, R.id.class_unit_layout, "field 'classUnitLayout'", RelativeLayout.class);
        target.studentNumber = Utils.findRequiredViewAsType(source, R.id.notice_student_number, "field 'studentNumber'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.notice_student_number_reminder, "field 'reminder' and method 'onViewClicked'");
        target.reminder = Utils.castView(view1, R.id.notice_student_number_reminder, "field 'reminder'", TextView.class);
        reminderView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.notify_detial_indicator, "field 'indicator'", TabLayout.class);
        target.studentRecycle = Utils.findRequiredViewAsType(source, R.id.notice_student_recycle, "field 'studentRecycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailActivity target = this.target;
        // A second call fails loudly instead of touching the views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.teacherNameTime = null;
        target.noticeContent = null;
        target.enclosureTitle = null;
        target.enclosureRecycle = null;
        target.noticeFeedbackLayout = null;
        target.classUnitName = null;
        target.classUnitLayout = null;
        target.studentNumber = null;
        target.reminder = null;
        target.indicator = null;
        target.studentRecycle = null;

        // Removing the listeners drops the views' references back to the activity, which the
        // anonymous listener classes hold.
        classUnitNameView.setOnClickListener(null);
        classUnitNameView = null;
        reminderView.setOnClickListener(null);
        reminderView = null;
    }
}
