/*
 * Binds the six header views of ClasszoneFragment.ViewHolder. Each is looked up by id in the given
 * root view and cast to its field's type; if a view is absent, Utils.findRequiredViewAsType fails
 * and its message names the quoted field. unbind clears the same six fields and drops the stored
 * target.
 */
package cn.telbevo.pstch.ui.classzone.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;

public class ClasszoneFragment$ViewHolder_ViewBinding implements Unbinder {

  private ClasszoneFragment.ViewHolder target;

  @UiThread
  public ClasszoneFragment$ViewHolder_ViewBinding(ClasszoneFragment.ViewHolder target, View source) {
    this.target = target;

    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", CircleImageView.class);
    target.headerMeRelated = Utils.findRequiredViewAsType(source, R.id.header_me_related, "field 'headerMeRelated'", RelativeLayout.class);
    target.headerPunchin = Utils.findRequiredViewAsType(source, R.id.header_punchin, "field 'headerPunchin'", RelativeLayout.class);
    target.redMark = Utils.findRequiredViewAsType(source, R.id.classzone_relation_red_mark, "field 'redMark'", ImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'headerName'", TextView.class);
    target.headerPv = Utils.findRequiredViewAsType(source, R.id.header_pv, "field 'headerPv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field set to null before the views are cleared, so a
    // second unbind finds null and throws IllegalStateException.
    ClasszoneFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerIv = null;
    target.headerMeRelated = null;
    target.headerPunchin = null;
    target.redMark = null;
    target.headerName = null;
    target.headerPv = null;
  }
}
