/*
 * Looks up the nine views PersonDocumnetActivity needs under a root view, assigns them to its
 * fields, and nulls them again on unbind. The single-argument constructor uses the activity
 * window's decor view as that root, so the content view must already be in place. Each lookup
 * fails with the field name if the id is absent or the view has another type.
 */
package cn.telbevo.pstch.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class PersonDocumnetActivity_ViewBinding implements Unbinder {
  private PersonDocumnetActivity target;

  @UiThread
  public PersonDocumnetActivity_ViewBinding(PersonDocumnetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDocumnetActivity_ViewBinding(PersonDocumnetActivity target, View source) {
    // The target is kept only so that unbind can reach and clear the same fields.
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.person_title, "field 'title'", TitleBarView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.person_name_text, "field 'nameText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.person_sex_text, "field 'sexText'", TextView.class);
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.person_nickname_text, "field 'nicknameText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.person_birthday_text, "field 'birthdayText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.person_mobile_phone_text, "field 'phoneText'", TextView.class);
    // These three layouts are the rows that receive the activity's click listener in initEven, so
    // they must be bound before that runs.
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.person_sex_layout, "field 'sexLayout'", RelativeLayout.class);
    target.nicknameLayout = Utils.findRequiredViewAsType(source, R.id.person_nickname_layout, "field 'nicknameLayout'", RelativeLayout.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.person_birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDocumnetActivity target = this.target;
    // This guards against a double unbind; the reference is dropped first so the guard trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nameText = null;
    target.sexText = null;
    target.nicknameText = null;
    target.birthdayText = null;
    target.phoneText = null;
    target.sexLayout = null;
    target.nicknameLayout = null;
    target.birthdayLayout = null;
  }
}
