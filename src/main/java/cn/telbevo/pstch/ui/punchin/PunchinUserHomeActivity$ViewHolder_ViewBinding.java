/*
 * Binds the header views of PunchinUserHomeActivity.ViewHolder to the views inside an inflated
 * layout, and later releases them. The constructor fills every view field of the holder from the
 * source view. unbind() sets those same fields back to null. A binding can be unbound only once.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;

public class PunchinUserHomeActivity$ViewHolder_ViewBinding implements Unbinder {
  private PunchinUserHomeActivity.ViewHolder target;

  @UiThread
  public PunchinUserHomeActivity$ViewHolder_ViewBinding(PunchinUserHomeActivity.ViewHolder target,
      View source) {
    // The target is kept so that unbind() can clear the same holder's fields later.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing from the
    // source layout or the view has another type. The quoted field name appears in that error
    // message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.zanNumTv = Utils.findRequiredViewAsType(source, R.id.zan_num_tv, "field 'zanNumTv'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.punchinNumTv = Utils.findRequiredViewAsType(source, R.id.punchin_num_tv, "field 'punchinNumTv'", TextView.class);
    target.punchinSeekBar = Utils.findRequiredViewAsType(source, R.id.punchin_seekBar, "field 'punchinSeekBar'", SeekBar.class);
    target.progressText1 = Utils.findRequiredViewAsType(source, R.id.progress_text1, "field 'progressText1'", TextView.class);
    target.progressText2 = Utils.findRequiredViewAsType(source, R.id.progress_text2, "field 'progressText2'", TextView.class);
    target.progressRv = Utils.findRequiredViewAsType(source, R.id.progress_rv, "field 'progressRv'", RecyclerView.class);
    target.punchinBtn = Utils.findRequiredViewAsType(source, R.id.punchin_btn, "field 'punchinBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchinUserHomeActivity.ViewHolder target = this.target;
    // A second unbind() call lands here, because the first call nulls this.target before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.progressTv = null;
    target.zanNumTv = null;
    target.topLayout = null;
    target.punchinNumTv = null;
    target.punchinSeekBar = null;
    target.progressText1 = null;
    target.progressText2 = null;
    target.progressRv = null;
    target.punchinBtn = null;
  }
}
