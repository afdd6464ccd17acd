package cn.telbevo.pstch.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * Assigns MyFavorActivity's title field from a view found under a root, and clears that field
 * again on unbind.
 */
public class MyFavorActivity_ViewBinding implements Unbinder {
  private MyFavorActivity target;

  @UiThread
  public MyFavorActivity_ViewBinding(MyFavorActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavorActivity_ViewBinding(MyFavorActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.me_favor_title, "field 'title'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavorActivity target = this.target;
    // Unbinding is allowed once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
