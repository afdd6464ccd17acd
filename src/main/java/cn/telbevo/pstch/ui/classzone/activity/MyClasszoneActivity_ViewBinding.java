/*
 * Connects the activity's layout to its fields with Butter Knife and clears them again on unbind.
 * The constructor looks up each of the thirteen views by id in a root view and stores it in the
 * matching field of the activity. unbind sets every one of those fields back to null and can run
 * only once.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.emoteview.EmoteInputView;
import cn.telbevo.pstch.view.emoteview.EmoticonsEditText;

public class MyClasszoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; that null is how a second unbind
   * is detected.
   */
  private MyClasszoneActivity target;

  @UiThread
  public MyClasszoneActivity_ViewBinding(MyClasszoneActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClasszoneActivity_ViewBinding(MyClasszoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'contentEd'", EmoticonsEditText.class);
    target.keyboardBtn = Utils.findRequiredViewAsType(source, R.id.keyboard_btn, "field 'keyboardBtn'", Button.class);
    target.emoteBtn = Utils.findRequiredViewAsType(source, R.id.emote_btn, "field 'emoteBtn'", Button.class);
    target.emoteView = Utils.findRequiredViewAsType(source, R.id.emote_view, "field 'emoteView'", EmoteInputView.class);
    target.bottomLayout2 = Utils.findRequiredViewAsType(source, R.id.bottom_layout2, "field 'bottomLayout2'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClasszoneActivity target = this.target;
    // A second call to unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so any repeated call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be released
    // once the layout is gone.
    target.mainView = null;
    target.titleView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.bottomLayout = null;
    target.sendBtn = null;
    target.contentEd = null;
    target.keyboardBtn = null;
    target.emoteBtn = null;
    target.emoteView = null;
    target.bottomLayout2 = null;
    target.checkbox = null;
    target.delBtn = null;
  }
}
