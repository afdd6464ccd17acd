/*
 * Butter Knife binding for ScoreStuDetailActivity. The constructor resolves each id under a root
 * view and assigns the cast view to its @BindView field, and unbind nulls those fields. A binding
 * can be unbound only once.
 */
package cn.telbevo.pstch.ui.score;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.CustomHorizontalScrollView;
import cn.telbevo.pstch.view.TitleBarView;

public class ScoreStuDetailActivity_ViewBinding implements Unbinder {
  private ScoreStuDetailActivity target;

  @UiThread
  public ScoreStuDetailActivity_ViewBinding(ScoreStuDetailActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreStuDetailActivity_ViewBinding(ScoreStuDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or its view has the
    // wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", RelativeLayout.class);
    target.topLeftTitle = Utils.findRequiredViewAsType(source, R.id.top_left_title, "field 'topLeftTitle'", TextView.class);
    target.titleScrollview = Utils.findRequiredViewAsType(source, R.id.title_scrollview, "field 'titleScrollview'", CustomHorizontalScrollView.class);
    target.titleRv = Utils.findRequiredViewAsType(source, R.id.title_rv, "field 'titleRv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreStuDetailActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means onScroll's null check on titleScrollview skips work once unbound.
    target.titleView = null;
    target.detailTv = null;
    target.detailLayout = null;
    target.topLeftTitle = null;
    target.titleScrollview = null;
    target.titleRv = null;
    target.recyclerView = null;
  }
}
