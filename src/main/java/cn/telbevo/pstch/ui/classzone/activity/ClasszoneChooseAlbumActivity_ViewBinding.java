/*
 * Finds the title bar and album list of ClasszoneChooseAlbumActivity by id, stores them in its
 * fields, and clears them again in unbind. Each lookup throws if the view is missing or of another
 * type. unbind can run once; a second call throws IllegalStateException.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ClasszoneChooseAlbumActivity_ViewBinding implements Unbinder {
  private ClasszoneChooseAlbumActivity target;

  @UiThread
  public ClasszoneChooseAlbumActivity_ViewBinding(ClasszoneChooseAlbumActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClasszoneChooseAlbumActivity_ViewBinding(ClasszoneChooseAlbumActivity target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.choose_album_recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasszoneChooseAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recycle = null;
  }
}
