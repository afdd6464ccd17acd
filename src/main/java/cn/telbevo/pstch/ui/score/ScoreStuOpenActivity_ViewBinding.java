/*
 * Connects the fields of a ScoreStuOpenActivity to the views in its layout, and clears them again.
 * The one-argument constructor searches under the activity window's decor view, and the
 * two-argument one accepts any root view. Every lookup is required and typed, so a missing id or a
 * view of another class fails during construction. unbind may run only once, because it drops the
 * activity reference before it clears the fields.
 */
package cn.telbevo.pstch.ui.score;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class ScoreStuOpenActivity_ViewBinding implements Unbinder {
  private ScoreStuOpenActivity target;

  public ScoreStuOpenActivity_ViewBinding(ScoreStuOpenActivity target) {
    // Uses the decor view as the root, so each id below is searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreStuOpenActivity_ViewBinding(ScoreStuOpenActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is absent or
    // has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.openLayout = Utils.findRequiredViewAsType(source, R.id.open_layout, "field 'openLayout'", LinearLayout.class);
    target.notOpenLayout = Utils.findRequiredViewAsType(source, R.id.not_open_layout, "field 'notOpenLayout'", LinearLayout.class);
    target.openTitle = Utils.findRequiredViewAsType(source, R.id.open_title, "field 'openTitle'", TextView.class);
    target.notOpenTitle = Utils.findRequiredViewAsType(source, R.id.not_open_title, "field 'notOpenTitle'", TextView.class);
    target.openRv = Utils.findRequiredViewAsType(source, R.id.open_rv, "field 'openRv'", RecyclerView.class);
    target.notOpenRv = Utils.findRequiredViewAsType(source, R.id.not_open_rv, "field 'notOpenRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoreStuOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.openLayout = null;
    target.notOpenLayout = null;
    target.openTitle = null;
    target.notOpenTitle = null;
    target.openRv = null;
    target.notOpenRv = null;
  }
}
