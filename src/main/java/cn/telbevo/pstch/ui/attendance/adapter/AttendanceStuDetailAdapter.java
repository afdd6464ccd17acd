/*
 * Renders each AttendStuDetail as an attend_item_stu_detail row: the swipe time as hour and minute
 * followed by "刷卡", the device name, and the attendance picture in a RoundImageView. Taps on the
 * picture are reported as child clicks.
 */
package cn.telbevo.pstch.ui.attendance.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AttendanceStuDetailAdapter extends BaseQuickAdapter<AttendStuDetail, BaseViewHolder> {

    public AttendanceStuDetailAdapter(@Nullable List<AttendStuDetail> data) {
        super(R.layout.attend_item_stu_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendStuDetail item) {
        // createtime is a boxed Long, so a record without a createtime throws NullPointerException
        // when longValue() is called.
        helper.setText(R.id.attend_type_detail_name, TimeUtil.getTimeFormt(item.getCreatetime().longValue(), TimeUtil.HHMM_FORMAT1) + "刷卡");
        helper.setText(R.id.attend_type_detail_time, item.getEqptName());
        RoundImageView roundImageView = helper.getView(R.id.imahge_iv);
        roundImageView.setImageUrl(item.getAttendPic(), 16.0F);
        helper.addOnClickListener(R.id.imahge_iv);
    }
}
