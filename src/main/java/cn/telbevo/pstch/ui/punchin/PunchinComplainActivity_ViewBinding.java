/*
 * Binds the complaint screen's four views into the activity's fields and sends submit-button
 * clicks to onViewClicked. It uses butterknife's DebouncingOnClickListener, which ignores clicks
 * that arrive too soon after the one before. unbind clears the fields and the click listener, and
 * throws if it is called a second time.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class PunchinComplainActivity_ViewBinding implements Unbinder {
  private PunchinComplainActivity target;

  /**
   * Keeps the submit button so that unbind can remove its click listener.
   */
  private View view2131297428;

  @UiThread
  public PunchinComplainActivity_ViewBinding(PunchinComplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinComplainActivity_ViewBinding(final PunchinComplainActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'contentEd'", EditText.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131297428 = view;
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
    PunchinComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.gridView = null;
    target.contentEd = null;
    target.submitBtn = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity after unbind.
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
  }
}
