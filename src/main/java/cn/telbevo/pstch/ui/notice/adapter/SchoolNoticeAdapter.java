/*
 * Binds each Notice to one row of notice_item_layout in one of two modes, chosen by the flag that
 * setInbox sets. Inbox rows show the sender's signature, a "来自" label and, when confirmFlag is 1,
 * a mark-read text. Outbox rows show a recipient summary, a feedback counter and a delete button.
 * Every row registers child clicks for four views, and the hosting fragment's item-child listener
 * tells them apart by view id.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolNoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {

    //是否是收件箱
    private boolean isInbox = false;

    public SchoolNoticeAdapter(@Nullable List<Notice> data) {
        super(R.layout.notice_item_layout, data);
    }

    /**
     * The flag starts false, so rows use the outbox mode until this is called. Only rows bound
     * after the call change, so it should be set before the adapter is attached.
     */
    public void setInbox(boolean inbox) {
        isInbox = inbox;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        // This is only a default, because both branches below overwrite destInfo with their own
        // text.
        helper.setText(R.id.notice_item_destInfo, item.getDestInfo());
        helper.setText(R.id.notice_content, item.getContent());
        // setGone(id, true) shows the view and false removes it, so the content view is hidden
        // when the content is null or empty.
        helper.setGone(R.id.notice_content, !TextUtils.isEmpty(item.getContent()));
        helper.setGone(R.id.notice_checkTag2, false);

        TextView tvSign = helper.getView(R.id.mark_text);
        String time = String.format("发布时间:%s", TimeUtil.messageMainShowDate(item.getSenddate()));
        if (isInbox) {
            helper.setText(R.id.notice_item_destInfo, item.getSignature());

            // With confirmFlag 1 the text is enabled and reads "标记已读" only while userConfirm is 1.
            // Any other value, such as 2 after marking, shows a disabled "已读".
            if (item.getConfirmFlag() == 1) {
                tvSign.setEnabled(item.getUserConfirm() == 1);
                tvSign.setText(item.getUserConfirm() == 1 ? "标记已读" : "已读");
                tvSign.setVisibility(View.VISIBLE);
            } else {
                tvSign.setVisibility(View.GONE);
            }

            helper.setGone(R.id.notice_checkTag, false);
            helper.setGone(R.id.del_btn, false);
            helper.setText(R.id.notice_item_direction, "来自");
        } else {
            // For example, destInfo "一园" with destPersonNum 12 shows "一园等12位老师".
            helper.setText(R.id.notice_item_destInfo, String.format("%s等%s位老师", item.getDestInfo(), item.getDestPersonNum()));
            if (item.getConfirmFlag() == 0) {
                helper.setText(R.id.notice_checkTag, "无需反馈");
            } else {
                // Any non-zero confirmFlag shows replies over recipients, so replyNum 3 with
                // destPersonNum 12 gives "3/12人".
                helper.setText(R.id.notice_checkTag, String.format("%d/%d人", item.getReplyNum(), item.getDestPersonNum()));
            }

            helper.setGone(R.id.notice_checkTag, true);

            tvSign.setVisibility(View.GONE);
            helper.setGone(R.id.del_btn, true);
        }
        // The attachment marker shows for any non-zero attachment count.
        helper.setGone(R.id.notice_attachement, item.getAttachfile() != 0);
        helper.setText(R.id.notice_tag_time, time);

        helper.addOnClickListener(R.id.notice_trans)
                .addOnClickListener(R.id.notice_item_body)
                .addOnClickListener(R.id.mark_text)
                .addOnClickListener(R.id.del_btn);
    }
}
