/*
 * Finds the message detail screen's views in a root view and assigns them to the fields of
 * ClasszoneMsgDetailActivity. Clicks on the more, play, comments and zan buttons are all routed to
 * the activity's single onViewClicked(View). Each of those four clickable views is also kept in a
 * field of this class, so that unbind can detach its listener. unbind clears every bound field of
 * the target and those listeners, and can run only once per binding.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.GridViewPlus;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.viewpager.AutoHeightViewPager;

public class ClasszoneMsgDetailActivity_ViewBinding implements Unbinder {
  private ClasszoneMsgDetailActivity target;

  private View view7f0902c2;

  private View view7f090199;

  private View view7f0900c2;

  private View view7f0902dc;

  @UiThread
  public ClasszoneMsgDetailActivity_ViewBinding(ClasszoneMsgDetailActivity target) {
    // The window's decor view is the root of the whole window, so any id in the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasszoneMsgDetailActivity_ViewBinding(final ClasszoneMsgDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field description goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    // Clickable views are fetched as a plain View first, so the same instance can be cast into the
    // target field and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'onViewClicked'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    view7f0902c2 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that the one handler shared by all four buttons can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tchMarkIv = Utils.findRequiredViewAsType(source, R.id.tch_mark_iv, "field 'tchMarkIv'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", GridViewPlus.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", RelativeLayout.class);
    target.videoThumbIv = Utils.findRequiredViewAsType(source, R.id.video_thumb_iv, "field 'videoThumbIv'", LoadImageView.class);
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onViewClicked'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", ImageButton.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoHeightViewPager.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comments_tv, "field 'commentsTv' and method 'onViewClicked'");
    target.commentsTv = Utils.castView(view, R.id.comments_tv, "field 'commentsTv'", TextView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zan_btn, "field 'zanBtn' and method 'onViewClicked'");
    target.zanBtn = Utils.castView(view, R.id.zan_btn, "field 'zanBtn'", ImageButton.class);
    view7f0902dc = view;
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
    // The target is copied to a local and the field is nulled first, so a second unbind call finds
    // null and throws instead of clearing twice.
    ClasszoneMsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of a layout that is being torn
    // down.
    target.titleView = null;
    target.headerIv = null;
    target.moreBtn = null;
    target.name = null;
    target.time = null;
    target.tchMarkIv = null;
    target.content = null;
    target.images = null;
    target.imageLayout = null;
    target.videoThumbIv = null;
    target.playBtn = null;
    target.videoLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomLayout = null;
    target.commentsTv = null;
    target.zanBtn = null;

    // The anonymous listeners hold the target, so removing them breaks the link from each view
    // back to the activity.
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
  }
}
