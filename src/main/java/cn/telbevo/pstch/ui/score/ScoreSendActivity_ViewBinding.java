/*
 * Butter Knife binding for ScoreSendActivity. The constructor looks up each id under a root view
 * and assigns it, cast, to the matching @BindView field. unbind nulls those fields and may run
 * only once per binding.
 */
package cn.telbevo.pstch.ui.score;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ScoreSendActivity_ViewBinding implements Unbinder {
  private ScoreSendActivity target;

  @UiThread
  public ScoreSendActivity_ViewBinding(ScoreSendActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreSendActivity_ViewBinding(ScoreSendActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or its view has
    // another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.sednUserLayout = Utils.findRequiredViewAsType(source, R.id.send_user_layout, "field 'sednUserLayout'", RelativeLayout.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.beginEd = Utils.findRequiredViewAsType(source, R.id.begin_ed, "field 'beginEd'", EditText.class);
    target.endEd = Utils.findRequiredViewAsType(source, R.id.end_ed, "field 'endEd'", EditText.class);
    target.openRemind = Utils.findRequiredViewAsType(source, R.id.open_remind, "field 'openRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreSendActivity target = this.target;
    // A second unbind throws; target is cleared first, so the binding no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer references the views after teardown.
    target.titleView = null;
    target.titleName = null;
    target.sednUserLayout = null;
    target.noticeText = null;
    target.recyclerView = null;
    target.beginEd = null;
    target.endEd = null;
    target.openRemind = null;
  }
}
