/*
 * Butter Knife binding for ManagerBottomMore.ViewHolder. The constructor looks up four views by id
 * in the source view and stores them in the holder's fields. unbind clears those fields and the
 * link to the holder.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ManagerBottomMore$ViewHolder_ViewBinding implements Unbinder {
  private ManagerBottomMore.ViewHolder target;

  @UiThread
  public ManagerBottomMore$ViewHolder_ViewBinding(ManagerBottomMore.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The error
    // text names the holder field.
    target.attendCard = Utils.findRequiredViewAsType(source, R.id.attend_card, "field 'attendCard'", TextView.class);
    target.basicPhoto = Utils.findRequiredViewAsType(source, R.id.basic_photo, "field 'basicPhoto'", TextView.class);
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'textLayout'", LinearLayout.class);
    target.popupJiantou2 = Utils.findRequiredViewAsType(source, R.id.popup_jiantou_2, "field 'popupJiantou2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerBottomMore.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendCard = null;
    target.basicPhoto = null;
    target.textLayout = null;
    target.popupJiantou2 = null;
  }
}
