/*
 * Wires ClasszoneComplainActivity's four view fields to views in its layout and sends taps on the
 * submit button to onViewClicked. unbind undoes both steps, and the target can be unbound only
 * once.
 */
package cn.telbevo.pstch.ui.classzone.activity;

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

public class ClasszoneComplainActivity_ViewBinding implements Unbinder {
  private ClasszoneComplainActivity target;

  /**
   * The submit button is kept so that unbind can detach its click listener.
   */
  private View view2131297428;

  @UiThread
  public ClasszoneComplainActivity_ViewBinding(ClasszoneComplainActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasszoneComplainActivity_ViewBinding(final ClasszoneComplainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has another type; the quoted text names the
    // field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'contentEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131297428 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, which limits double submits.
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
    ClasszoneComplainActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.gridView = null;
    target.contentEd = null;
    target.submitBtn = null;

    // Removing the listener drops the anonymous listener's reference back to the activity.
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
  }
}
