/*
 * Binds the views of ContactsTchSearchActivity by id with ButterKnife and wires del_btn's click to
 * onViewClicked. The one-argument constructor searches the window's decor view, and a missing id
 * or wrong view type makes a lookup fail. unbind reverses all of this and may be called only once.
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

public class ContactsTchSearchActivity_ViewBinding implements Unbinder {
  private ContactsTchSearchActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f09015b;

  @UiThread
  public ContactsTchSearchActivity_ViewBinding(ContactsTchSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsTchSearchActivity_ViewBinding(final ContactsTchSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_left_icon, "field 'titleLeftIcon'", ImageButton.class);
    target.titleCenterText = Utils.findRequiredViewAsType(source, R.id.title_center_text, "field 'titleCenterText'", TextView.class);
    target.titleTextMark = Utils.findRequiredViewAsType(source, R.id.title_text_mark, "field 'titleTextMark'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchEd'", EditText.class);
    // One lookup serves both the delBtn field and the click binding. castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onViewClicked'");
    target.delBtn = Utils.castView(view, R.id.del_btn, "field 'delBtn'", ImageView.class);
    view7f09015b = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one and forwards
    // the rest to onViewClicked.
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
    ContactsTchSearchActivity target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIcon = null;
    target.titleCenterText = null;
    target.titleTextMark = null;
    target.recyclerView = null;
    target.searchEd = null;
    target.delBtn = null;

    // Removes the listener so the view no longer reaches the activity through it.
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
  }
}
