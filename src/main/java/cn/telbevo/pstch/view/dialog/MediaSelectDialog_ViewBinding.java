/*
 * Binds the five entry layouts and the divider of MediaSelectDialog by id. It throws on a missing
 * view, and for the entries also on a view that is not a RelativeLayout. unbind clears those six
 * fields once; a second call throws because target is nulled first.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class MediaSelectDialog_ViewBinding implements Unbinder {
  private MediaSelectDialog target;

  @UiThread
  public MediaSelectDialog_ViewBinding(MediaSelectDialog target, View source) {
    this.target = target;

    target.textBtn = Utils.findRequiredViewAsType(source, R.id.text_btn, "field 'textBtn'", RelativeLayout.class);
    target.cameraBtn = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'cameraBtn'", RelativeLayout.class);
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.photo_btn, "field 'photoBtn'", RelativeLayout.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", RelativeLayout.class);
    // The divider is fetched as a plain View, so a view of any type with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBtn = null;
    target.cameraBtn = null;
    target.photoBtn = null;
    target.videoBtn = null;
    target.cancelBtn = null;
    target.divider = null;
  }
}
