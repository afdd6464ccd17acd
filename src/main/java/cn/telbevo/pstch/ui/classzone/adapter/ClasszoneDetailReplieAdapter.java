/*
 * Shows comment rows with an avatar looked up by creator id, the commenter's name, the formatted
 * creation time, and the content. When the comment is aimed at someone, the content is prefixed
 * with a styled "回复" label and that person's name and a colon. The text is built as a
 * SpannableStringBuilder, so only the label carries the special style.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.emoteview.EmoticonsTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClasszoneDetailReplieAdapter extends BaseQuickAdapter<ClasszoneReplie, BaseViewHolder> {

    public ClasszoneDetailReplieAdapter(@Nullable List<ClasszoneReplie> data) {
        super(R.layout.classzone_item_detail_replie, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneReplie item) {
        CircleImageView head_iv = helper.getView(R.id.head_iv);
        // The avatar URL is derived from the creator's user id, and the default head icon is
        // passed for both drawable arguments.
        head_iv.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);
        helper.setText(R.id.name, item.getPersonName());
        helper.setText(R.id.time, TimeUtil.messageMainShowDate(item.getCreatedate()));
        EmoticonsTextView content = helper.getView(R.id.content);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // A null or empty target name leaves just the content, with no label.
        if (!TextUtils.isEmpty(item.getToPersonName())) {
            SpannableString spannableInfo = new SpannableString("回复");
            // The span covers only the label's characters. With target "A" and content "ok", the
            // text becomes "回复A: ok" and only "回复" is styled.
            spannableInfo.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name_replie), 0, spannableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spannableInfo);
            stringBuilder.append(item.getToPersonName() + ": ");
        }
        stringBuilder.append(item.getContent());
        content.setText(stringBuilder);
    }
}
