/*
 * Binds the views of a meeting detail screen into fields of a MeetingDetailActivity and sends
 * clicks on its noJoin and join views to the activity's onViewClicked method. Each required lookup
 * throws if its id is missing from the layout or the view has the wrong type. unbind undoes this:
 * it nulls every bound field, detaches the two click listeners and may run only once.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private MeetingDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on the noJoin view.
   */
  private View view2131297077;

  /**
   * Kept so unbind can remove the click listener set on the join view.
   */
  private View view2131297075;

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.meetingTitleName = Utils.findRequiredViewAsType(source, R.id.meeting_title_name, "field 'meetingTitleName'", TextView.class);
    target.meetingHostNameTime = Utils.findRequiredViewAsType(source, R.id.meeting_host_name_time, "field 'meetingHostNameTime'", TextView.class);
    target.meetingContent = Utils.findRequiredViewAsType(source, R.id.meeting_content_text, "field 'meetingContent'", TextView.class);
    target.meetingTime = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meetingTime'", TextView.class);
    target.meetingAddress = Utils.findRequiredViewAsType(source, R.id.meeting_address, "field 'meetingAddress'", TextView.class);
    target.enclosureTitle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_title, "field 'enclosureTitle'", TextView.class);
    target.enclosureRecycle = Utils.findRequiredViewAsType(source, R.id.notify_detail_enclosure_recycle, "field 'enclosureRecycle'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notify_people_list_recycle, "field 'recyclerView'", RecyclerView.class);
    // The untyped lookup comes first because the same view serves both the field and the listener,
    // and the cast to TextView follows as a separate step.
    view = Utils.findRequiredView(source, R.id.notify_detail_no_join, "field 'noJoin' and method 'onViewClicked'");
    target.noJoin = Utils.castView(view, R.id.notify_detail_no_join, "field 'noJoin'", TextView.class);
    view2131297077 = view;
    // Both listeners call the same onViewClicked, so that method must tell the two views apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_detail_join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.notify_detail_join, "field 'join'", TextView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateTv'", TextView.class);
    target.joinMeetingLayout = Utils.findRequiredViewAsType(source, R.id.notify_detail_join_layout, "field 'joinMeetingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.meetingTitleName = null;
    target.meetingHostNameTime = null;
    target.meetingContent = null;
    target.meetingTime = null;
    target.meetingAddress = null;
    target.enclosureTitle = null;
    target.enclosureRecycle = null;
    target.recyclerView = null;
    target.noJoin = null;
    target.join = null;
    target.stateTv = null;
    target.joinMeetingLayout = null;

    // Clearing the listener removes the anonymous class that captures target, so the view no
    // longer holds a reference to the activity.
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
  }
}
