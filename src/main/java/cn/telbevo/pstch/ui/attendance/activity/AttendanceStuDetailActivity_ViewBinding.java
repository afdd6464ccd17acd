/*
 * Binds four views of AttendanceStuDetailActivity to its fields by resource id and nulls them in
 * unbind. The one-argument constructor searches the activity's window decor view, so the content
 * view must already be set. findRequiredViewAsType throws when an id is absent or the view has
 * another type.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class AttendanceStuDetailActivity_ViewBinding implements Unbinder {
  private AttendanceStuDetailActivity target;

  @UiThread
  public AttendanceStuDetailActivity_ViewBinding(AttendanceStuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceStuDetailActivity_ViewBinding(AttendanceStuDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.attend_stu_detail_title, "field 'titleView'", TitleBarView.class);
    target.digest = Utils.findRequiredViewAsType(source, R.id.attend_stu_detail_digest, "field 'digest'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.attend_stu_detail_recycle, "field 'recycle'", RecyclerView.class);
    // The swipe layout must be bound before initEvent registers the activity as its refresh
    // listener.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.attend_stu_detail_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceStuDetailActivity target = this.target;
    // Calling unbind a second time throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binding no longer
    // keeps the activity alive.
    this.target = null;

    target.titleView = null;
    target.digest = null;
    target.recycle = null;
    target.refresh = null;
  }
}
