/*
 * Binds each AttendLeave to an attend_item_leave_list row through BaseQuickAdapter, which inflates
 * the layout and calls convert once for every bound row. Each row shows the student name, the
 * leave reason, the leave period and a reply state whose text and color depend on the status.
 */
package cn.telbevo.pstch.ui.attendance.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendLeaveAdapter extends BaseQuickAdapter<AttendLeave, BaseViewHolder> {

    public AttendLeaveAdapter(@Nullable List<AttendLeave> data) {
        super(R.layout.attend_item_leave_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendLeave item) {
        helper.setText(R.id.attend_leave_name, item.getStuName());
        helper.setText(R.id.attend_leave_whys, item.getLeave_whys());
        // Both ends are formatted with the same TimeUtil pattern and joined by " 至 ", giving one
        // text of the form start 至 end.
        helper.setText(R.id.attend_leave_time, TimeUtil.getTimeFormt(item.getFromTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)
                + " 至 " + TimeUtil.getTimeFormt(item.getEndTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1));
        TextView stateTv = (TextView) helper.getView(R.id.attend_leave_state);
        // Only status 0 shows the green "去回复" prompt. Any other value, for example 1 or -1, shows
        // gray "已回复".
        if (item.getStatus() == 0) {
            stateTv.setTextColor(Color.parseColor("#30d5b0"));
            stateTv.setText("去回复");
        } else {
            stateTv.setTextColor(Color.parseColor("#666666"));
            stateTv.setText("已回复");
        }
    }

}
