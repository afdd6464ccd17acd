/*
 * Connects the views of ClasszoneFragment's layout to its fields and releases them again. The
 * constructor looks up each view by id in source and assigns it to the matching field of target;
 * unbind then nulls the same ten fields so the fragment stops holding its views. The two methods
 * must list the same fields.
 */
package cn.telbevo.pstch.ui.classzone.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.emoteview.EmoteInputView;
import cn.telbevo.pstch.view.emoteview.EmoticonsEditText;

public class ClasszoneFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is what marks the binding as cleared.
   */
  private ClasszoneFragment target;

  @UiThread
  public ClasszoneFragment_ViewBinding(ClasszoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the quoted field in its message.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasszoneFragment target = this.target;
    // Each binding can be released once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
