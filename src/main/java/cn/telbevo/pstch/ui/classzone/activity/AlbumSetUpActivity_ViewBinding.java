/*
 * Connects AlbumSetUpActivity's annotated fields to views found in a source view and routes clicks
 * on both clear icons to onViewClicked; unbind reverses this, nulling fields and click listeners,
 * and may run only once.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class AlbumSetUpActivity_ViewBinding implements Unbinder {
  private AlbumSetUpActivity target;

  private View view2131296315;

  private View view2131296329;

  @UiThread
  public AlbumSetUpActivity_ViewBinding(AlbumSetUpActivity target) {
    // With no explicit source, lookups search the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumSetUpActivity_ViewBinding(final AlbumSetUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type, and the quoted text
    // names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_set_up_name, "field 'albumName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.album_set_up_delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.album_set_up_delete, "field 'delete'", ImageView.class);
    // The clickable view is kept so unbind can detach its listener.
    view2131296329 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its own posted re-enable runs,
    // collapsing rapid double taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.discripContent = Utils.findRequiredViewAsType(source, R.id.album_discrip_content, "field 'discripContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.album_discrip_delete, "field 'discripDelete' and method 'onViewClicked'");
    target.discripDelete = Utils.castView(view, R.id.album_discrip_delete, "field 'discripDelete'", ImageView.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSetUpActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.albumName = null;
    target.delete = null;
    target.discripContent = null;
    target.discripDelete = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
  }
}
