/*
 * Binds the views of ContactsTchActivity by id with ButterKnife and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup fails if the id is
 * missing or the view has a different type.
 */
package cn.telbevo.pstch.ui.contacts;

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

public class ContactsTchActivity_ViewBinding implements Unbinder {
  private ContactsTchActivity target;

  @UiThread
  public ContactsTchActivity_ViewBinding(ContactsTchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsTchActivity_ViewBinding(ContactsTchActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresg_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsTchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to these views.
    target.titleView = null;
    target.refreshLayout = null;
    target.searchInput = null;
    target.recyclerView = null;
  }
}
