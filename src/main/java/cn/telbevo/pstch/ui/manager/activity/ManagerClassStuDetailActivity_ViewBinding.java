/*
 * Connects the student detail activity's view fields to the views with matching ids, and clears
 * those fields again on unbind.
 */
package cn.telbevo.pstch.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ManagerClassStuDetailActivity_ViewBinding implements Unbinder {
  private ManagerClassStuDetailActivity target;

  @UiThread
  public ManagerClassStuDetailActivity_ViewBinding(ManagerClassStuDetailActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerClassStuDetailActivity_ViewBinding(ManagerClassStuDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_title, "field "
        + "'title'", TitleBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_avatar, "field "
        + "'avatar'", CircleImageView.class);
    target.stuName = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_name, "field "
        + "'stuName'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_recycle, "field "
        + "'recycle'", RecyclerView.class);
    target.unitName = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_class, "field "
        + "'unitName'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_edit_name,
        "field 'editName'", TextView.class);
    target.addContact = Utils.findRequiredViewAsType(source, R.id.manager_stu_detail_add_contact,
        "field 'addContact'", TextView.class);
    target.deleteContact = Utils.findRequiredViewAsType(source,
        R.id.manager_stu_detail_delete_contact, "field 'deleteContact'", TextView.class);
    target.bottomMoreBtn = Utils.findRequiredViewAsType(source, R.id.bottom_more_btn, "field "
        + "'bottomMoreBtn'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field "
        + "'bottomLayout'", LinearLayout.class);
    target.headMark = Utils.findRequiredViewAsType(source, R.id.head_mark, "field 'headMark'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerClassStuDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so any later use of them fails at once
    // rather than touching stale views.
    target.title = null;
    target.avatar = null;
    target.stuName = null;
    target.recycle = null;
    target.unitName = null;
    target.editName = null;
    target.addContact = null;
    target.deleteContact = null;
    target.bottomMoreBtn = null;
    target.bottomLayout = null;
    target.headMark = null;
  }
}
