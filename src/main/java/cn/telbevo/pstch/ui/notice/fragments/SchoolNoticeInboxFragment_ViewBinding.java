/*
 * Connects SchoolNoticeInboxFragment to its views. The constructor looks up the recycler and the
 * swipe-refresh layout under the given root and writes them into the fragment's fields; unbind
 * clears those fields again.
 */
package cn.telbevo.pstch.ui.notice.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class SchoolNoticeInboxFragment_ViewBinding implements Unbinder {
  private SchoolNoticeInboxFragment target;

  @UiThread
  public SchoolNoticeInboxFragment_ViewBinding(SchoolNoticeInboxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.school_notice_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNoticeInboxFragment target = this.target;
    // A second unbind is refused with IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
  }
}
