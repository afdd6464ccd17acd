/*
 * Links the four view fields of AttendanceTypeDetailActivity to views in its layout by id, and
 * clears them again. The one-argument constructor searches the window's decor view, while the
 * two-argument one accepts any root view. Each lookup is required, so a missing view or one of the
 * wrong type fails at once with a message naming the field.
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

public class AttendanceTypeDetailActivity_ViewBinding implements Unbinder {
  private AttendanceTypeDetailActivity target;

  @UiThread
  public AttendanceTypeDetailActivity_ViewBinding(AttendanceTypeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceTypeDetailActivity_ViewBinding(AttendanceTypeDetailActivity target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.attend_type_detail_title, "field 'titleView'", TitleBarView.class);
    target.digesText = Utils.findRequiredViewAsType(source, R.id.attend_type_detail_digest, "field 'digesText'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.attend_type_detail_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.attend_type_detail_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceTypeDetailActivity target = this.target;
    // unbind works only once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.titleView = null;
    target.digesText = null;
    target.recycle = null;
    target.refresh = null;
  }
}
