/*
 * Connects a SetCurrencyActivity to its views. The constructor looks up each view by id under a
 * root view and stores it in the activity's fields. Clicks on the three clickable rows are routed
 * to the activity's onViewClicked(View), and unbind() later reverses all of this. The two-argument
 * constructor does the work; the one-argument one passes the window's decor view as the root, so
 * it must run after the activity's content view is set. A second unbind() throws.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class SetCurrencyActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null once unbind() has run, and that is how a repeated unbind is
   * detected.
   */
  private SetCurrencyActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind() can still clear their
   * listeners after the activity's fields are nulled.
   */
  private View clearCacheClick;
  private View classzoneManagerClick;
  private View classzoneCommentSettingClick;

  @UiThread
  public SetCurrencyActivity_ViewBinding(SetCurrencyActivity target) {
    // The decor view is the lookup root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCurrencyActivity_ViewBinding(final SetCurrencyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException quoting the given description when the id
    // is missing or the view has the wrong type. A layout change therefore fails here, at bind
    // time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    clearCacheClick = view;
    // DebouncingOnClickListener ignores a second click until the first has been handled, so a
    // quick double tap reaches onViewClicked once. All three rows share that handler, which tells
    // them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classzone_manager, "field 'classzoneManager' and method 'onViewClicked'");
    target.classzoneManager = Utils.castView(view, R.id.classzone_manager, "field 'classzoneManager'", RelativeLayout.class);
    classzoneManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classzone_comment_setting, "field 'classzoneCommentSetting' and method 'onViewClicked'");
    target.classzoneCommentSetting = Utils.castView(view, R.id.classzone_comment_setting, "field 'classzoneCommentSetting'", RelativeLayout.class);
    classzoneCommentSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound for reading only; no listener is attached to them here.
    target.gsmPlayAudio = Utils.findRequiredViewAsType(source, R.id.gsm_play_audio, "field 'gsmPlayAudio'", RelativeLayout.class);
    target.gsmPlayVideo = Utils.findRequiredViewAsType(source, R.id.gsm_play_video, "field 'gsmPlayVideo'", RelativeLayout.class);
    target.playAudioCheck = Utils.findRequiredViewAsType(source, R.id.gsm_play_audio_check, "field 'playAudioCheck'", CheckBox.class);
    target.playVideoCheck = Utils.findRequiredViewAsType(source, R.id.gsm_play_video_check, "field 'playVideoCheck'", CheckBox.class);
    target.managerLayout = Utils.findRequiredViewAsType(source, R.id.classzone_manager_layout, "field 'managerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCurrencyActivity target = this.target;
    // Guards against a second unbind(). Clearing target comes before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.clearCache = null;
    target.classzoneManager = null;
    target.classzoneCommentSetting = null;
    target.gsmPlayAudio = null;
    target.gsmPlayVideo = null;
    target.playAudioCheck = null;
    target.playVideoCheck = null;
    target.managerLayout = null;

    // Detaching removes the anonymous listeners, which capture the activity, from views that may
    // outlive it.
    clearCacheClick.setOnClickListener(null);
    clearCacheClick = null;
    classzoneManagerClick.setOnClickListener(null);
    classzoneManagerClick = null;
    classzoneCommentSettingClick.setOnClickListener(null);
    classzoneCommentSettingClick = null;
  }
}
