/*
 * Binds scheduled (timed) notices to the same notice_item_layout, showing whether each is still
 * pending or has failed, and when it will be sent. The forward area is hidden, and only the delete
 * button is registered for child clicks.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.text.TextUtils;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class TimingNoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public TimingNoticeAdapter(@Nullable List<Notice> data) {
        super(R.layout.notice_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        helper.setText(R.id.notice_item_destInfo, item.getDestInfo());
        helper.setText(R.id.notice_content, item.getContent());
        helper.setGone(R.id.notice_content, !TextUtils.isEmpty(item.getContent()));
        helper.setGone(R.id.notice_checkTag2, false);

        // Status 0 shows "定时中" in gray. Every other status shows "发送失败" in red.
        helper.setText(R.id.notice_checkTag, item.getStatus() == 0 ? "定时中" : "发送失败");
        helper.setTextColor(R.id.notice_checkTag, UiUtils.getColor(item.getStatus() == 0 ? R.color.gray_999999 : R.color.red_ff3333));
        // The planned send date is formatted with the month-day-hour-minute pattern and drawn in
        // orange, unlike the plain publish time used by SchoolNoticeAdapter.
        String time = String.format("将于%s发送", TimeUtil.getTimeFormt(item.getSenddate(), TimeUtil.MMDDHHMM_FORMAT1));
        helper.setTextColor(R.id.notice_tag_time, UiUtils.getColor(R.color.orange_ff952e));

        if (item.getAttachfile() == 0) {
            helper.setGone(R.id.notice_attachement, false);
        } else {
            helper.setGone(R.id.notice_attachement, true);
        }
        helper.setText(R.id.notice_tag_time, time);

        // The forward area is hidden because a notice that is not yet sent offers only deletion.
        helper.setGone(R.id.notice_trans_body, false);
        helper.setGone(R.id.del_btn, true);
        helper.addOnClickListener(R.id.del_btn);
    }
}
