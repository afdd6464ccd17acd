/*
 * Connects the views of a LearnStoryNetworkPlayDialog to its fields and routes clicks on its
 * close, cancel and done buttons to the dialog's single onViewClicked method. One constructor
 * starts the lookups at the dialog's window decor view, and the other starts them at any view that
 * holds the layout. Each lookup throws if the id is missing or the view has the wrong type. unbind
 * may run once; it nulls the dialog's view fields and removes the three click listeners.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class LearnStoryNetworkPlayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LearnStoryNetworkPlayDialog target;

  /**
   * Kept only so unbind can remove the close button's listener; the next two view fields do the
   * same for cancel and done.
   */
  private View view2131296550;

  private View view2131297040;

  private View view2131297041;

  @UiThread
  public LearnStoryNetworkPlayDialog_ViewBinding(LearnStoryNetworkPlayDialog target) {
    // The dialog's window must already exist, because every lookup starts from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnStoryNetworkPlayDialog_ViewBinding(final LearnStoryNetworkPlayDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", Button.class);
    view2131296550 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Close, cancel and done all call
    // the same onViewClicked, so that method must tell them apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.normalDialogText = Utils.findRequiredViewAsType(source, R.id.normal_dialog_text, "field 'normalDialogText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.normal_dialog_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.normal_dialog_cancel, "field 'cancel'", Button.class);
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_dialog_done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.normal_dialog_done, "field 'done'", Button.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnStoryNetworkPlayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.titleTv = null;
    target.normalDialogText = null;
    target.cancel = null;
    target.done = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the dialog.
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
