/*
 * Looks up the activity's views by id, fills its annotated fields, and routes clicks on
 * title_right_text and del_btn to onViewClicked through DebouncingOnClickListener, which ignores
 * rapid repeat clicks. The one-argument constructor uses the window's decor view as the lookup
 * root. The two clicked views are kept in fields so that unbind can detach their listeners and
 * then null out every reference.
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

public class TeacherChooseSearchActivity_ViewBinding implements Unbinder {
  private TeacherChooseSearchActivity target;

  private View view2131296603;

  private View view2131297517;

  @UiThread
  public TeacherChooseSearchActivity_ViewBinding(TeacherChooseSearchActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherChooseSearchActivity_ViewBinding(final TeacherChooseSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // field name in the message identifies which binding failed.
    target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'titleLeftIcon'", ImageButton.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleTextMark = Utils.findRequiredViewAsType(source, R.id.title_text_mark, "field 'titleTextMark'", ImageView.class);
    // The view is looked up untyped first so that one lookup serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherChooseSearchActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIcon = null;
    target.titleCenterText = null;
    target.titleTextMark = null;
    target.titleRightText = null;
    target.recyclerView = null;
    target.searchEd = null;
    target.delBtn = null;

    // Removing the listeners means the views no longer reference the activity through these
    // callbacks.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
  }
}
