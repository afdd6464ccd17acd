/*
 * Binds each LearnComment to a reply row: the avatar with a default head image, the commenter
 * name, the creation time formatted by TimeUtil, and the text.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.util.TimeUtil;

/**
 * Replies on a series: avatar, name, time and text.
 */
public class StoryReplyAdapter extends BaseQuickAdapter<LearnComment, BaseViewHolder> {

    public StoryReplyAdapter(List<LearnComment> data) {
        super(R.layout.learn_item_story_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnComment item) {
        CircleImageView head = helper.getView(R.id.head_iv);
        // The mipmap is the fallback image passed along with the avatar url.
        head.setImageUrl(item.getAvatar(), R.mipmap.head_portrait_icon);
        helper.setText(R.id.name_tv, item.getPersonName());
        helper.setText(R.id.date_tv, TimeUtil.getTimeFormt(item.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1));
        helper.setText(R.id.content_tv, item.getContent());
    }
}
