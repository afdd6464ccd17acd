/*
 * Assigns SeriesDownMoreActivity's title bar and list from the given root, throwing if either id
 * is missing or the view has another type. unbind clears both fields once and throws on a second
 * call. The one-argument constructor searches the whole window's decor view.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * Binds the views of SeriesDownMoreActivity by id.
 */
public class SeriesDownMoreActivity_ViewBinding implements Unbinder {
  private SeriesDownMoreActivity target;

  @UiThread
  public SeriesDownMoreActivity_ViewBinding(SeriesDownMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesDownMoreActivity_ViewBinding(SeriesDownMoreActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesDownMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeat call hits the check above.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
