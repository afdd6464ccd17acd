/*
 * Shows each reply with its author's avatar, name, relative time and text. The text gets a "回复"
 * prefix when the reply names someone it answers.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;

/**
 * Replies to a punch-in message: avatar, name, time and text ("回复X: " before a reply to X).
 */
public class PunchinDetailReplieAdapter extends BaseQuickAdapter<PunchinReplie, BaseViewHolder> {

    public PunchinDetailReplieAdapter(@Nullable List<PunchinReplie> data) {
        super(R.layout.classzone_item_detail_replie, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchinReplie item) {
        CircleImageView head = helper.getView(R.id.head_iv);
        // The avatar is built from the creator id, with the default head icon as placeholder.
        head.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.head_portrait_icon);
        helper.setText(R.id.name, item.getPersonName());
        helper.setText(R.id.time, TimeUtil.messageMainShowDate(item.getCreatedate()));
        // For example, content "ok" with toName "Wang" shows "回复Wang: ok", and with an empty
        // toName only "ok".
        helper.setText(R.id.content, TextUtils.isEmpty(item.getToName()) ? item.getContent()
                : "回复" + item.getToName() + ": " + item.getContent());
    }
}
