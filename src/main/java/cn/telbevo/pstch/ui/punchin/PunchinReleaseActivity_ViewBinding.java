/*
 * Binds the release screen's views into the fields of a PunchinReleaseActivity and wires six of
 * those views to send clicks to its onViewClicked method. The constructor looks up every view
 * under a root view, casts it to the field's type and stores it on the activity. Views that get a
 * click listener are also kept in this object's own fields. unbind() later clears the activity's
 * fields and these listeners, and it can run only once per binding.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;

/**
 * Holds one binding for one activity instance; the activity must keep this object to call unbind()
 * when its views go away.
 */
public class PunchinReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value means the bindings were already
   * cleared.
   */
  private PunchinReleaseActivity target;

  /**
   * This field and the five like it keep each view that got a click listener, so unbind() can
   * detach the listener without looking the view up again.
   */
  private View view2131297467;

  private View view2131296698;

  private View view2131297315;

  private View view2131297374;

  private View view2131296656;

  private View view2131296780;

  /**
   * Convenience form that binds against the activity window's decor view, so every id in the
   * activity's whole layout can be found.
   */
  @UiThread
  public PunchinReleaseActivity_ViewBinding(PunchinReleaseActivity target) {
    // getWindow().getDecorView() needs the content view to be set already, so this must run after
    // the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinReleaseActivity_ViewBinding(final PunchinReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.titleEd = Utils.findRequiredViewAsType(source, R.id.mt_name_ed, "field 'titleEd'", EditText.class);
    target.contentEd = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'contentEd'", PLEditText.class);
    // Clickable views are found first and cast in a second step, because the same View object is
    // needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.template_tv, "field 'templateTv' and method 'onViewClicked'");
    target.templateTv = Utils.castView(view, R.id.template_tv, "field 'templateTv'", TextView.class);
    view2131297467 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one finishes
    // dispatching, so a double tap does not open two pickers or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'videoIv'", ImageView.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", ImageButton.class);
    target.videoDel = Utils.findRequiredViewAsType(source, R.id.video_del, "field 'videoDel'", ImageView.class);
    // Same pattern as the template view: field, stored view and debounced click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.send_to_layout, "field 'sendToLayout' and method 'onViewClicked'");
    target.sendToLayout = Utils.castView(view, R.id.send_to_layout, "field 'sendToLayout'", RelativeLayout.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sendToText = Utils.findRequiredViewAsType(source, R.id.send_to_text, "field 'sendToText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frequency_layout, "field 'frequencyLayout' and method 'onViewClicked'");
    target.frequencyLayout = Utils.castView(view, R.id.frequency_layout, "field 'frequencyLayout'", RelativeLayout.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.frequencyText = Utils.findRequiredViewAsType(source, R.id.frequency_text, "field 'frequencyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'onViewClicked'");
    target.startTimeLayout = Utils.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", RelativeLayout.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'onViewClicked'");
    target.endTimeLayout = Utils.castView(view, R.id.end_time_layout, "field 'endTimeLayout'", RelativeLayout.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    // endTimeText2 and notifyCh are bound as plain fields with no listener; the activity reads or
    // sets them itself.
    target.endTimeText2 = Utils.findRequiredViewAsType(source, R.id.end_time_text2, "field 'endTimeText2'", TextView.class);
    target.notifyCh = Utils.findRequiredViewAsType(source, R.id.notify_ch, "field 'notifyCh'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = Utils.castView(view, R.id.help_btn, "field 'helpBtn'", TextView.class);
    view2131296780 = view;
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
    // The target is copied to a local before this.target is nulled, so the fields can still be
    // cleared below.
    PunchinReleaseActivity target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view tree; any activity
    // code that uses them after unbind() will hit null.
    target.titleView = null;
    target.titleEd = null;
    target.contentEd = null;
    target.templateTv = null;
    target.recyclerView = null;
    target.videoLayout = null;
    target.videoIv = null;
    target.videoBtn = null;
    target.videoDel = null;
    target.sendToLayout = null;
    target.sendToText = null;
    target.frequencyLayout = null;
    target.frequencyText = null;
    target.startTimeLayout = null;
    target.startTimeText = null;
    target.endTimeLayout = null;
    target.endTimeText = null;
    target.endTimeText2 = null;
    target.notifyCh = null;
    target.helpBtn = null;

    // Each listener captures the activity, so removing it breaks the path from the view back to
    // the activity before the stored view reference is dropped.
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
