/*
 * Binds the feedback list of a meeting or appointment, reusing the notice-detail student layout to
 * show each user's avatar, name and answer.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.MeetingUser;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 会议、预约的反馈列表
 */
public class NotifyMeetingUsersAdapter extends BaseQuickAdapter<MeetingUser, BaseViewHolder> {

    public NotifyMeetingUsersAdapter(@Nullable List<MeetingUser> data) {
        super(R.layout.notify_item_notice_detail_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingUser item) {
        CircleImageView circleImageView = helper.getView(R.id.head_iv);
        // The avatar URL is built from destUserId by ImageUtil.headerPicByUserId, with
        // R.mipmap.head_portrait_icon passed as the second argument.
        circleImageView.setImageUrl(ImageUtil.headerPicByUserId(item.getDestUserId()), R.mipmap.head_portrait_icon);
        helper.setText(R.id.notify_detail_student_name,item.getName());

        // State 2 is "参加" in gray, 3 is "不参加" in orange, and any other value is "未反馈" in black;
        // each branch sets the color too, so a recycled row does not keep an earlier one.
        if (item.getState() == 2){
            helper.setText(R.id.notify_detail_student_status,"参加");
            helper.setTextColor(R.id.notify_detail_student_status, UiUtils.getColor(R.color.gray_999999));
        }else if (item.getState() == 3){
            helper.setText(R.id.notify_detail_student_status,"不参加");
            helper.setTextColor(R.id.notify_detail_student_status, UiUtils.getColor(R.color.orange_ff952e));
        }else {
            helper.setText(R.id.notify_detail_student_status,"未反馈");
            helper.setTextColor(R.id.notify_detail_student_status, UiUtils.getColor(R.color.black_333333));
        }
    }
}
