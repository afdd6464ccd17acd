/*
 * Connects MeFragment's annotated fields to views in the inflated layout and routes clicks on six
 * of them to onViewClicked. The constructor looks up each view by id, failing with the given field
 * description if it is missing or of the wrong type. It keeps every clickable view in a field so
 * unbind can detach its listener. unbind may run once: it nulls the target's view fields and these
 * references, and a second call throws IllegalStateException.
 */
package cn.telbevo.pstch.ui.me.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MeFragment target;

  /**
   * Clickable views kept only so unbind can remove their click listeners; each holds the view for
   * one bound id.
   */
  private View view2131296980;

  private View view2131296979;

  private View view2131296983;

  private View view2131296984;

  private View view2131296975;

  private View view2131296978;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Avatar and name are looked up and cast in one step because they get no click handler.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.me_user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.me_user_name, "field 'userName'", TextView.class);
    // Clickable views are found first and cast afterwards, and the untyped view is kept so its
    // listener can be removed later; the message names both the field and the method for the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.me_person_document, "field 'personDocument' and method 'onViewClicked'");
    target.personDocument = Utils.castView(view, R.id.me_person_document, "field 'personDocument'", RelativeLayout.class);
    view2131296979 = view;
    // DebouncingOnClickListener ignores further clicks from any view using this listener type
    // until the main thread runs its posted re-enable, so a quick double tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_user_classzone, "field 'userClasszone' and method 'onViewClicked'");
    target.userClasszone = Utils.castView(view, R.id.me_user_classzone, "field 'userClasszone'", RelativeLayout.class);
    view2131296983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_user_favor, "field 'userFavor' and method 'onViewClicked'");
    target.userFavor = Utils.castView(view, R.id.me_user_favor, "field 'userFavor'", RelativeLayout.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_administrator_zone, "field 'administratorZone' and method 'onViewClicked'");
    target.administratorZone = Utils.castView(view, R.id.me_administrator_zone, "field 'administratorZone'", RelativeLayout.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting_layout, "field 'settingLayout' and method 'onViewClicked'");
    target.settingLayout = Utils.castView(view, R.id.me_setting_layout, "field 'settingLayout'", RelativeLayout.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_head_layout, "field 'headLayout' and method 'onViewClicked'");
    target.headLayout = Utils.castView(view, R.id.me_head_layout, "field 'headLayout'", LinearLayout.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The red mark has no click handler, so it is only looked up and cast.
    target.redMarkIv = Utils.findRequiredViewAsType(source, R.id.setting_mark_iv, "field 'redMarkIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Stops a second unbind, which would otherwise try to clear fields on no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment holds no views once its layout is released.
    target.userAvatar = null;
    target.userName = null;
    target.personDocument = null;
    target.userClasszone = null;
    target.userFavor = null;
    target.administratorZone = null;
    target.settingLayout = null;
    target.headLayout = null;
    target.redMarkIv = null;

    // Detaches each listener before dropping the reference, so these views no longer call into the
    // fragment.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
