/*
 * Connects the activity's view fields to the views with matching ids in its layout, and later
 * releases them. The one-argument constructor searches from the window's decor view, while the
 * two-argument one looks up each id under the given root. Each lookup assigns the typed view to
 * its field, and construction fails if a view is missing or has the wrong type. unbind nulls every
 * field and the stored target, so a second call throws.
 */
package cn.telbevo.pstch.ui.punchin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class PunchinRankingActiviy_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private PunchinRankingActiviy target;

  @UiThread
  public PunchinRankingActiviy_ViewBinding(PunchinRankingActiviy target) {
    // Searching the decor view only works after the activity's layout has been set on its window,
    // since before that none of the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchinRankingActiviy_ViewBinding(PunchinRankingActiviy target, View source) {
    this.target = target;

    // Each call passes the id, a field description used in the failure message, and the expected
    // class. Fields are assigned in the order listed, so a failure partway through leaves the
    // earlier fields set.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.rankHeader = Utils.findRequiredViewAsType(source, R.id.rank_header, "field 'rankHeader'", RelativeLayout.class);
    target.rankingHeadIv2 = Utils.findRequiredViewAsType(source, R.id.ranking_head_iv2, "field 'rankingHeadIv2'", CircleImageView.class);
    target.rankingNum2 = Utils.findRequiredViewAsType(source, R.id.ranking_num2, "field 'rankingNum2'", TextView.class);
    target.rankingNameTv2 = Utils.findRequiredViewAsType(source, R.id.ranking_name_tv2, "field 'rankingNameTv2'", TextView.class);
    target.rankingScoreTv2 = Utils.findRequiredViewAsType(source, R.id.ranking_score_tv2, "field 'rankingScoreTv2'", TextView.class);
    target.rankingHeadIv1 = Utils.findRequiredViewAsType(source, R.id.ranking_head_iv1, "field 'rankingHeadIv1'", CircleImageView.class);
    target.rankingNum1 = Utils.findRequiredViewAsType(source, R.id.ranking_num1, "field 'rankingNum1'", TextView.class);
    target.rankingNameTv1 = Utils.findRequiredViewAsType(source, R.id.ranking_name_tv1, "field 'rankingNameTv1'", TextView.class);
    target.rankingScoreTv1 = Utils.findRequiredViewAsType(source, R.id.ranking_score_tv1, "field 'rankingScoreTv1'", TextView.class);
    target.rankingHeadIv3 = Utils.findRequiredViewAsType(source, R.id.ranking_head_iv3, "field 'rankingHeadIv3'", CircleImageView.class);
    target.rankingNum3 = Utils.findRequiredViewAsType(source, R.id.ranking_num3, "field 'rankingNum3'", TextView.class);
    target.rankingNameTv3 = Utils.findRequiredViewAsType(source, R.id.ranking_name_tv3, "field 'rankingNameTv3'", TextView.class);
    target.rankingScoreTv3 = Utils.findRequiredViewAsType(source, R.id.ranking_score_tv3, "field 'rankingScoreTv3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topLayout1 = Utils.findRequiredViewAsType(source, R.id.top_layout1, "field 'topLayout1'", RelativeLayout.class);
    target.topLayout2 = Utils.findRequiredViewAsType(source, R.id.top_layout2, "field 'topLayout2'", RelativeLayout.class);
    target.topLayout3 = Utils.findRequiredViewAsType(source, R.id.top_layout3, "field 'topLayout3'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it, so the fields listed here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PunchinRankingActiviy target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields, such as a late presenter callback
    // into resultPunchinRanking, finds null views.
    target.titleView = null;
    target.rankHeader = null;
    target.rankingHeadIv2 = null;
    target.rankingNum2 = null;
    target.rankingNameTv2 = null;
    target.rankingScoreTv2 = null;
    target.rankingHeadIv1 = null;
    target.rankingNum1 = null;
    target.rankingNameTv1 = null;
    target.rankingScoreTv1 = null;
    target.rankingHeadIv3 = null;
    target.rankingNum3 = null;
    target.rankingNameTv3 = null;
    target.rankingScoreTv3 = null;
    target.recyclerView = null;
    target.topLayout1 = null;
    target.topLayout2 = null;
    target.topLayout3 = null;
  }
}
