/*
 * Binds views from a layout into fields of a HomeworkContentActivity by resource id, and sends
 * clicks on six of them to that activity's onClick. The constructor finds each view under the
 * given root, casts it to the field's type and assigns it. For clickable views it also attaches a
 * debouncing listener and keeps the view here. unbind later clears those listeners and every bound
 * field on the activity. unbind works once per binding; after that the activity's view fields are
 * null.
 */
package cn.telbevo.pstch.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;

public class HomeworkContentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, which unbind checks before
   * doing anything.
   */
  private HomeworkContentActivity target;

  /**
   * These six views carry click listeners, so they are kept here so that unbind can detach them
   * even after the activity's own fields are nulled.
   */
  private View recordAudioBtnView;
  private View selectImageBtnView;
  private View selectFileBtnView;
  private View tchTemplateView;
  private View sendCorrectView;
  private View tchCancalBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs, or the required lookups fail.
   */
  @UiThread
  public HomeworkContentActivity_ViewBinding(HomeworkContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkContentActivity_ViewBinding(final HomeworkContentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error, and a failure stops the remaining bindings.
    target.titleView =
        Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'",
            TitleBarView.class);
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'",
            SwipeRefreshLayout.class);
    target.emptyIv =
        Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.bottomMark =
        Utils.findRequiredViewAsType(source, R.id.bottom_mark, "field 'bottomMark'", TextView.class);
    target.titleTv =
        Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv =
        Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv =
        Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv =
        Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fileRv = Utils.findRequiredViewAsType(source, R.id.file_rv, "field 'fileRv'", RecyclerView.class);
    target.fileLayout =
        Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", LinearLayout.class);
    target.stuGoodMark =
        Utils.findRequiredViewAsType(source, R.id.stu_good_mark, "field 'stuGoodMark'", ImageView.class);
    target.editContentEd =
        Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'editContentEd'", PLEditText.class);
    // Reused for each clickable view: it is found once, cast into the activity's field, saved for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.record_audio_btn, "field 'recordAudioBtn' and method 'onClick'");
    target.recordAudioBtn = Utils.castView(view, R.id.record_audio_btn, "field 'recordAudioBtn'", TextView.class);
    recordAudioBtnView = view;
    // The debouncing listener ignores further clicks until it re-enables on a later main-thread
    // pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six buttons share one handler, so onClick must tell them apart by the clicked view,
        // for example by its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_image_btn, "field 'selectImageBtn' and method 'onClick'");
    target.selectImageBtn = Utils.castView(view, R.id.select_image_btn, "field 'selectImageBtn'", TextView.class);
    selectImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_btn, "field 'selectFileBtn' and method 'onClick'");
    target.selectFileBtn = Utils.castView(view, R.id.select_file_btn, "field 'selectFileBtn'", TextView.class);
    selectFileBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tch_template, "field 'tchTemplate' and method 'onClick'");
    target.tchTemplate = Utils.castView(view, R.id.tch_template, "field 'tchTemplate'", TextView.class);
    tchTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain views are bound between the clickable ones; each lookup is independent, so the order
    // only decides which missing id is reported first.
    target.editFileRv =
        Utils.findRequiredViewAsType(source, R.id.edit_file_rv, "field 'editFileRv'", RecyclerView.class);
    target.editCh =
        Utils.findRequiredViewAsType(source, R.id.edit_ch, "field 'editCh'", CheckBox.class);
    target.editHkLayout =
        Utils.findRequiredViewAsType(source, R.id.edit_hk_layout, "field 'editHkLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_correct, "field 'sendCorrect' and method 'onClick'");
    target.sendCorrect = Utils.castView(view, R.id.send_correct, "field 'sendCorrect'", TextView.class);
    sendCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tchNameTv =
        Utils.findRequiredViewAsType(source, R.id.tch_name_tv, "field 'tchNameTv'", TextView.class);
    // The field and id names are used exactly as spelled in the layout and activity.
    view = Utils.findRequiredView(source, R.id.tch_cancal_btn, "field 'tchCancalBtn' and method 'onClick'");
    target.tchCancalBtn = Utils.castView(view, R.id.tch_cancal_btn, "field 'tchCancalBtn'", TextView.class);
    tchCancalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tchTimeTv =
        Utils.findRequiredViewAsType(source, R.id.tch_time_tv, "field 'tchTimeTv'", TextView.class);
    target.tchContentTv =
        Utils.findRequiredViewAsType(source, R.id.tch_content_tv, "field 'tchContentTv'", TextView.class);
    target.tchFileRv =
        Utils.findRequiredViewAsType(source, R.id.tch_recycler_view, "field 'tchFileRv'", RecyclerView.class);
    target.tchLayout =
        Utils.findRequiredViewAsType(source, R.id.tch_layout, "field 'tchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled at once, so a second call finds null
    // and throws instead of clearing twice.
    HomeworkContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; any code reading them
    // after unbind gets null.
    target.titleView = null;
    target.refreshLayout = null;
    target.emptyIv = null;
    target.bottomMark = null;
    target.titleTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.fileRv = null;
    target.fileLayout = null;
    target.stuGoodMark = null;
    target.editContentEd = null;
    target.recordAudioBtn = null;
    target.selectImageBtn = null;
    target.selectFileBtn = null;
    target.tchTemplate = null;
    target.editFileRv = null;
    target.editCh = null;
    target.editHkLayout = null;
    target.sendCorrect = null;
    target.tchNameTv = null;
    target.tchCancalBtn = null;
    target.tchTimeTv = null;
    target.tchContentTv = null;
    target.tchFileRv = null;
    target.tchLayout = null;

    // Removing each listener drops the anonymous class that holds the activity, so these views no
    // longer reference it; the saved view is then released too.
    recordAudioBtnView.setOnClickListener(null);
    recordAudioBtnView = null;
    selectImageBtnView.setOnClickListener(null);
    selectImageBtnView = null;
    selectFileBtnView.setOnClickListener(null);
    selectFileBtnView = null;
    tchTemplateView.setOnClickListener(null);
    tchTemplateView = null;
    sendCorrectView.setOnClickListener(null);
    sendCorrectView = null;
    tchCancalBtnView.setOnClickListener(null);
    tchCancalBtnView = null;
  }
}
