/*
 * Looks up the title bar, the list and the refresh layout of MeetingNotifyActivity by id and
 * stores them in its package-visible fields; unbind clears them again. A binding holds its
 * activity until unbind, which works once; a second call throws IllegalStateException.
 */
package cn.telbevo.pstch.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class MeetingNotifyActivity_ViewBinding implements Unbinder {
  private MeetingNotifyActivity target;

  @UiThread
  public MeetingNotifyActivity_ViewBinding(MeetingNotifyActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingNotifyActivity_ViewBinding(MeetingNotifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.resource_timingNotice_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
