/*
 * Fills the eight view fields of ManagerWeChatCodeDialog from a root view by id, checking each for
 * presence and type, and clears them again on unbind. The dialog relies on every field being set:
 * btnLayout and mainLayout are used to render the saved image, and the others display the code and
 * the class details. unbind may be called once; it clears target first, so a second call throws
 * IllegalStateException, and afterwards all eight fields are null.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class ManagerWeChatCodeDialog_ViewBinding implements Unbinder {
  private ManagerWeChatCodeDialog target;

  @UiThread
  public ManagerWeChatCodeDialog_ViewBinding(ManagerWeChatCodeDialog target, View source) {
    this.target = target;

    target.gradeClassName = Utils.findRequiredViewAsType(source, R.id.grade_class_name, "field 'gradeClassName'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", TextView.class);
    target.wechatCodeImage = Utils.findRequiredViewAsType(source, R.id.wechat_code_image, "field 'wechatCodeImage'", ImageView.class);
    target.wechatCodeDigest = Utils.findRequiredViewAsType(source, R.id.wechat_code_describe, "field 'wechatCodeDigest'", TextView.class);
    target.savePicture = Utils.findRequiredViewAsType(source, R.id.save_pictures, "field 'savePicture'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'share'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    // If the view with this id is not a RelativeLayout, the failure happens here at bind time
    // rather than later, when the dialog draws it into a bitmap.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerWeChatCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeClassName = null;
    target.schoolName = null;
    target.wechatCodeImage = null;
    target.wechatCodeDigest = null;
    target.savePicture = null;
    target.share = null;
    target.btnLayout = null;
    target.mainLayout = null;
  }
}
