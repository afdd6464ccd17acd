/*
 * Binds the header ViewHolder to its four views and releases them again. The constructor looks up
 * each id under the given root view and stores the view, cast to its type, in the matching field.
 * unbind clears those fields and the target, and it may run only once.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;

public class MyClasszoneActivity$ViewHolder_ViewBinding implements Unbinder {
  private MyClasszoneActivity.ViewHolder target;

  @UiThread
  public MyClasszoneActivity$ViewHolder_ViewBinding(MyClasszoneActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing from
    // source or has a different view type, so the header layout must contain all four ids.
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    target.headerMeRelated = Utils.findRequiredViewAsType(source, R.id.header_me_related, "field 'headerMeRelated'", LinearLayout.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'headerName'", TextView.class);
    target.headerPv = Utils.findRequiredViewAsType(source, R.id.header_pv, "field 'headerPv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClasszoneActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.headerMeRelated = null;
    target.headerName = null;
    target.headerPv = null;
  }
}
