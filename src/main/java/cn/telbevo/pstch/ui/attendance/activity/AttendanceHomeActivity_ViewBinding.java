/*
 * Binds six views of AttendanceHomeActivity to its fields by resource id and nulls them again in
 * unbind. The one-argument constructor searches the activity's window decor view, so it must run
 * after the content view is set; findRequiredViewAsType throws if an id is missing or the view has
 * another type. The activity's initData and initEven read these fields, so binding has to happen
 * before they run.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class AttendanceHomeActivity_ViewBinding implements Unbinder {
  private AttendanceHomeActivity target;

  @UiThread
  public AttendanceHomeActivity_ViewBinding(AttendanceHomeActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceHomeActivity_ViewBinding(AttendanceHomeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.attend_home_title_view, "field 'titleView'", TitleBarView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.attend_home_body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.attend_home_recycle, "field 'recycle'", RecyclerView.class);
    // The time layout is bound into the field the activity treats as its calendar button and shows
    // or hides in initAuthView.
    target.calendarBtn = Utils.findRequiredViewAsType(source, R.id.attend_home_time_layout, "field 'calendarBtn'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.attend_home_time_text, "field 'dateText'", TextView.class);
    // The remind view is a LinearLayout despite the field name, and the cast type must match the
    // layout.
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceHomeActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the activity be collected even if this binding object
    // lives on.
    this.target = null;

    target.titleView = null;
    target.bodyLayout = null;
    target.recycle = null;
    target.calendarBtn = null;
    target.dateText = null;
    target.remindText = null;
  }
}
