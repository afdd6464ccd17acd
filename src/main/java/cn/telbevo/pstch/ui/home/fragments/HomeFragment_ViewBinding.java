/*
 * Connects HomeFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each bound id in source, casts it to the field's type and writes it into
 * the fragment. The thirteen clickable views also get a debounced listener that forwards to
 * onViewClicked. Those views are kept in fields of their own so that unbind can detach their
 * listeners after it clears the fragment's references. A binding can be unbound only once.
 */
package cn.telbevo.pstch.ui.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields, so their listeners can still be
   * removed in unbind after those fields have been set to null.
   */
  private View sendWorkBtnView;
  private View sendNoticeBtnView;
  private View noticeBtnView;
  private View workBtnView;
  private View scmBtnView;
  private View albumBtnView;
  private View punchinBtnView;
  private View classzManagerBtnView;
  private View attendanceBtnView;
  private View leaveBtnView;
  private View scContactsBtnView;
  private View scMeetingBtnView;
  private View scNotifyBtnView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    // The local view is reused for each clickable id. findRequiredView returns it as a plain View
    // so it can take a listener, and castView then checks it against the field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.send_work_btn, "field 'sendWorkBtn' and method 'onViewClicked'");
    target.sendWorkBtn = Utils.castView(view, R.id.send_work_btn, "field 'sendWorkBtn'", LinearLayout.class);
    sendWorkBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not open two screens. doClick passes the clicked view on so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_notice_btn, "field 'sendNoticeBtn' and method 'onViewClicked'");
    target.sendNoticeBtn = Utils.castView(view, R.id.send_notice_btn, "field 'sendNoticeBtn'", LinearLayout.class);
    sendNoticeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_btn, "field 'noticeBtn' and method 'onViewClicked'");
    target.noticeBtn = Utils.castView(view, R.id.notice_btn, "field 'noticeBtn'", TextView.class);
    noticeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_btn, "field 'workBtn' and method 'onViewClicked'");
    target.workBtn = Utils.castView(view, R.id.work_btn, "field 'workBtn'", TextView.class);
    workBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scm_btn, "field 'scmBtn' and method 'onViewClicked'");
    target.scmBtn = Utils.castView(view, R.id.scm_btn, "field 'scmBtn'", TextView.class);
    scmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_btn, "field 'albumBtn' and method 'onViewClicked'");
    target.albumBtn = Utils.castView(view, R.id.album_btn, "field 'albumBtn'", TextView.class);
    albumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.punchin_btn, "field 'punchinBtn' and method 'onViewClicked'");
    target.punchinBtn = Utils.castView(view, R.id.punchin_btn, "field 'punchinBtn'", TextView.class);
    punchinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.classz_manager_btn, "field 'classzManagerBtn' and method 'onViewClicked'");
    target.classzManagerBtn = Utils.castView(view, R.id.classz_manager_btn, "field 'classzManagerBtn'", ImageButton.class);
    classzManagerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_btn, "field 'attendanceBtn' and method 'onViewClicked'");
    target.attendanceBtn = Utils.castView(view, R.id.attendance_btn, "field 'attendanceBtn'", ImageButton.class);
    attendanceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The red-dot views, like meetingRedMark and notifyRedMark below, have no click handler. They
    // are fetched with the typed lookup and are not kept in a view field.
    target.leaveRedMark = Utils.findRequiredViewAsType(source, R.id.home_leave_red_mark, "field 'leaveRedMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.leave_btn, "field 'leaveBtn' and method 'onViewClicked'");
    target.leaveBtn = Utils.castView(view, R.id.leave_btn, "field 'leaveBtn'", ImageButton.class);
    leaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_contacts_btn, "field 'scContactsBtn' and method 'onViewClicked'");
    target.scContactsBtn = Utils.castView(view, R.id.sc_contacts_btn, "field 'scContactsBtn'", TextView.class);
    scContactsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_meeting_btn, "field 'scMeetingBtn' and method 'onViewClicked'");
    target.scMeetingBtn = Utils.castView(view, R.id.sc_meeting_btn, "field 'scMeetingBtn'", RelativeLayout.class);
    scMeetingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_notify_btn, "field 'scNotifyBtn' and method 'onViewClicked'");
    target.scNotifyBtn = Utils.castView(view, R.id.sc_notify_btn, "field 'scNotifyBtn'", RelativeLayout.class);
    scNotifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.meetingRedMark = Utils.findRequiredViewAsType(source, R.id.home_meeting_red_mark, "field 'meetingRedMark'", ImageView.class);
    target.notifyRedMark = Utils.findRequiredViewAsType(source, R.id.home_notify_red_mark, "field 'notifyRedMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears in a fixed order: target is nulled first so that a repeated call throws, then each
    // fragment field, then the listeners.
    HomeFragment target = this.target;
    // A second unbind is treated as an error and throws IllegalStateException instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released even while the
    // fragment instance itself lives on.
    target.titleBar = null;
    target.xbanner = null;
    target.sendWorkBtn = null;
    target.sendNoticeBtn = null;
    target.noticeBtn = null;
    target.workBtn = null;
    target.scmBtn = null;
    target.albumBtn = null;
    target.punchinBtn = null;
    target.classzManagerBtn = null;
    target.attendanceBtn = null;
    target.leaveRedMark = null;
    target.leaveBtn = null;
    target.scContactsBtn = null;
    target.scMeetingBtn = null;
    target.scNotifyBtn = null;
    target.meetingRedMark = null;
    target.notifyRedMark = null;

    // Each anonymous listener holds the fragment through the captured target, so removing it
    // breaks that link from the views. The view field is cleared right after.
    sendWorkBtnView.setOnClickListener(null);
    sendWorkBtnView = null;
    sendNoticeBtnView.setOnClickListener(null);
    sendNoticeBtnView = null;
    noticeBtnView.setOnClickListener(null);
    noticeBtnView = null;
    workBtnView.setOnClickListener(null);
    workBtnView = null;
    scmBtnView.setOnClickListener(null);
    scmBtnView = null;
    albumBtnView.setOnClickListener(null);
    albumBtnView = null;
    punchinBtnView.setOnClickListener(null);
    punchinBtnView = null;
    classzManagerBtnView.setOnClickListener(null);
    classzManagerBtnView = null;
    attendanceBtnView.setOnClickListener(null);
    attendanceBtnView = null;
    leaveBtnView.setOnClickListener(null);
    leaveBtnView = null;
    scContactsBtnView.setOnClickListener(null);
    scContactsBtnView = null;
    scMeetingBtnView.setOnClickListener(null);
    scMeetingBtnView = null;
    scNotifyBtnView.setOnClickListener(null);
    scNotifyBtnView = null;
  }
}
