/*
 * Connects SendNoticeActivity to its views and clicks. The constructor runs the base binding
 * first. Then, for each clickable id, it finds the view, stores it in the activity where a field
 * is declared, keeps it in a private field, and installs a debouncing listener that forwards to
 * target.onViewClicked. The remaining views are only looked up and assigned. unbind mirrors this:
 * it nulls the activity's fields, removes every listener it set, and only then lets the base
 * binding clear its own views.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.base.NotifySendBaseActivity_ViewBinding;

/**
 * Binds SendNoticeActivity's own fields and routes the ten @OnClick ids to onViewClicked. The base
 * binding handles the views declared in NotifySendBaseActivity.
 */
public class SendNoticeActivity_ViewBinding extends NotifySendBaseActivity_ViewBinding {
  private SendNoticeActivity target;

  /**
   * Each field of this kind keeps one view that received a click listener, so unbind can detach
   * that listener later.
   */
  private View view2131297456;

  private View view2131297342;

  private View view2131297216;

  private View view2131297305;

  private View view2131297217;

  private View view2131297303;

  private View view2131297306;

  private View view2131297307;

  private View view2131297495;

  private View view2131296780;

  @UiThread
  public SendNoticeActivity_ViewBinding(SendNoticeActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched for in
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNoticeActivity_ViewBinding(final SendNoticeActivity target, View source) {
    // The base binding runs first, so the views declared in NotifySendBaseActivity are set before
    // any listener here can fire.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the text names the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.template_btn, "field 'templateBtn' and method 'onViewClicked'");
    // castView checks that the view really is a TextView before assigning templateBtn.
    target.templateBtn = Utils.castView(view, R.id.template_btn, "field 'templateBtn'", TextView.class);
    view2131297456 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // signature_tv has no matching field, so only its listener is installed.
    view = Utils.findRequiredView(source, R.id.signature_tv, "method 'onViewClicked'");
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All ten listeners call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.record_audio_btn, "method 'onViewClicked'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_image_btn, "method 'onViewClicked'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_video_btn, "method 'onViewClicked'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_btn, "method 'onViewClicked'");
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layouts that have a field are both assigned to the activity and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.select_parent_layout, "field 'selectParentLayout' and method 'onViewClicked'");
    target.selectParentLayout = Utils.castView(view, R.id.select_parent_layout, "field 'selectParentLayout'", RelativeLayout.class);
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tch_layout, "field 'selectTchLayout' and method 'onViewClicked'");
    target.selectTchLayout = Utils.castView(view, R.id.select_tch_layout, "field 'selectTchLayout'", RelativeLayout.class);
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_layout, "field 'timingLayout' and method 'onViewClicked'");
    target.timingLayout = Utils.castView(view, R.id.timing_layout, "field 'timingLayout'", RelativeLayout.class);
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = Utils.castView(view, R.id.help_btn, "field 'helpBtn'", TextView.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks here, so they are only looked up, type-checked and assigned.
    target.feedbackCh = Utils.findRequiredViewAsType(source, R.id.feedback_ch, "field 'feedbackCh'", CheckBox.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.parentRv = Utils.findRequiredViewAsType(source, R.id.parent_rv, "field 'parentRv'", RecyclerView.class);
    target.parentText = Utils.findRequiredViewAsType(source, R.id.parent_text, "field 'parentText'", TextView.class);
    target.tchLayout = Utils.findRequiredViewAsType(source, R.id.tch_layout, "field 'tchLayout'", LinearLayout.class);
    target.tchText = Utils.findRequiredViewAsType(source, R.id.tch_text, "field 'tchText'", TextView.class);
    target.teacherRv = Utils.findRequiredViewAsType(source, R.id.teacher_rv, "field 'teacherRv'", RecyclerView.class);
    target.timingText = Utils.findRequiredViewAsType(source, R.id.timing_text, "field 'timingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SendNoticeActivity target = this.target;
    // Calling unbind twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.templateBtn = null;
    target.selectParentLayout = null;
    target.selectTchLayout = null;
    target.timingLayout = null;
    target.helpBtn = null;
    target.feedbackCh = null;
    target.parentLayout = null;
    target.parentRv = null;
    target.parentText = null;
    target.tchLayout = null;
    target.tchText = null;
    target.teacherRv = null;
    target.timingText = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
