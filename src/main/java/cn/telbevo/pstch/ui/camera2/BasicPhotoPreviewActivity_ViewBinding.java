/*
 * Connects BasicPhotoPreviewActivity to its views. The constructor finds the title bar, image,
 * description, cancel and send views under source and stores them in the activity's fields. It
 * routes cancel and send clicks to onViewClicked through DebouncingOnClickListener. Both clickable
 * views are also kept here, so unbind can detach their listeners after the activity fields are
 * cleared. Construction belongs on the UI thread, and unbind may run only once.
 */
package cn.telbevo.pstch.ui.camera2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class BasicPhotoPreviewActivity_ViewBinding implements Unbinder {
  private BasicPhotoPreviewActivity target;

  private View view2131296489;

  private View view2131297309;

  @UiThread
  public BasicPhotoPreviewActivity_ViewBinding(BasicPhotoPreviewActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id is searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicPhotoPreviewActivity_ViewBinding(final BasicPhotoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", LoadImageView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // One lookup serves both the field and the click listener. If cancel_btn is absent, the
    // required-view check reports this description string.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    view2131297309 = view;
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
    BasicPhotoPreviewActivity target = this.target;
    // Because target is nulled just below, a second unbind fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imageIv = null;
    target.descTv = null;
    target.cancelBtn = null;
    target.sendBtn = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
  }
}
