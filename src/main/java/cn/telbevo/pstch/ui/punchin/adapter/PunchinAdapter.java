/*
 * Binds punch-in messages to one of three row layouts, chosen by Punchin.getItemType. For each
 * row, convert fills the author, time, task name and text, adds the images or the video thumbnail,
 * works out the user's own like into zanId, and builds the likes line and the list of replies.
 * Taps that need more than the row go to the listener passed to setFunctionListener; that listener
 * must be set before rows are shown.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneImageAdapter;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.interfaces.IPunchinMsgListener;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.GridViewPlus;

/**
 * Punch-in messages: text (4), images (5) or a video (6), with the task they belong to, likes and
 * replies. Child clicks: punchin_btn (the task), more_btn, zan_btn. Images, the video, the
 * comment button and each reply go to the IPunchinMsgListener with the message's position.
 */
public class PunchinAdapter extends BaseMultiItemQuickAdapter<Punchin, BaseViewHolder> {

    /**
     * Used from click lambdas, so it must be set before the user can tap a row.
     */
    private IPunchinMsgListener functionListener;

    /**
     * Registers the layouts for item types 4, 5 and 6, the values getItemType returns.
     */
    public PunchinAdapter(@Nullable List<Punchin> data) {
        super(data);
        addItemType(4, R.layout.punchin_item_msg_text);
        addItemType(5, R.layout.punchin_item_msg_news);
        addItemType(6, R.layout.punchin_item_msg_video);
    }

    public void setFunctionListener(IPunchinMsgListener functionListener) {
        this.functionListener = functionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Punchin item) {
        // Headers count as adapter positions, so they are subtracted to get the index in the data
        // list.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        CircleImageView head = helper.getView(R.id.header_iv);
        head.setImageUrl(item.getAvatar(), R.mipmap.head_portrait_icon);
        helper.setText(R.id.name, item.getPersonName());
        // The teacher mark is always hidden in these rows, and the task block is always shown.
        helper.setGone(R.id.tch_mark_iv, false);
        helper.setText(R.id.time, TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1));
        helper.setGone(R.id.punchin_task_layout, true);
        helper.setText(R.id.punchin_name, item.getTitle());
        // The text block shows only when there is content.
        helper.setGone(R.id.content_layout, !TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.content, item.getContent());
        // These three ids come back through the item-child-click listener rather than through
        // functionListener.
        helper.addOnClickListener(R.id.punchin_btn);
        helper.addOnClickListener(R.id.more_btn);
        helper.addOnClickListener(R.id.zan_btn);
        if (item.getItemType() == 5) {
            GridViewPlus images = helper.getView(R.id.images);
            // A new grid adapter is made on each bind, so a recycled row never shows another
            // message's images.
            images.setAdapter(new ClasszoneImageAdapter(mContext, item.getFileList(), 9));
            // position is captured when the row is bound.
            images.setOnItemClickListener((parent, view, index, id) -> functionListener.onClickImage(position, index, item));
        } else if (item.getItemType() == 6) {
            LoadImageView thumb = helper.getView(R.id.video_thumb_iv);
            // The thumbnail comes from the first file's id.
            thumb.setImageUrl(ImageUtil.fileIdVideoThumbToPath(item.getFileList().get(0).getFileId()));
            helper.getView(R.id.play_btn).setOnClickListener(v -> functionListener.onClickVideo(position, item));
        }
        List<PunchinZan> zans = item.getZans();
        List<PunchinReplie> replies = item.getReplies();
        // A null like list counts as 0 likes.
        int zanNum = zans == null ? 0 : zans.size();
        // The user's own like (userType 0, as the screens' placeholders) is the one a tap removes.
        item.setZanId("");
        for (int i = 0; i < zanNum; i++) {
            // The last matching like wins if there are several.
            if (zans.get(i).getUserType() == 0 && SharePrefUtil.getInstance().getUserId().equals(zans.get(i).getCreatorId())) {
                item.setZanId(zans.get(i).getId());
            }
        }
        // For example, 3 likes including the user's give "已赞 3"; 3 without it give "赞 3".
        helper.setText(R.id.zan_btn, TextUtils.isEmpty(item.getZanId()) ? "赞 " + zanNum : "已赞 " + zanNum);
        // A null reply tells the listener this is a new comment, not a reply.
        helper.getView(R.id.comment_btn).setOnClickListener(v -> functionListener.onItemComment(position, item.getMsgId(), null));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < zanNum; i++) {
            // Joined with ", ", e.g. "Li, Wang, Zhao" for three likes.
            names.append(i == 0 ? "" : ", ").append(zans.get(i).getPersonName());
        }
        helper.setText(R.id.zan_tv, names);
        helper.setGone(R.id.zan_layout, zanNum > 0);
        LinearLayout commentLayout = helper.getView(R.id.comment_layout);
        // Cleared first because a recycled row still holds the reply views of its previous
        // message.
        commentLayout.removeAllViews();
        if (replies != null) {
            for (PunchinReplie reply : replies) {
                TextView text = new TextView(mContext);
                text.setPadding(0, 4, 0, 4);
                // For example, "Li: ok" for a plain reply and "Li 回复 Wang: ok" when toName is set.
                text.setText(TextUtils.isEmpty(reply.getToName()) ? reply.getPersonName() + ": " + reply.getContent()
                        : reply.getPersonName() + " 回复 " + reply.getToName() + ": " + reply.getContent());
                text.setOnClickListener(v -> functionListener.onItemComment(position, item.getMsgId(), reply));
                commentLayout.addView(text);
            }
        }
        // The bottom block hides when there are neither likes nor replies.
        helper.setGone(R.id.bottom_layout, zanNum > 0 || commentLayout.getChildCount() > 0);
        // The divider shows only when both likes and replies are present.
        helper.setGone(R.id.item_line, zanNum > 0 && commentLayout.getChildCount() > 0);
    }
}
