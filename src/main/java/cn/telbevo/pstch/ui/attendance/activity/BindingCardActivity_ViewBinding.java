/*
 * Links BindingCardActivity's title, input and button fields to layout views by id. Button clicks
 * go to onViewClicked through a DebouncingOnClickListener, which ignores rapid repeated taps. The
 * button is also kept in bindingBtnView so that unbind can remove the listener. unbind can run
 * only once and then clears every field it set.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  private View bindingBtnView;

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardActivity_ViewBinding(final BindingCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.cardEd = Utils.findRequiredViewAsType(source, R.id.card_ed, "field 'cardEd'", EditText.class);
    // The description names both the field and the click method, so a lookup failure points to
    // both.
    view = Utils.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'onViewClicked'");
    target.bindingBtn = Utils.castView(view, R.id.binding_btn, "field 'bindingBtn'", TextView.class);
    bindingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingCardActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.cardEd = null;
    target.bindingBtn = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;
  }
}
