/*
 * Connects ManagerClassActivity's view fields to the views in its layout, and clears them again.
 * The one-argument constructor looks views up under the activity window's decor view, and the
 * two-argument one does the lookups. Each id must exist with the expected type, or the lookup
 * fails, naming the quoted field. unbind nulls every field and drops the target.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ManagerClassActivity_ViewBinding implements Unbinder {
  private ManagerClassActivity target;

  @UiThread
  public ManagerClassActivity_ViewBinding(ManagerClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerClassActivity_ViewBinding(ManagerClassActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.manager_class_title, "field 'title'", TitleBarView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.searchStu = Utils.findRequiredViewAsType(source, R.id.manager_class_search_stu, "field 'searchStu'", EditText.class);
    target.stuNumber = Utils.findRequiredViewAsType(source, R.id.manager_class_stu_number, "field 'stuNumber'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.manager_class_stu_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.manager_class_stu_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerClassActivity target = this.target;
    // Throws instead of doing nothing. Because target is cleared right after this check, unbind
    // can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.topLayout = null;
    target.searchStu = null;
    target.stuNumber = null;
    target.recycle = null;
    target.refresh = null;
  }
}
