/*
 * Binds ClasszoneCommentSetActivity's title bar, top label and list by id into the activity's
 * fields, and sets those fields back to null in unbind. Each lookup throws if the view is absent
 * under the root or is of the wrong class.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ClasszoneCommentSetActivity_ViewBinding implements Unbinder {
  private ClasszoneCommentSetActivity target;

  @UiThread
  public ClasszoneCommentSetActivity_ViewBinding(ClasszoneCommentSetActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasszoneCommentSetActivity_ViewBinding(ClasszoneCommentSetActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasszoneCommentSetActivity target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.topLayout = null;
    target.recyclerView = null;
  }
}
