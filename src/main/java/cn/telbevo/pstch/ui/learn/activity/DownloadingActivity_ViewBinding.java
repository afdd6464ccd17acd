/*
 * Connects DownloadingActivity's annotated fields to the views in its layout and routes taps on
 * the delete and stop buttons to onViewClicked. The constructor fills the fields and keeps the two
 * clickable views, so unbind can detach their listeners after clearing the fields.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class DownloadingActivity_ViewBinding implements Unbinder {
  private DownloadingActivity target;

  private View delBtnView;
  private View stopBtnView;

  @UiThread
  public DownloadingActivity_ViewBinding(DownloadingActivity target) {
    // Lookups start from the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadingActivity_ViewBinding(final DownloadingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so layout and
    // field types must agree.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", LinearLayout.class);
    delBtnView = view;
    // The debouncing listener drops a tap that follows an accepted one too closely. Both buttons
    // reach the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_btn, "field 'stopBtn' and method 'onViewClicked'");
    target.stopBtn = Utils.castView(view, R.id.stop_btn, "field 'stopBtn'", LinearLayout.class);
    stopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stopTv = Utils.findRequiredViewAsType(source, R.id.stop_tv, "field 'stopTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.delBtn = null;
    target.stopBtn = null;
    target.stopTv = null;
    target.recyclerView = null;

    // The listeners are detached through the views stored here, because the target's fields were
    // nulled just above.
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    stopBtnView.setOnClickListener(null);
    stopBtnView = null;
  }
}
