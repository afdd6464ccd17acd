/*
 * Binds AttendTypeDetail rows to attend_item_type_detail: the name, the latest record time as hour
 * and minute, and the card number or a red notice when no card is bound. One flag, fixed at
 * construction, applies to every row.
 */
package cn.telbevo.pstch.ui.attendance.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceTypeDetailAdapter extends BaseQuickAdapter<AttendTypeDetail, BaseViewHolder> {

    private boolean isShowDate = true;

    public AttendanceTypeDetailAdapter(@Nullable List<AttendTypeDetail> data, boolean isShowDate) {
        super(R.layout.attend_item_type_detail, data);
        this.isShowDate = isShowDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendTypeDetail item) {
        helper.setText(R.id.attend_type_detail_name, item.getName());
        helper.setText(R.id.attend_type_detail_time, TimeUtil.getTimeFormt(item.getMaxCreateDate(), TimeUtil.HHMM_FORMAT1));
        // setGone shows the view when the flag is true and sets it to GONE when false, so an
        // isShowDate of true keeps the time visible.
        helper.setGone(R.id.attend_type_detail_time, isShowDate);
        // A null or empty card number shows "未绑定考勤卡" in red_ff3333 instead of the number.
        helper.setText(R.id.card_no, TextUtils.isEmpty(item.getCardNum()) ? "未绑定考勤卡" : item.getCardNum());
        helper.setTextColor(R.id.card_no, UiUtils.getColor(TextUtils.isEmpty(item.getCardNum()) ? R.color.red_ff3333 : R.color.gray_999999));
    }
}
