/*
 * Connects AttendCardActivity's six views from a root view and attaches a debounced click listener
 * to the bind button that calls onViewClicked. unbind clears every field and the button's
 * listener, and a second call throws.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class AttendCardActivity_ViewBinding implements Unbinder {
  private AttendCardActivity target;

  private View view7f0900ca;

  @UiThread
  public AttendCardActivity_ViewBinding(AttendCardActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendCardActivity_ViewBinding(final AttendCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or the
    // view has another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    // The bind button is looked up separately because it needs both a field and a listener, and
    // its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'onViewClicked'");
    target.bindingBtn = Utils.castView(view, R.id.binding_btn, "field 'bindingBtn'", TextView.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.emptyLayout = null;
    target.schoolName = null;
    target.cardNo = null;
    target.bindingBtn = null;
    target.rootView = null;

    // The listener is removed through the stored view because target.bindingBtn has already been
    // nulled above.
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
