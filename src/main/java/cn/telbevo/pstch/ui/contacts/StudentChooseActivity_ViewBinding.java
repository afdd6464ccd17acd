/*
 * Wires the activity's fields and clicks to its layout. The constructor finds each required view
 * by id inside the source view, casts it to the field's type and assigns it to the activity. The
 * search field and the all-class row get debounced click listeners that forward to onViewClicked.
 * unbind reverses this: it nulls the fields, removes both listeners and can run only once.
 */
package cn.telbevo.pstch.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class StudentChooseActivity_ViewBinding implements Unbinder {
  private StudentChooseActivity target;

  /**
   * Kept so that unbind can remove the listeners from these two views.
   */
  private View searchInputView;

  private View allClassLayoutView;

  @UiThread
  public StudentChooseActivity_ViewBinding(StudentChooseActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChooseActivity_ViewBinding(final StudentChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the message names the field that
    // failed.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onViewClicked'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", TextView.class);
    searchInputView = view;
    // Drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'resultRv'", RecyclerView.class);
    target.allClassCh = Utils.findRequiredViewAsType(source, R.id.all_class_ch, "field 'allClassCh'", CheckBox.class);
    target.allClassName = Utils.findRequiredViewAsType(source, R.id.all_class_name, "field 'allClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_class_layout, "field 'allClassLayout' and method 'onViewClicked'");
    target.allClassLayout = Utils.castView(view, R.id.all_class_layout, "field 'allClassLayout'", LinearLayout.class);
    allClassLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChooseActivity target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.searchInput = null;
    target.resultText = null;
    target.resultRv = null;
    target.allClassCh = null;
    target.allClassName = null;
    target.allClassLayout = null;
    target.recyclerView = null;

    // Detaching the listeners drops their references to the activity they captured.
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    allClassLayoutView.setOnClickListener(null);
    allClassLayoutView = null;
  }
}
