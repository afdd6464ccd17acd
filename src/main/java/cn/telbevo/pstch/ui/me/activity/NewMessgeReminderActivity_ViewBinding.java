/*
 * Connects each view field of NewMessgeReminderActivity to the view with the matching id under a
 * root, and nulls them all again on unbind. The constructor that takes only the activity searches
 * the activity window's decor view. Each lookup carries the field's name, so a missing or wrongly
 * typed view fails at bind time naming that field, rather than later as a null dereference. unbind
 * may run once; a second call throws.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class NewMessgeReminderActivity_ViewBinding implements Unbinder {
  private NewMessgeReminderActivity target;

  @UiThread
  public NewMessgeReminderActivity_ViewBinding(NewMessgeReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessgeReminderActivity_ViewBinding(NewMessgeReminderActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id stops binding and leaves the fields
    // after it unset.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.receiveMessageNotifications = Utils.findRequiredViewAsType(source, R.id.receive_message_notifications, "field 'receiveMessageNotifications'", CheckBox.class);
    target.voiceCh = Utils.findRequiredViewAsType(source, R.id.voice_remind, "field 'voiceCh'", CheckBox.class);
    target.shockCh = Utils.findRequiredViewAsType(source, R.id.shock_remind, "field 'shockCh'", CheckBox.class);
    target.nightNoDisturb = Utils.findRequiredViewAsType(source, R.id.night_no_disturb, "field 'nightNoDisturb'", CheckBox.class);
    target.classzonePhotoRefresh = Utils.findRequiredViewAsType(source, R.id.classzone_photo_refresh, "field 'classzonePhotoRefresh'", CheckBox.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_layout, "field 'voiceLayout'", RelativeLayout.class);
    target.shockLayout = Utils.findRequiredViewAsType(source, R.id.shock_layout, "field 'shockLayout'", LinearLayout.class);
    target.newMsgLayout = Utils.findRequiredViewAsType(source, R.id.new_msg_layout, "field 'newMsgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessgeReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later call is caught
    // by the null check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a view added to one list must also
    // be added to the other.
    target.titleView = null;
    target.receiveMessageNotifications = null;
    target.voiceCh = null;
    target.shockCh = null;
    target.nightNoDisturb = null;
    target.classzonePhotoRefresh = null;
    target.voiceLayout = null;
    target.shockLayout = null;
    target.newMsgLayout = null;
  }
}
