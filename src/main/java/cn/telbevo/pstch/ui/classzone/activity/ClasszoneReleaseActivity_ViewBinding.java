/*
 * Finds the release screen's views in a root view, assigns them to ClasszoneReleaseActivity's
 * fields, and routes clicks on the send-to layout to its onViewClicked(). unbind clears those
 * fields and that listener, and may run only once.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;

public class ClasszoneReleaseActivity_ViewBinding implements Unbinder {
  private ClasszoneReleaseActivity target;

  private View view7f090246;

  @UiThread
  public ClasszoneReleaseActivity_ViewBinding(ClasszoneReleaseActivity target) {
    // The decor view is the window's root, so every id in the content layout is reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasszoneReleaseActivity_ViewBinding(final ClasszoneReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'contentEd'", PLEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sendToText = Utils.findRequiredViewAsType(source, R.id.send_to_text, "field 'sendToText'", TextView.class);
    // The layout is fetched as a plain View so the same instance can fill the field and be kept
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.send_to_layout, "field 'sendToLayout' and method 'onViewClicked'");
    target.sendToLayout = Utils.castView(view, R.id.send_to_layout, "field 'sendToLayout'", RelativeLayout.class);
    view7f090246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.commentCh = Utils.findRequiredViewAsType(source, R.id.comment_ch, "field 'commentCh'", CheckBox.class);
    target.notifyCh = Utils.findRequiredViewAsType(source, R.id.notify_ch, "field 'notifyCh'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasszoneReleaseActivity target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentEd = null;
    target.recyclerView = null;
    target.sendToText = null;
    target.sendToLayout = null;
    target.commentCh = null;
    target.notifyCh = null;

    // The anonymous listener references the activity, so removing it stops the view from keeping
    // the activity alive.
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
  }
}
