/*
 * Links LeaveHomeActivity's title, list, refresh layout and header fields to layout views by id.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * accepts any root view. Each lookup is required, so a missing view or one of the wrong type fails
 * with a message naming the field. unbind clears all four fields.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class LeaveHomeActivity_ViewBinding implements Unbinder {
  private LeaveHomeActivity target;

  @UiThread
  public LeaveHomeActivity_ViewBinding(LeaveHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveHomeActivity_ViewBinding(LeaveHomeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.attend_leave_home_title, "field 'title'", TitleBarView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.attend_leave_home_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.attend_leave_home_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveHomeActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycle = null;
    target.refresh = null;
    target.topLayout = null;
  }
}
