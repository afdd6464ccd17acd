/*
 * Binds the stat screen's five views into the fields of a PunchinStatActivity and clears them
 * again on unbind(). None of these views gets a listener here; the activity sets its own.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class PunchinStatActivity_ViewBinding implements Unbinder {
  private PunchinStatActivity target;

  @UiThread
  public PunchinStatActivity_ViewBinding(PunchinStatActivity target) {
    // Uses the decor view as the root, so it must run after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinStatActivity_ViewBinding(PunchinStatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the field's type, and names the
    // field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.remindBtn = Utils.findRequiredViewAsType(source, R.id.remind_btn, "field 'remindBtn'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinStatActivity target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.dateTv = null;
    target.remindBtn = null;
    target.tabLayout = null;
    target.recyclerView = null;
  }
}
