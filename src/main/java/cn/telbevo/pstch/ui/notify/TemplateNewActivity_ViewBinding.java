/*
 * Copies the three views of a TemplateNewActivity layout (title bar, tab indicator and pager) into
 * the activity's fields, and clears them again on unbind. The one-argument constructor searches
 * the window's decor view. Each lookup throws if the id is missing or the view has the wrong type.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class TemplateNewActivity_ViewBinding implements Unbinder {
  private TemplateNewActivity target;

  @UiThread
  public TemplateNewActivity_ViewBinding(TemplateNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateNewActivity_ViewBinding(TemplateNewActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", TitleBarView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.new_template_indicator, "field 'indicator'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.new_template_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateNewActivity target = this.target;
    // Nulling target before the fields means unbind can run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.indicator = null;
    target.pager = null;
  }
}
