/*
 * Butter Knife binding that finds the title bar, recycler view and swipe-refresh layout by id and
 * assigns them to the activity's package-visible fields; unbind sets them back to null. The
 * one-argument constructor uses the window's decor view as the search root.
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

public class SchoolTimingNoticeActivity_ViewBinding implements Unbinder {
  private SchoolTimingNoticeActivity target;

  @UiThread
  public SchoolTimingNoticeActivity_ViewBinding(SchoolTimingNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolTimingNoticeActivity_ViewBinding(SchoolTimingNoticeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.resource_timingNotice_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTimingNoticeActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
