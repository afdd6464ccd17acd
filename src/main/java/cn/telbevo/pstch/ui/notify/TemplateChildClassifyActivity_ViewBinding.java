/*
 * Connects TemplateChildClassifyActivity to its title bar, list and refresh layout. The
 * constructor looks each one up under the root and assigns the activity's fields, failing when a
 * view is missing or of the wrong type; unbind sets them back to null.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class TemplateChildClassifyActivity_ViewBinding implements Unbinder {
  private TemplateChildClassifyActivity target;

  @UiThread
  public TemplateChildClassifyActivity_ViewBinding(TemplateChildClassifyActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateChildClassifyActivity_ViewBinding(TemplateChildClassifyActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is missing or the view
    // type does not match.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.template_new_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.template_new_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateChildClassifyActivity target = this.target;
    // A second unbind throws, because the first one has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recycle = null;
    target.refresh = null;
  }
}
