/*
 * Looks up each view that SchoolNoticeDetailActivity needs from a root view and stores it in the
 * activity's fields, then clears them again in unbind. The constructor finds every view by
 * resource id and casts it to the field's type. Two of those views, the class unit name and the
 * reminder text, also get a click listener that calls the activity's onViewClicked, and both are
 * kept in fields so unbind can detach the listeners. Once unbind has run, the target is gone and a
 * second call throws IllegalStateException.
 */
package cn.telbevo.pstch.ui.notice;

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

public class SchoolNoticeDetailActivity_ViewBinding implements Unbinder {
  private SchoolNoticeDetailActivity target;

  private View view2131296532;

  private View view2131297062;

  @UiThread
  public SchoolNoticeDetailActivity_ViewBinding(SchoolNoticeDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolNoticeDetailActivity_ViewBinding(final SchoolNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, so a layout change surfaces here rather than as a later null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.teacherNameTime = Utils.findRequiredViewAsType(source, R.id.teacher_name_time_text, "field 'teacherNameTime'", TextView.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content_text, "field 'noticeContent'", TextView.class);
    target.enclosureTitle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_title, "field 'enclosureTitle'", TextView.class);
    target.enclosureRecycle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_recycle, "field 'enclosureRecycle'", RecyclerView.class);
    target.noticeFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.notice_student_feedback_layout, "field 'noticeFeedbackLayout'", LinearLayout.class);
    // The raw View is fetched first and then cast, because the same object must also receive a
    // click listener and be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.class_unit_name, "field 'classUnitName' and method 'onViewClicked'");
    target.classUnitName = Utils.castView(view, R.id.class_unit_name, "field 'classUnitName'", TextView.class);
    view2131296532 = view;
    // A DebouncingOnClickListener drops a second tap that arrives before the first has been
    // handled, so onViewClicked does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, so the activity must tell them apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.classUnitLayout = Utils.findRequiredViewAsType(source, R.id.class_unit_layout, "field 'classUnitLayout'", RelativeLayout.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.notice_detail_reminder_layout, "field 'reminderLayout'", RelativeLayout.class);
    target.studentNumber = Utils.findRequiredViewAsType(source, R.id.notice_student_number, "field 'studentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_student_number_reminder, "field 'reminder' and method 'onViewClicked'");
    target.reminder = Utils.castView(view, R.id.notice_student_number_reminder, "field 'reminder'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    SchoolNoticeDetailActivity target = this.target;
    // Guards against a double unbind. After the first call the target reference is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the activity
    // even though only the local copy is used below.
    this.target = null;

    target.titleView = null;
    target.teacherNameTime = null;
    target.noticeContent = null;
    target.enclosureTitle = null;
    target.enclosureRecycle = null;
    target.noticeFeedbackLayout = null;
    target.classUnitName = null;
    target.classUnitLayout = null;
    target.reminderLayout = null;
    target.studentNumber = null;
    target.reminder = null;
    target.indicator = null;
    target.studentRecycle = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from views
    // that may outlive it.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
