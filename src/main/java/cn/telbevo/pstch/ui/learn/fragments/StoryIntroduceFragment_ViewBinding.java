/*
 * Binds the webview field of StoryIntroduceFragment to the view with id webview, and clears it
 * again on unbind.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.webview.AdvancedWebView;

public class StoryIntroduceFragment_ViewBinding implements Unbinder {
  private StoryIntroduceFragment target;

  @UiThread
  public StoryIntroduceFragment_ViewBinding(StoryIntroduceFragment target, View source) {
    this.target = target;

    // Throws with the field's name if the layout lacks this view or it is not an AdvancedWebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryIntroduceFragment target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
