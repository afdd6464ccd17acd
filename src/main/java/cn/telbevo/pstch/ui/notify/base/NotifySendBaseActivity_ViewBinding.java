/*
 * Binds the views of a notification-sending screen to fields of its activity. A constructor looks
 * up ten views by resource id under a root view and stores them on the target. unbind later
 * releases them. The held target is the only state the two share, so build the binding after the
 * activity's layout is set and unbind it once.
 */
package cn.telbevo.pstch.ui.notify.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;

public class NotifySendBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null means the bindings are already released.
   */
  private NotifySendBaseActivity target;

  @UiThread
  public NotifySendBaseActivity_ViewBinding(NotifySendBaseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found, provided the layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySendBaseActivity_ViewBinding(NotifySendBaseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent under source or
    // the view has another type, so the layout must contain all ten ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'contentEd'", PLEditText.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.signatureLayout = Utils.findRequiredViewAsType(source, R.id.signature_layout, "field 'signatureLayout'", LinearLayout.class);
    target.recordAudioBtn = Utils.findRequiredViewAsType(source, R.id.record_audio_btn, "field 'recordAudioBtn'", TextView.class);
    target.selectImageBtn = Utils.findRequiredViewAsType(source, R.id.select_image_btn, "field 'selectImageBtn'", TextView.class);
    target.recordVideoBtn = Utils.findRequiredViewAsType(source, R.id.record_video_btn, "field 'recordVideoBtn'", TextView.class);
    target.selectFileBtn = Utils.findRequiredViewAsType(source, R.id.select_file_btn, "field 'selectFileBtn'", TextView.class);
    target.contentNumTv = Utils.findRequiredViewAsType(source, R.id.content_num_tv, "field 'contentNumTv'", TextView.class);
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySendBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the check above and throws rather than
    // running again.
    this.target = null;

    target.titleView = null;
    target.contentEd = null;
    target.signatureTv = null;
    target.signatureLayout = null;
    target.recordAudioBtn = null;
    target.selectImageBtn = null;
    target.recordVideoBtn = null;
    target.selectFileBtn = null;
    target.contentNumTv = null;
    target.fileRv = null;
  }
}
