/*
 * Binds meeting rows and switches the tag style and label by whether the current user sent the
 * meeting: sent meetings show their recipients, received ones show the sender's signature. Each
 * row also shows the cancelled state, an attachment marker and the formatted place, meeting time
 * and send time.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.Meeting;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Desc: Meeting列表<br>
 */
 public class MeetingNotifyAdapter extends BaseQuickAdapter<Meeting, BaseViewHolder> {
    public MeetingNotifyAdapter(@Nullable List<Meeting> data) {
        super(R.layout.notify_meeting_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Meeting item) {
        helper.setText(R.id.notice_content, item.getName());
        helper.setText(R.id.notice_item_tag, "会议");
        // Compares the sender id with the stored user id. Each branch sets the same four views, so
        // a recycled row is fully reset.
        if (item.getSendUserId().equals(SharePrefUtil.getInstance().getUserId())) {
            helper.setText(R.id.notice_item_destInfo, item.getDestInfo());
            helper.setBackgroundRes(R.id.notice_item_tag, R.drawable.xml_notice_tag_gray_bg);
            helper.setText(R.id.notice_item_direction, "发给");
            helper.setTextColor(R.id.notice_item_tag, UiUtils.getColor(R.color.black_333333));
        } else {
            helper.setText(R.id.notice_item_destInfo, item.getSignature());
            helper.setBackgroundRes(R.id.notice_item_tag, R.drawable.xml_notice_tag_orange_bg);
            helper.setText(R.id.notice_item_direction, "来自");
            helper.setTextColor(R.id.notice_item_tag, UiUtils.getColor(R.color.white));
        }

        // Only attachfile 0 hides the attachment icon; any other value shows it.
        if (item.getAttachfile() == 0) {
            helper.setGone(R.id.notice_attachement, false);
        } else {
            helper.setGone(R.id.notice_attachement, true);
        }

        // State -1 shows "已取消"; any other state writes an empty string, which clears a recycled
        // row.
        helper.setText(R.id.notice_checkTag, item.getState() == -1 ? "已取消" : "");
        helper.setText(R.id.notice_tag_address, String.format("会议地点:%s", item.getAddress()));
        helper.setText(R.id.notice_tag_time, String.format("会议时间:%s", TimeUtil.messageMainShowDate(item.getMeettime())));
        helper.setText(R.id.notice_send_time, String.format("发送时间:%s", TimeUtil.messageMainShowDate(item.getSenddate())));
    }
}
