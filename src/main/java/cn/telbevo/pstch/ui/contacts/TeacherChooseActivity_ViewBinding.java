/*
 * Finds the activity's views by id and stores them in its fields, and routes clicks on the search
 * field and the all-units row to onViewClicked. The constructor must run before the activity
 * touches those fields. unbind then nulls the fields and detaches both listeners, after which the
 * binding cannot be used again.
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

public class TeacherChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null once unbound.
   */
  private TeacherChooseActivity target;

  /**
   * Holds the all-units row so unbind can detach its click listener.
   */
  private View view2131296389;

  /**
   * Holds the search field so unbind can detach its click listener.
   */
  private View view2131297295;

  @UiThread
  public TeacherChooseActivity_ViewBinding(TeacherChooseActivity target) {
    // Without a given source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherChooseActivity_ViewBinding(final TeacherChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup passes a description that names the field in the failure message if the
    // view cannot be found or cast.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onViewClicked'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", TextView.class);
    view2131297295 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'resultRv'", RecyclerView.class);
    target.allClassCh = Utils.findRequiredViewAsType(source, R.id.all_class_ch, "field 'allClassCh'", CheckBox.class);
    target.allClassName = Utils.findRequiredViewAsType(source, R.id.all_class_name, "field 'allClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_class_layout, "field 'allClassLayout' and method 'onViewClicked'");
    target.allClassLayout = Utils.castView(view, R.id.all_class_layout, "field 'allClassLayout'", LinearLayout.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherChooseActivity target = this.target;
    // A second unbind throws instead of clearing again.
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

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
