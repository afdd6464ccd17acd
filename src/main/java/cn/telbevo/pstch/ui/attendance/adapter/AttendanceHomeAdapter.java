/*
 * Fills attend_item_home_layout rows with one AttendDayStat each: a type name plus two counts,
 * attendNum and notNum, each with its own text and color. Taps on the two count views are reported
 * as child clicks, not whole-row clicks, to a listener set with setOnItemChildClickListener.
 */
package cn.telbevo.pstch.ui.attendance.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceHomeAdapter extends BaseQuickAdapter<AttendDayStat, BaseViewHolder> {

    public AttendanceHomeAdapter(@Nullable List<AttendDayStat> data) {
        super(R.layout.attend_item_home_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendDayStat item) {
        helper.setText(R.id.item_attend_home_time_name, item.getTypeName());
        // A count of 0 shows "/" in gray_999999. Any other count, for example 12, shows "12" in
        // blue_2e95ff.
        helper.setText(R.id.item_attend_home_number, item.getAttendNum() == 0 ? "/" : item.getAttendNum() + "");
        helper.setTextColor(R.id.item_attend_home_number, UiUtils.getColor(item.getAttendNum() == 0 ? R.color.gray_999999 : R.color.blue_2e95ff));
        helper.setText(R.id.item_attend_home_no_number, item.getNotNum() == 0 ? "/" : item.getNotNum() + "");
        helper.setTextColor(R.id.item_attend_home_no_number, UiUtils.getColor(item.getNotNum() == 0 ? R.color.gray_999999 : R.color.blue_2e95ff));
        helper.addOnClickListener(R.id.item_attend_home_number);
        helper.addOnClickListener(R.id.item_attend_home_no_number);
    }
}
