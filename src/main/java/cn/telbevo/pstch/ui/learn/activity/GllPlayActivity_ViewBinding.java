/*
 * Binds the fields of GllPlayActivity to views in its layout and sends taps on ten of them to one
 * method, onViewClicked. Plain fields such as the images, texts, seek bar and time views are only
 * looked up. Each clickable view is looked up, cast to the field's type, stored in a private field
 * here and given a debouncing listener. unbind reverses this: it clears the target's fields and
 * then detaches each stored listener, and it may run only once.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * Holds the target only until unbind; a null target marks the bindings as cleared.
 */
public class GllPlayActivity_ViewBinding implements Unbinder {
  private GllPlayActivity target;

  /**
   * The ten clickable views are kept apart from the target's fields because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View seriesLayoutView;
  private View favoriteBtnView;
  private View downloadBtnView;
  private View commentBtnView;
  private View digestBtnView;
  private View playTimingBtnView;
  private View playBtnView;
  private View playListBtnView;
  private View playLastView;
  private View playNextView;

  /**
   * Uses the whole window as the search root, so the layout must already be set on the activity.
   */
  @UiThread
  public GllPlayActivity_ViewBinding(GllPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a missing id or a view of another class throws at bind time
   * and names the field in the message.
   */
  @UiThread
  public GllPlayActivity_ViewBinding(final GllPlayActivity target, View source) {
    this.target = target;

    View view;
    // If titleView is missing, binding stops here before any listener is attached.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.seriesIv = Utils.findRequiredViewAsType(source, R.id.series_iv, "field 'seriesIv'", RoundImageView.class);
    target.serNameTv = Utils.findRequiredViewAsType(source, R.id.ser_name_tv, "field 'serNameTv'", TextView.class);
    target.serTextTv = Utils.findRequiredViewAsType(source, R.id.ser_text_tv, "field 'serTextTv'", TextView.class);
    // Clickable views follow one pattern: find the view, cast it to the field's class, remember
    // it, then attach a listener that forwards to onViewClicked. Adding a clickable view means
    // also adding a stored field and clearing it in unbind.
    view = Utils.findRequiredView(source, R.id.series_layout, "field 'seriesLayout' and method 'onViewClicked'");
    target.seriesLayout = Utils.castView(view, R.id.series_layout, "field 'seriesLayout'", LinearLayout.class);
    seriesLayoutView = view;
    // The debouncing wrapper ignores a tap that comes too soon after an accepted one, so rapid
    // double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cover must be a CircleImageView, while the series image above must be a RoundImageView;
    // swapping either in the layout fails the type check.
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", CircleImageView.class);
    target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    target.favoriteText = Utils.findRequiredViewAsType(source, R.id.favorite_text, "field 'favoriteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favorite_btn, "field 'favoriteBtn' and method 'onViewClicked'");
    target.favoriteBtn = Utils.castView(view, R.id.favorite_btn, "field 'favoriteBtn'", LinearLayout.class);
    favoriteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'downloadIcon'", ImageView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'downloadText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'downloadBtn' and method 'onViewClicked'");
    target.downloadBtn = Utils.castView(view, R.id.download_btn, "field 'downloadBtn'", LinearLayout.class);
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentIcon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentIcon'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    target.commentNumText = Utils.findRequiredViewAsType(source, R.id.comment_num_text, "field 'commentNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onViewClicked'");
    // Unlike the other clickable containers, the comment button is cast to RelativeLayout, and its
    // field type has to match.
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", RelativeLayout.class);
    commentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.digest_btn, "field 'digestBtn' and method 'onViewClicked'");
    target.digestBtn = Utils.castView(view, R.id.digest_btn, "field 'digestBtn'", LinearLayout.class);
    digestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seek bar and both time labels get no listener here.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.nowTime = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'nowTime'", TextView.class);
    target.countTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'countTime'", TextView.class);
    target.playTimingIcon = Utils.findRequiredViewAsType(source, R.id.play_timing_icon, "field 'playTimingIcon'", ImageView.class);
    target.playTimingText = Utils.findRequiredViewAsType(source, R.id.play_timing_text, "field 'playTimingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_timing_btn, "field 'playTimingBtn' and method 'onViewClicked'");
    target.playTimingBtn = Utils.castView(view, R.id.play_timing_btn, "field 'playTimingBtn'", LinearLayout.class);
    playTimingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'playBtn' and method 'onViewClicked'");
    // playBtn, playLast and playNext are cast to Button, and the other clickable views to layout
    // containers.
    target.playBtn = Utils.castView(view, R.id.play_btn, "field 'playBtn'", Button.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_list_btn, "field 'playListBtn' and method 'onViewClicked'");
    target.playListBtn = Utils.castView(view, R.id.play_list_btn, "field 'playListBtn'", LinearLayout.class);
    playListBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_last, "field 'playLast' and method 'onViewClicked'");
    target.playLast = Utils.castView(view, R.id.play_last, "field 'playLast'", Button.class);
    playLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // playLast and playNext receive the same onViewClicked call as every other button here;
        // the tapped view is the only argument that tells them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "field 'playNext' and method 'onViewClicked'");
    target.playNext = Utils.castView(view, R.id.play_next, "field 'playNext'", Button.class);
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because the first call sets the target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local so the field can be cleared first, which makes any later
    // call fail the check.
    GllPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, dropping the target's references to
    // the views.
    target.titleView = null;
    target.seriesIv = null;
    target.serNameTv = null;
    target.serTextTv = null;
    target.seriesLayout = null;
    target.coverIv = null;
    target.favoriteIcon = null;
    target.favoriteText = null;
    target.favoriteBtn = null;
    target.downloadIcon = null;
    target.downloadText = null;
    target.downloadBtn = null;
    target.commentIcon = null;
    target.commentText = null;
    target.commentNumText = null;
    target.commentBtn = null;
    target.digestBtn = null;
    target.seekBar = null;
    target.nowTime = null;
    target.countTime = null;
    target.playTimingIcon = null;
    target.playTimingText = null;
    target.playTimingBtn = null;
    target.playBtn = null;
    target.playListBtn = null;
    target.playLast = null;
    target.playNext = null;

    // Detaching each listener removes the view's reference back to this binding and its target,
    // and then the stored field is dropped.
    seriesLayoutView.setOnClickListener(null);
    seriesLayoutView = null;
    favoriteBtnView.setOnClickListener(null);
    favoriteBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    digestBtnView.setOnClickListener(null);
    digestBtnView = null;
    playTimingBtnView.setOnClickListener(null);
    playTimingBtnView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    playListBtnView.setOnClickListener(null);
    playListBtnView = null;
    playLastView.setOnClickListener(null);
    playLastView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
  }
}
