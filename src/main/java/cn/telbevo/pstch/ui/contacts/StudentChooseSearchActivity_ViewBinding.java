/*
 * Connects StudentChooseSearchActivity's annotated fields to views in its layout and routes clicks
 * on the confirm title text and the delete button to onViewClicked. The constructor looks up each
 * view by id; the description strings name the field in the error raised if a view is missing or
 * has the wrong type. unbind nulls those fields and detaches both click listeners, and it can
 * succeed only once per instance.
 */
package cn.telbevo.pstch.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class StudentChooseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private StudentChooseSearchActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View view2131296603;

  private View view2131297517;

  @UiThread
  public StudentChooseSearchActivity_ViewBinding(StudentChooseSearchActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChooseSearchActivity_ViewBinding(final StudentChooseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'titleLeftIcon'", ImageButton.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleTextMark = Utils.findRequiredViewAsType(source, R.id.title_text_mark, "field 'titleTextMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view2131297517 = view;
    // A debouncing listener ignores clicks that follow too closely, so a double tap on confirm
    // does not run onResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChooseSearchActivity target = this.target;
    // A second unbind call fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIcon = null;
    target.titleCenterText = null;
    target.titleTextMark = null;
    target.titleRightText = null;
    target.recyclerView = null;
    target.searchEd = null;
    target.delBtn = null;

    // Removing the listeners drops their references to the activity.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
  }
}
