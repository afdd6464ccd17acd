/*
 * Binds the views of a ManagerContactAddActivity layout to the activity's fields and sends clicks
 * on the relation row to the activity's onViewClicked. unbind reverses both. The constructor looks
 * views up in the given root, so the activity's content view must already be set. unbind may be
 * called only once per binding.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ManagerContactAddActivity_ViewBinding implements Unbinder {
  private ManagerContactAddActivity target;

  /**
   * Keeps the relation row so unbind can detach its listener; the listener holds the activity, so
   * leaving it attached would keep the activity reachable from the view.
   */
  private View view7f090118;

  @UiThread
  public ManagerContactAddActivity_ViewBinding(ManagerContactAddActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerContactAddActivity_ViewBinding(final ManagerContactAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.add_contact_phone_number, "field 'phoneNumberEdit'", EditText.class);
    target.contactRelation = Utils.findRequiredViewAsType(source, R.id.add_contact_relation, "field 'contactRelation'", TextView.class);
    // The relation row is looked up once and serves both as the field value and as the click
    // source; its id is classzone_comment_setting, not an add_contact id.
    view = Utils.findRequiredView(source, R.id.classzone_comment_setting, "field 'relationLayout' and method 'onViewClicked'");
    target.relationLayout = Utils.castView(view, R.id.classzone_comment_setting, "field 'relationLayout'", RelativeLayout.class);
    view7f090118 = view;
    // Debounced listener: rapid repeated taps are collapsed, so onViewClicked is not fired several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerContactAddActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.phoneNumberEdit = null;
    target.contactRelation = null;
    target.relationLayout = null;

    view7f090118.setOnClickListener(null);
    view7f090118 = null;
  }
}
