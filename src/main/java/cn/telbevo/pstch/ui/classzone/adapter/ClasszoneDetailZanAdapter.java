/*
 * Shows one ClasszoneZan per row with an avatar looked up by creator id, the person's name, and
 * the formatted creation time. The row has no content text.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClasszoneDetailZanAdapter extends BaseQuickAdapter<ClasszoneZan, BaseViewHolder> {

    public ClasszoneDetailZanAdapter(@Nullable List<ClasszoneZan> data) {
        super(R.layout.classzone_item_detail_zan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneZan item) {
        CircleImageView head_iv = helper.getView(R.id.head_iv);
        // The avatar comes from the creator's user id, with the default head icon passed for both
        // drawable arguments.
        head_iv.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);
        helper.setText(R.id.name, item.getPersonName());
        helper.setText(R.id.time, TimeUtil.messageMainShowDate(item.getCreatedate()));
    }
}
