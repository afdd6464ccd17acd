/*
 * Builds LockScreenActivity's bindings in the constructor. Required views are looked up under the
 * given root, which throws if an id is missing or the view has another type, and four click
 * listeners forward to onViewClicked. unbind is a one-time teardown that clears the target's
 * fields and detaches those listeners; a second call throws. The play button is both a field and a
 * click target.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;

/**
 * Binds the views of LockScreenActivity by id.
 */
public class LockScreenActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how unbind rejects a second call.
   */
  private LockScreenActivity target;

  /**
   * Kept only so unbind can remove the listeners; three of these views have no field in the
   * activity.
   */
  private View playLastView;
  private View playBtnView;
  private View playNextView;
  private View closeBtnView;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
    this.target = target;

    View view;
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onViewClicked'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageButton.class);
    playBtnView = view;
    // The debouncing listener drops a second tap that comes before ButterKnife re-enables clicks
    // on the main thread, so a double tap does not send two control commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_last, "method 'onViewClicked'");
    playLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "method 'onViewClicked'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    closeBtnView = view;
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
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverIv = null;
    target.nameTv = null;
    target.playBtn = null;

    // Each listener holds the activity through the final target parameter, so detaching them drops
    // that reference.
    playLastView.setOnClickListener(null);
    playLastView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
