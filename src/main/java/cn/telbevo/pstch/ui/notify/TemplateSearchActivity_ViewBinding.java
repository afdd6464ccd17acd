/*
 * Looks up the search screen's views in the given root view and stores them in the activity's
 * fields. Clicks on the back, search and hot-word buttons are routed to onViewClicked through
 * DebouncingOnClickListener. The three clickable views are also kept in view2131297459,
 * view2131297288 and view2131297461, so that unbind can detach their listeners after clearing the
 * fields.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class TemplateSearchActivity_ViewBinding implements Unbinder {
  private TemplateSearchActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View view2131297459;

  private View view2131297288;

  private View view2131297461;

  @UiThread
  public TemplateSearchActivity_ViewBinding(TemplateSearchActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateSearchActivity_ViewBinding(final TemplateSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup so the same view both fills the field and
    // receives the listener. Either call throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.template_search_back, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.template_search_back, "field 'backBtn'", ImageButton.class);
    view2131297459 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputEd = Utils.findRequiredViewAsType(source, R.id.template_search_sbtn, "field 'inputEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.template_search_lv, "field 'searchLv'", RecyclerView.class);
    target.keywordsLv = Utils.findRequiredViewAsType(source, R.id.template_search_keyword_lv, "field 'keywordsLv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.template_search_error_layout, "field 'errorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.template_search_hot_btn, "field 'hotBtn' and method 'onViewClicked'");
    target.hotBtn = Utils.castView(view, R.id.template_search_hot_btn, "field 'hotBtn'", ImageButton.class);
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotGv = Utils.findRequiredViewAsType(source, R.id.template_search_hot_gv, "field 'hotGv'", GridView.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.template_search_hot_layout, "field 'hotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSearchActivity target = this.target;
    // target is nulled first, so a repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.inputEd = null;
    target.searchBtn = null;
    target.searchLv = null;
    target.keywordsLv = null;
    target.errorLayout = null;
    target.hotBtn = null;
    target.hotGv = null;
    target.hotLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, which each
    // captured through the final target parameter.
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
  }
}
