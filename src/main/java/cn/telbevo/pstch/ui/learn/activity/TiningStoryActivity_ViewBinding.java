/*
 * Binds TiningStoryActivity's fields to views found by id and routes clicks on the checkbox and
 * the bottom delete button to onViewClicked. The two clickable views are kept in fields so unbind
 * can detach their listeners as well as null the activity's fields. Both listeners are
 * ButterKnife's debouncing kind, and unbind may run only once per instance.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class TiningStoryActivity_ViewBinding implements Unbinder {
  private TiningStoryActivity target;

  /**
   * Keeps the checkbox so its click listener can be removed in unbind.
   */
  private View view2131296508;

  /**
   * Keeps the delete button so its click listener can be removed in unbind.
   */
  private View view2131296625;

  @UiThread
  public TiningStoryActivity_ViewBinding(TiningStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiningStoryActivity_ViewBinding(final TiningStoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Found as a plain View first so one reference serves both the typed field and the listener;
    // castView then fails if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding through target leaves the choice of action to the activity's switch on the
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "field 'downBtn' and method 'onViewClicked'");
    target.downBtn = Utils.castView(view, R.id.down_btn, "field 'downBtn'", TextView.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiningStoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.checkbox = null;
    target.downBtn = null;
    target.bottomLayout = null;

    // Removing the listeners drops the anonymous classes that captured target, so these views no
    // longer reach the activity.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
  }
}
