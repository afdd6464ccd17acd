/*
 * Binds ranking entries into list rows, each showing a rank number, a student name and a score.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinRankingAdapter extends BaseQuickAdapter<PunchinRanking, BaseViewHolder> {
	// 排行榜单
	public PunchinRankingAdapter(@Nullable List<PunchinRanking> data) {
		super(R.layout.punchin_item_ranking,data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PunchinRanking item) {
		int index;
		// The rank shown is the row position plus 4, so the first row reads 4. For example,
		// position 0 shows "4" and position 2 shows "6".
		index = helper.getAdapterPosition() + 4;
		helper.setText(R.id.ranking_tv,String.valueOf(index));
		helper.setText(R.id.name_tv,item.getStuName());
		helper.setText(R.id.score_tv,item.getScore());
	}

}
