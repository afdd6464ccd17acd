/*
 * Connects CameraVideoActivity to its views. The constructor finds the texture view, flash switch,
 * title bar, record button, hint text, focus image, bottom layout, camera container and light-text
 * view under source and stores them in the activity's fields. The flash switch is routed to
 * cameraOnClickListener and the record button to recordVideoOrTakePhoto, both through
 * DebouncingOnClickListener. Those two views are kept here so unbind can remove their listeners
 * after nulling every bound field. unbind may be called only once.
 */
package cn.telbevo.pstch.ui.camera2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.camera2.view.AutoFitTextureView;
import cn.telbevo.pstch.view.TitleBarView;

public class CameraVideoActivity_ViewBinding implements Unbinder {
  private CameraVideoActivity target;

  private View view2131297595;

  private View view2131297593;

  @UiThread
  public CameraVideoActivity_ViewBinding(CameraVideoActivity target) {
    // Uses the window's decor view as the lookup root, so bound ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraVideoActivity_ViewBinding(final CameraVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoTexture = Utils.findRequiredViewAsType(source, R.id.video_texture, "field 'videoTexture'", AutoFitTextureView.class);
    // This is a required lookup: if video_switch_flash is missing, the failure message names both
    // the field and the click method from this string.
    view = Utils.findRequiredView(source, R.id.video_switch_flash, "field 'videoSwitchFlash' and method 'cameraOnClickListener'");
    target.videoSwitchFlash = Utils.castView(view, R.id.video_switch_flash, "field 'videoSwitchFlash'", ImageView.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraOnClickListener(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'recordVideoOrTakePhoto'");
    target.videoRecord = Utils.castView(view, R.id.video_record, "field 'videoRecord'", ImageButton.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped, because recordVideoOrTakePhoto takes no argument.
        target.recordVideoOrTakePhoto();
      }
    });
    target.videoHintText = Utils.findRequiredViewAsType(source, R.id.video_hint_text, "field 'videoHintText'", TextView.class);
    target.videoFouces = Utils.findRequiredViewAsType(source, R.id.video_fouces, "field 'videoFouces'", ImageView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    target.tvSbTxt = Utils.findRequiredViewAsType(source, R.id.txt_sb_txt, "field 'tvSbTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraVideoActivity target = this.target;
    // Nulling target first makes any later unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTexture = null;
    target.videoSwitchFlash = null;
    target.titleView = null;
    target.videoRecord = null;
    target.videoHintText = null;
    target.videoFouces = null;
    target.mLayoutBottom = null;
    target.rlCamera = null;
    target.tvSbTxt = null;

    // Listeners are removed through the saved view references, because the activity's own fields
    // for these views were nulled above.
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
  }
}
