/*
 * Looks up each required view of the student-add layout in a root view and assigns it to the
 * matching ManagerStudentAddActivity field; unbind nulls the same fields. If an id is missing from
 * the layout or has the wrong type, the constructor throws, and the message names the field. No
 * click listeners are attached here, because the activity wires its own in initEven.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ManagerStudentAddActivity_ViewBinding implements Unbinder {
  private ManagerStudentAddActivity target;

  @UiThread
  public ManagerStudentAddActivity_ViewBinding(ManagerStudentAddActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerStudentAddActivity_ViewBinding(ManagerStudentAddActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.manager_student_add_title, "field 'title'", TitleBarView.class);
    target.stuNameText = Utils.findRequiredViewAsType(source, R.id.manager_stu_add_name, "field 'stuNameText'", EditText.class);
    target.stuPhone = Utils.findRequiredViewAsType(source, R.id.manager_stu_add_phone, "field 'stuPhone'", EditText.class);
    target.relationLayout = Utils.findRequiredViewAsType(source, R.id.manager_stu_add_relation_layout, "field 'relationLayout'", RelativeLayout.class);
    target.stuRelation = Utils.findRequiredViewAsType(source, R.id.manager_stu_add_relation, "field 'stuRelation'", TextView.class);
    target.managerStuAddCode = Utils.findRequiredViewAsType(source, R.id.manager_stu_add_code, "field 'managerStuAddCode'", EditText.class);
    target.bottomMore = Utils.findRequiredViewAsType(source, R.id.manager_student_add_bottom, "field 'bottomMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerStudentAddActivity target = this.target;
    // Guards against a second unbind; the target is cleared first so the binding no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no references to views after unbinding.
    target.title = null;
    target.stuNameText = null;
    target.stuPhone = null;
    target.relationLayout = null;
    target.stuRelation = null;
    target.managerStuAddCode = null;
    target.bottomMore = null;
  }
}
