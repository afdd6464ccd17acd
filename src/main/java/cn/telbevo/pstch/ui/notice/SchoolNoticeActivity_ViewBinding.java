/*
 * Looks up the title bar, the tab layout, the pending-notice banner views and the pager of
 * SchoolNoticeActivity by id and assigns them to its package-visible fields; unbind clears them
 * again. Each binding holds its activity until unbind, which works once and throws
 * IllegalStateException if called a second time.
 */
package cn.telbevo.pstch.ui.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class SchoolNoticeActivity_ViewBinding implements Unbinder {
  private SchoolNoticeActivity target;

  @UiThread
  public SchoolNoticeActivity_ViewBinding(SchoolNoticeActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolNoticeActivity_ViewBinding(SchoolNoticeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // expected type. A layout without the banner views therefore fails here rather than when the
    // banner is first updated.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.noticePresendText = Utils.findRequiredViewAsType(source, R.id.notice_presend_text, "field 'noticePresendText'", TextView.class);
    target.noticePresendNumber = Utils.findRequiredViewAsType(source, R.id.notice_presend_number, "field 'noticePresendNumber'", TextView.class);
    target.noticePresendLayout = Utils.findRequiredViewAsType(source, R.id.notice_presend_layout, "field 'noticePresendLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above instead
    // of touching the activity again.
    this.target = null;

    target.titleView = null;
    target.tabLayout = null;
    target.noticePresendText = null;
    target.noticePresendNumber = null;
    target.noticePresendLayout = null;
    target.viewPager = null;
  }
}
