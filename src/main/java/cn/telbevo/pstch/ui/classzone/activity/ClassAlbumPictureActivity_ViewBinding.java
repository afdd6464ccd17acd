/*
 * Binds the views of ClassAlbumPictureActivity's layout into the activity's fields, wires three
 * clickable layouts to its single onViewClicked handler, and undoes all of it in unbind. The
 * constructor looks up every view by id under a root view and fails if any view is missing or of
 * the wrong type. unbind clears the activity's fields, detaches the click listeners and drops the
 * held views. It can run only once per binding.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ClassAlbumPictureActivity_ViewBinding implements Unbinder {
  private ClassAlbumPictureActivity target;

  /**
   * Holds the upload layout so unbind can remove its click listener; the other two view fields do
   * the same for the move and delete layouts.
   */
  private View view2131296334;

  private View view2131296324;

  private View view2131296320;

  @UiThread
  public ClassAlbumPictureActivity_ViewBinding(ClassAlbumPictureActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAlbumPictureActivity_ViewBinding(final ClassAlbumPictureActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'titleLeftIcon'", ImageButton.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.title_progressbar, "field 'progressbar'", ProgressBar.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightIcon2 = Utils.findRequiredViewAsType(source, R.id.title_right_icon2, "field 'titleRightIcon2'", ImageView.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_right_icon, "field 'titleRightIcon'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.ablum_detail_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.ablum_detail_refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // Found as a plain View first because the same object both fills the field and receives the
    // listener; the description names both the field and the method in any lookup error.
    view = Utils.findRequiredView(source, R.id.album_upload_picture, "field 'uploadPicture' and method 'onViewClicked'");
    target.uploadPicture = Utils.castView(view, R.id.album_upload_picture, "field 'uploadPicture'", LinearLayout.class);
    view2131296334 = view;
    // All three debounced listeners route to the same onViewClicked and pass the clicked view, so
    // the activity must tell the layouts apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_picture_move, "field 'albumPictureMove' and method 'onViewClicked'");
    target.albumPictureMove = Utils.castView(view, R.id.album_picture_move, "field 'albumPictureMove'", LinearLayout.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_picture_delete, "field 'albumPictureDelete' and method 'onViewClicked'");
    target.albumPictureDelete = Utils.castView(view, R.id.album_picture_delete, "field 'albumPictureDelete'", LinearLayout.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.managerMenu = Utils.findRequiredViewAsType(source, R.id.album_picture_manager_menu, "field 'managerMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAlbumPictureActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIcon = null;
    target.titleCenterText = null;
    target.progressbar = null;
    target.titleRightText = null;
    target.titleRightIcon2 = null;
    target.titleRightIcon = null;
    target.recycle = null;
    target.refresh = null;
    target.uploadPicture = null;
    target.albumPictureMove = null;
    target.albumPictureDelete = null;
    target.managerMenu = null;

    // Removing the listeners stops these views from holding callbacks that capture the activity
    // after unbinding.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
