/*
 * Binds each related-to-me entry with the actor's name, avatar and time, then either a like icon
 * or the reply text, and then a preview of the source message. The preview is the first attached
 * file's thumbnail when there are files, and the source message text when there are none. Every
 * branch sets the visibility of each view it touches, because a recycled holder keeps whatever the
 * previous entry showed.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.CzMeRelated;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.emoteview.EmoticonsTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CzMeRelatedAdapter extends BaseQuickAdapter<CzMeRelated, BaseViewHolder> {

    public CzMeRelatedAdapter( @Nullable List<CzMeRelated> data) {
        super(R.layout.classzone_item_me_related, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CzMeRelated item) {
        EmoticonsTextView contentTv = helper.getView(R.id.content_tv);
        LoadImageView fromIv = helper.getView(R.id.from_iv);
        CircleImageView headIv = helper.getView(R.id.head_iv);
        ImageView fromVideoIv = helper.getView(R.id.from_video_iv);

        TextView nameTv = helper.getView(R.id.name_tv);
        nameTv.setText(item.getUserName());

        // Class teachers get a mark icon at the right end of the name. The else branch clears it
        // so a recycled row does not keep another entry's mark.
        if (1 == item.getIsClassTeacher()) {
            Drawable drawable = UiUtils.getResources().getDrawable(R.mipmap.classzone_item_tch_mark_icon);
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            nameTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            nameTv.setCompoundDrawables(null, null, null, null);
        }

        // The name is orange when the user is a class teacher or has user type 0, and black for
        // everyone else.
        nameTv.setTextColor(UiUtils.getColor(1 == item.getIsClassTeacher() || 0 == item.getUserType() ? R.color.orange_ff952e : R.color.black_333333));

        headIv.setImageUrl(ImageUtil.headerPicByUserId(item.getUserId()), R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);

        // 内容
        if (1 == item.getType()) {
            // Type 1 entries show only the like icon and hide the text. In this adapter library,
            // setGone with true shows a view and with false hides it.
            helper.setGone(R.id.zan_iv, true);
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setText(item.getContent());
            helper.setGone(R.id.zan_iv, false);
            contentTv.setVisibility(View.VISIBLE);
        }

        if (null != item.getPicurl() && item.getPicurl().size() > 0) {

            helper.setGone(R.id.from_tv, false);
            // Message type 3 is a video: the preview uses the video-thumbnail path of the first
            // file and shows the play overlay. Any other type uses that file's image path.
            if (3 == item.getqMsgType()) {
                fromIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(item.getPicurl().get(0).getFileId()));
                fromVideoIv.setVisibility(View.VISIBLE);
            } else {
                fromIv.setImageUrl(ImageUtil.fileIdImageToPath(item.getPicurl().get(0).getFileId()));
                fromVideoIv.setVisibility(View.GONE);
            }
            fromIv.setVisibility(View.VISIBLE);
        } else {

            // With no files the preview falls back to the source message text. The text view is
            // hidden as well when that text is empty.
            if (!TextUtils.isEmpty(item.getqMsgContent())) {
                helper.setText(R.id.from_tv, item.getqMsgContent());
                helper.setGone(R.id.from_tv, true);
            } else {
                helper.setGone(R.id.from_tv, false);
            }
            fromIv.setVisibility(View.GONE);
            fromVideoIv.setVisibility(View.GONE);
        }

        helper.setText(R.id.from_organ_tv, item.getqName());
        helper.setText(R.id.time_tv, TimeUtil.messageMainShowDate(item.getCreatedate()));
    }
}
