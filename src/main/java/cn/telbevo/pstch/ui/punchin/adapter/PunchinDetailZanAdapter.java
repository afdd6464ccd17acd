/*
 * Shows each like as its giver's avatar, name and time, the same way the replies tab shows
 * replies.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;

/**
 * Likes on a punch-in message: avatar, name and time of each.
 */
public class PunchinDetailZanAdapter extends BaseQuickAdapter<PunchinZan, BaseViewHolder> {

    public PunchinDetailZanAdapter(@Nullable List<PunchinZan> data) {
        super(R.layout.classzone_item_detail_zan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinZan item) {
        CircleImageView head = helper.getView(R.id.head_iv);
        // The avatar path comes from the creator id, with the default head icon until it loads.
        head.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.head_portrait_icon);
        helper.setText(R.id.name, item.getPersonName());
        // createdate is formatted for display by TimeUtil.messageMainShowDate.
        helper.setText(R.id.time, TimeUtil.messageMainShowDate(item.getCreatedate()));
    }
}
