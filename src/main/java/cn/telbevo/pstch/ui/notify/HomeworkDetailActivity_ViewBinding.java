/*
 * Connects the views of HomeworkDetailActivity's layout to its fields and sends clicks on the
 * class unit row and the remind button to the activity's onClick. The constructor looks up every
 * view by id under a root view and fails at once when one is missing or has the wrong class.
 * unbind clears every field and removes both click listeners. The binding holds the activity until
 * unbind, which may run only once.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.ExpandLinearLayout;
import cn.telbevo.pstch.view.TitleBarView;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null marks the binding
   * as already cleared.
   */
  private HomeworkDetailActivity target;

  /**
   * Raw views are kept so unbind can detach the click listeners that were set on them.
   */
  private View classUnitLayoutView;
  private View remindBtnView;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDetailActivity_ViewBinding(final HomeworkDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description goes into the exception message if the id is absent or the view has
    // another class, so a layout mismatch fails at bind time rather than at first use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
    target.expandContentLayout = Utils.findRequiredViewAsType(source, R.id.expand_content_layout, "field 'expandContentLayout'", ExpandLinearLayout.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", LinearLayout.class);
    target.classUnitName = Utils.findRequiredViewAsType(source, R.id.class_unit_name, "field 'classUnitName'", TextView.class);
    // Found as a plain View first because the same view gets both the field assignment and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.class_unit_layout, "field 'classUnitLayout' and method 'onClick'");
    target.classUnitLayout = Utils.castView(view, R.id.class_unit_layout, "field 'classUnitLayout'", RelativeLayout.class);
    classUnitLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.stuRecyclerView = Utils.findRequiredViewAsType(source, R.id.stu_recycler_view, "field 'stuRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.remind_btn, "field 'remindBtn' and method 'onClick'");
    target.remindBtn = Utils.castView(view, R.id.remind_btn, "field 'remindBtn'", TextView.class);
    remindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'classLayout'", LinearLayout.class);
    target.doneTitle = Utils.findRequiredViewAsType(source, R.id.done_title, "field 'doneTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    // A second call finds null here and throws instead of clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.titleView = null;
    target.emptyIv = null;
    target.emptyLayout = null;
    target.titleTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.fileRv = null;
    target.expandContentLayout = null;
    target.expandLayout = null;
    target.classUnitName = null;
    target.classUnitLayout = null;
    target.tabLayout = null;
    target.stuRecyclerView = null;
    target.rootView = null;
    target.remindBtn = null;
    target.classLayout = null;
    target.doneTitle = null;

    // Removing the listeners drops the anonymous classes' hold on target, so views that outlive
    // the activity no longer keep it reachable.
    classUnitLayoutView.setOnClickListener(null);
    classUnitLayoutView = null;
    remindBtnView.setOnClickListener(null);
    remindBtnView = null;
  }
}
