/*
 * Binds notice rows with recipients, content, send time, an attachment marker and a feedback
 * counter. Taps on the forward and body views are reported to the owner's item-child click
 * listener.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.text.TextUtils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    public NoticeAdapter(@Nullable List<Notice> data) {
        super(R.layout.notice_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        helper.setText(R.id.notice_item_destInfo, item.getDestInfo());
        helper.setText(R.id.notice_content, item.getContent());
        // Content that is null or empty hides the text view.
        helper.setGone(R.id.notice_content, !TextUtils.isEmpty(item.getContent()));
        // notice_checkTag2 is hidden on every row.
        helper.setGone(R.id.notice_checkTag2, false);

        String sendTime = String.format("发布时间:%s", TimeUtil.messageMainShowDate(item.getSenddate()));

        // confirmFlag 0 shows "无需反馈"; otherwise the row shows replies against recipients, for
        // example 5 of 30 gives "5/30人".
        if (item.getConfirmFlag() == 0)
            helper.setText(R.id.notice_checkTag, "无需反馈");
        else
            helper.setText(R.id.notice_checkTag, String.format("%d/%d人", item.getReplyNum(), item.getDestPersonNum()));

        if (item.getAttachfile() == 0) {
            helper.setGone(R.id.notice_attachement, false);
        } else {
            helper.setGone(R.id.notice_attachement, true);
        }

        helper.setText(R.id.notice_tag_time, sendTime);
        helper.addOnClickListener(R.id.notice_trans)
                .addOnClickListener(R.id.notice_item_body);
    }
}
