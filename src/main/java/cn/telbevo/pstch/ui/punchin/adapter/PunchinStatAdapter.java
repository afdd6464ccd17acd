/*
 * Renders a list of students, each with a today's check-in label. One state flag set on the
 * adapter decides the label text and colour for every row at once.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatUser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 打卡状态列表（包括已打卡和未打卡）
 */
public class PunchinStatAdapter extends BaseQuickAdapter<PunchinStatUser, BaseViewHolder>{

	/**
	 * Defaults to 1, so rows read as checked in until setState is called. Only 0 selects the
	 * not-checked-in label; any other value takes the checked-in branch.
	 */
	private int state = 1;

	public PunchinStatAdapter(@Nullable List<PunchinStatUser> data) {
		super(R.layout.punchin_item_task_stat, data);
	}

	/**
	 * 设置当前列表的状态，已签到或者未签到
	 * @param state 1：已打卡，0：未打卡
	 */
	public void setState(int state) {
		// The flag is only read in convert, so rows already bound keep their old label until the
		// adapter rebinds them, for example after notifyDataSetChanged.
		this.state = state;
	}

	@Override
	protected void convert(BaseViewHolder helper, PunchinStatUser item) {
		helper.setText(R.id.name, item.getStuName());
		if(state==0) {
			helper.setText(R.id.state, "今日未打卡");
			helper.setTextColor(R.id.state, UiUtils.getColor(R.color.orange_ff952e));
		} else {
			helper.setText(R.id.state, "今日已打卡");
			helper.setTextColor(R.id.state, UiUtils.getColor(R.color.gray_999999));
		}
	}


}
