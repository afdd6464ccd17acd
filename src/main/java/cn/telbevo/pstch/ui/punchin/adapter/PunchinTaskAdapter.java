/*
 * Binds check-in tasks into list rows: title, class name and remaining time, then a
 * status-dependent button, status label, colour and date visibility. punchinState picks these from
 * the task status. For statuses 2 and 3 the button text comes from taskState, which colours the
 * task note. Clicks on the delete button are reported through the adapter's child-click listener.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 打卡任务列表（我的打卡页面）
 */
public class PunchinTaskAdapter extends BaseQuickAdapter<PunchinTask, BaseViewHolder> {

	public PunchinTaskAdapter(@Nullable List<PunchinTask> data) {
		super(R.layout.punchin_item_task, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PunchinTask item) {
		helper.setText(R.id.punchin_name, item.getTitle());
		helper.setText(R.id.class_tv, item.getUnitName());
		helper.setText(R.id.date_tv, item.getRemainTime());
		punchinState(helper, item);
		// Lets the hosting screen receive delete taps through BaseQuickAdapter's item child click
		// listener. punchinState shows this button only for finished tasks.
		helper.addOnClickListener(R.id.del_btn);
	}


	/**
	 * 打卡任务的状态标识：
	 *  1:待执行,
	 *  2:执行中,
	 *  3:待确认,
	 *  4:执行完毕
	 */
	private void punchinState(BaseViewHolder helper, PunchinTask item) {
		TextView taskBtn = helper.getView(R.id.task_btn);
		int state = item.getStatus();
		// The delete button is gone unless the status is 4. For example, status 2 hides it and
		// status 4 shows it.
		helper.setGone(R.id.del_btn,state!=4);
		// Every branch sets the button text or visibility, the label text, the label colour and
		// the date visibility, because list rows are reused and would otherwise keep values from a
		// previous task. A new case must set all of them too.
		switch (state) {
			case 1:
				// 待执行
				taskBtn.setText("今日无需打卡");
				taskBtn.setVisibility(View.VISIBLE);
				helper.setText(R.id.task_state_tv,"打卡进行中");
				helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
				// For statuses 1 to 3 the remaining time is hidden. Only status 4 and unrecognised
				// statuses show it.
				helper.setGone(R.id.date_tv,true);
				break;
			case 2:
			case 3:
				// 执行中和待确认
				taskBtn.setText(taskState(item.getNote()));
				taskBtn.setVisibility(View.VISIBLE);
				helper.setText(R.id.task_state_tv,"打卡进行中");
				helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.orange_ff952e));
				helper.setGone(R.id.date_tv,true);
				break;
			case 4:
				// 执行完毕
				taskBtn.setVisibility(View.GONE);
				helper.setText(R.id.task_state_tv,"已结束");
				helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.gray_999999));
				helper.setGone(R.id.date_tv,false);
				break;
			// Any status outside 1 to 4, including 0, is shown as not started.
			default:
				taskBtn.setText("未开始");
				taskBtn.setVisibility(View.VISIBLE);
				helper.setText(R.id.task_state_tv,"未开始打卡");
				helper.setTextColor(R.id.task_state_tv, UiUtils.getColor(R.color.gray_999999));
				helper.setGone(R.id.date_tv,false);
				break;
		}
	}
	/**
	 * 今日打卡情况(情况文本高亮显示)
	 * @param replie	打卡情况文本
	 * @return	SpannableStringBuilder
	 */
	private SpannableStringBuilder taskState(String replie) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.clear();
		builder.append("今日打卡情况: ");
		// The span covers the note from index 0 to its length, so only the note is coloured, not
		// the fixed prefix. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
		SpannableString stateStr = new SpannableString(replie);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Draws the note in orange with no underline, overriding the default link look of
				// a ClickableSpan.
				ds.setColor(UiUtils.getResources().getColor(R.color.orange_ff952e));
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {

			}
		};
		stateStr.setSpan(clickableSpan, 0 , stateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(stateStr);
		return builder;
	}

}
