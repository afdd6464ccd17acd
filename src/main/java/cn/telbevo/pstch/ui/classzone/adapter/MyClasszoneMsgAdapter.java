/*
 * Binds the current user's class zone messages, picking a layout by item type: 1 text, 2 images, 3
 * video and 10 other. Every row gets the author header. Type 10 adds only the selection checkbox,
 * while types 1 to 3 also get the folded text, their media and the like and reply area. Clicks on
 * images, the video, the comment button and reply rows reach the host through
 * IMyClasszoneFunctionListener, and the like and more buttons go to the library's child-click
 * listener.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.GridViewPlus;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyClasszoneMsgAdapter extends BaseMultiItemQuickAdapter<ClasszoneMsg, BaseViewHolder> {

    /**
     * Text that lays out to more lines than this at the row width is cut and gets a "查看全文" toggle.
     */
    private static final int CONTENT_MAX_LINES = 4;
    /**
     * The gap between grid cells, in dp.
     */
    private static final int IMAGE_SPACING = 6;
    private Context mContext;
    private IMyClasszoneFunctionListener functionListener;

    /** 是否为选择编辑状态  */
    private boolean isEdit = false;

    /**
     * Each callback gets the holder's adapter position at click time. onItemComment gets a null
     * reply from the comment button and the tapped reply from a reply row. onClickImage's index is
     * the cell within the image grid.
     */
    public interface IMyClasszoneFunctionListener {
        void onItemComment(int position, String msgId, ClasszoneReplie replie);
        void onClickImage(int position, int index, ClasszoneMsg classzoneMsg);
        void onClickVideo(int position, ClasszoneMsg classzoneMsg);
    }

    public void setFunctionListener(IMyClasszoneFunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    public MyClasszoneMsgAdapter(Context context, @Nullable List<ClasszoneMsg> data) {
        super(data);
        mContext = context;

        // Each layout must hold the header views, and the layouts for types 1 to 3 must also hold
        // the text, like and reply views, since convert looks them up by id.
        addItemType(1, R.layout.classzone_item_my_msg_text);
        addItemType(2, R.layout.classzone_item_my_msg_news);
        addItemType(3, R.layout.classzone_item_my_msg_video);
        addItemType(10, R.layout.classzone_item_my_msg_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClasszoneMsg item) {
        msgUserInfo(helper, item);
        switch (item.getItemType()) {
            case 10:
                msgSelect(helper, item);
                break;
            case 1:
                msgSelect(helper, item);
                msgText(helper, item);
                zanComment(helper, item);
                break;
            case 2:
                msgSelect(helper, item);
                msgText(helper, item);
                msgNews(helper, item);
                zanComment(helper, item);
                break;
            case 3:
                msgSelect(helper, item);
                msgText(helper, item);
                msgVideo(helper, item);
                zanComment(helper, item);
                break;
        }
    }

    /**
     * 编辑状态
     * @param helper
     * @param item
     */
    private void msgSelect(BaseViewHolder helper, ClasszoneMsg item) {
        // The checkbox is bound from the item and its clicks write back to the item, so the
        // selection survives recycling. Its visibility follows isEdit as it stood at this bind.
        CheckBox box = helper.getView(R.id.checkbox);
        box.setChecked(item.isSelect());
        box.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        box.setOnClickListener(v -> item.setSelect(box.isChecked()));
    }

    /**
     * 消息 -> 用户信息
     * @param helper
     * @param item
     */
    private void msgUserInfo(BaseViewHolder helper, ClasszoneMsg item) {
        helper.setText(R.id.name, item.getPersonName());
        helper.setTextColor(R.id.name, UiUtils.getColor(1 == item.getIsClassTeacher() || 0 == item.getUserType() ? R.color.orange_ff952e : R.color.black_333333));
        helper.setGone(R.id.tch_mark_iv, 1 == item.getIsClassTeacher());

        CircleImageView imageView = helper.getView(R.id.header_iv);
        imageView.setImageUrl(ImageUtil.headerPicByUserId(item.getCreatorId()), R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);

        helper.setText(R.id.time, TimeUtil.messageMainShowDate(item.getCreatedate()));
    }

    /**
     * 消息 -> 文本
     * @param helper
     * @param item
     */
    private void msgText(BaseViewHolder helper, ClasszoneMsg item) {
        TextView textView = helper.getView(R.id.content);
        TextView fullView = helper.getView(R.id.content_full);
        TextView unitView = helper.getView(R.id.unit_name);

        // INVISIBLE rather than GONE keeps the unit label's space when there is no unit name.
        if (TextUtils.isEmpty(item.getUnitName())) {
            unitView.setVisibility(View.INVISIBLE);
        } else {
            unitView.setText(item.getUnitName());
            unitView.setVisibility(View.VISIBLE);
        }

        // full holds the whole text and contents the folded text. The toggle listener below
        // captures both, so each bind gives the toggle its own pair.
        SpannableStringBuilder full = new SpannableStringBuilder();
        SpannableStringBuilder contents = new SpannableStringBuilder();

        if (TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.content_layout, false);
        } else {
            helper.setGone(R.id.content_layout, true);
            SpannableString ss = new SpannableString(item.getContent());
            full.append(ss);

            TextPaint paint = textView.getPaint();
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            // Lines are counted with the content view's own paint at the screen width minus 24dp.
            int textWidth = screenWidth - DimenUtils.dp2px(24);
            StaticLayout layout = new StaticLayout(full.toString(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            if (layout.getLineCount() > CONTENT_MAX_LINES) {
                // getLineStart(4) is the offset where the fifth line begins, and since contents is
                // still empty, the kept length is that offset minus one. For example, lines
                // starting at 0, 20, 40, 60 and 80 give 80, which keeps 79 characters.
                int lineStart = layout.getLineStart(CONTENT_MAX_LINES);
                int spaceLength = lineStart - 1 - contents.length();
                contents.append(ss.subSequence(0, spaceLength));
                fullView.setText("查看全文");
                fullView.setVisibility(View.VISIBLE);
            } else {
                contents.append(ss);
                fullView.setVisibility(View.GONE);
            }
            textView.setText(contents);
        }


        // The label's current text decides the action. "查看全文" expands to the full text and
        // relabels to "收起", and any other label folds back to the cut text.
        fullView.setOnClickListener(v -> {
            if ("查看全文".equals(fullView.getText().toString().trim())) {
                textView.setText(full);
                fullView.setText("收起");
            } else {
                textView.setText(contents);
                fullView.setText("查看全文");
            }
        });

        // The more button reports through the adapter's item-child click listener, not through
        // functionListener.
        helper.addOnClickListener(R.id.more_btn);
    }

    /**
     * 消息 -> 图片
     * @param helper
     * @param item
     */
    private void msgNews(BaseViewHolder helper, ClasszoneMsg item) {
        GridViewPlus grid = helper.getView(R.id.images);
        int screenWidth = WindowUtils.getScreenWidth(mContext);
        List<FileBean> files = item.getFiles();

        // The grid is the screen width minus 15dp on each side, split into three cells. For
        // example, at 3x density on a 1080px screen that is 1080 − 90 = 990 wide, with cells of
        // 330.
        int gridWidth =  screenWidth - DimenUtils.dp2px(15) * 2;
        int itemWidth = gridWidth / 3;

        // One, two or four pictures narrow the grid to two cells plus one gap, so four pictures
        // form a 2×2 block and a single picture gets one column at that width. With 330 cells and
        // a 6dp gap at 3x, the width is 660 + 18 = 678.
        if (files.size() == 1) {
            grid.setNumColumns(1);
            gridWidth =  itemWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else if (files.size() == 2 || files.size() == 4) {
            grid.setNumColumns(2);
            gridWidth =  itemWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
        } else {
            grid.setNumColumns(3);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        grid.setLayoutParams(params);

        // Each bind gives the grid a new image adapter over this message's files. Taps report the
        // row position, the cell index and the message.
        grid.setAdapter(new ClasszoneImageAdapter(mContext, files, 9));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (functionListener != null) {
                functionListener.onClickImage(helper.getAdapterPosition(), position, item);
            }
        });
    }

    /**
     * 消息 -> 视频
     * @param helper
     * @param item
     */
    private void msgVideo(BaseViewHolder helper, ClasszoneMsg item) {
        // Only the first attached file is shown as the video. When it has a file id, the thumbnail
        // is the path built from that id.
        FileBean fileBean = item.getFiles().get(0);
        LoadImageView videoIv = helper.getView(R.id.video_thumb_iv);
        ImageButton play = helper.getView(R.id.play_btn);

        if (TextUtils.isEmpty(fileBean.getFileId()))
        { // 追加后的消息初始视频为文件路径
            // Without a file id the video is local. Each bind inserts a new frame image into the
            // media store and loads it from the returned uri, which is null when no frame could be
            // read.
            String thumb = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), ImageUtil.nativeVideoToPath(fileBean.getFilePath()), File.separator + "IMG _" + System.currentTimeMillis() + ".png", null);
            videoIv.setImageUrl(thumb == null ? null : Uri.parse(thumb));
        }else {
            videoIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId()));
        }

        play.setOnClickListener(v -> {
            if (functionListener != null) {
                functionListener.onClickVideo(helper.getAdapterPosition(), item);
            }
        });
    }

    /**
     * 点赞和回复
     * @param helper
     * @param item
     */
    private void zanComment(BaseViewHolder helper, ClasszoneMsg item) {
        List<ClasszoneZan> zans = item.getZans();
        List<ClasszoneReplie> replies = item.getReplies();
        // 点赞按钮
        approvedBtn(helper, item);

        // 评论按钮
        if (0 == item.getCommentFlag())
        {
            // Comment flag 0 hides the comment button, and any other value shows it.
            helper.setGone(R.id.comment_btn, false);
        }else {
            helper.setGone(R.id.comment_btn, true);
        }

        // The label is the reply count, or "0" when there is no reply list.
        helper.setText(R.id.comment_btn, String.valueOf(null != replies ? replies.size() :"0"));

        // 点赞展示
        approvedText(helper, item);

        // 回复
        // 存在回复或者点赞时, 展示回复ll
        if ((null != zans && zans.size() > 0) || (null != replies && replies.size() > 0))
        {
            // The reply area appears when there is at least one like or one reply. The divider
            // between the like names and the replies shows only when both exist.
            commentLayout(helper, item);
            helper.setGone(R.id.item_line, null != zans && zans.size() > 0 && null != replies && replies.size() > 0);
            helper.setGone(R.id.bottom_layout, true);
        }else {
            helper.setGone(R.id.bottom_layout, false);
        }

        // Like clicks go to the item-child click listener. The comment button calls onItemComment
        // with a null reply, unlike reply rows, which pass the tapped reply.
        helper.addOnClickListener(R.id.zan_btn);
        TextView commentBtn = helper.getView(R.id.comment_btn);
        commentBtn.setOnClickListener(v -> {
            if (functionListener != null) {
                functionListener.onItemComment(helper.getAdapterPosition(), item.getMsgId(), null);
            }
        });
    }

    /**
     * 点赞按钮
     * @param helper
     * @param item
     */
    private void approvedBtn(BaseViewHolder helper, ClasszoneMsg item) {
        List<ClasszoneZan> zans = item.getZans();
        boolean isZaned = false;
        TextView zanBtn = helper.getView(R.id.zan_btn);
        int zanSize = 0;
        if (null != zans && zans.size() > 0) // 是否已点赞
        { 
            // The scan looks for a like whose creator is the logged-in user with user type 0. On a
            // match it stores that like's id on the message and stops; otherwise the message's
            // like id ends up null, so the item always carries the user's own like id after a
            // bind.
            for (ClasszoneZan czZan : zans) {
                if (czZan.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) && 0 == czZan.getUserType()) {
                    isZaned = true;
                    item.setZanId(czZan.getId());
                    break;
                }else {
                    item.setZanId(null);
                }
            }
            zanSize = zans.size();

        }else {
            item.setZanId(null); // 清除当前消息的赞id
        }
        // The pressed icon marks that the user has liked the message. The bounds must be set
        // because setCompoundDrawables draws using the drawable's bounds.
        Drawable drawable = UiUtils.getResources().getDrawable(isZaned ? R.mipmap.classzone_item_zan_press : R.mipmap.classzone_item_zan_normal);
        drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        zanBtn.setCompoundDrawables(drawable, null, null, null);
        zanBtn.setText(String.valueOf(zanSize));
    }

    /**
     * 点赞这几名
     * @param helper
     * @param item
     */
    private void approvedText(BaseViewHolder helper, ClasszoneMsg item) {
        List<ClasszoneZan> zans = item.getZans();
        StringBuilder zanName = new StringBuilder();
        if (null != zans && zans.size() > 0)
        {
            for (ClasszoneZan czZan : zans) {
                zanName.append(czZan.getPersonName()+",");
            }
            helper.setGone(R.id.zan_layout, true);
        }else {
            helper.setGone(R.id.zan_layout, false);
        }

        // Names are joined with a trailing comma and the last character is then dropped, so "A,B,"
        // becomes "A,B". With no likes the builder is empty and the text is cleared.
        helper.setText(R.id.zan_tv, zanName.length() > 1 ? zanName.substring(0, zanName.length() - 1) : "");
    }

    /**
     * 回复ll
     * @param holder
     * @param item
     */
    private void commentLayout(BaseViewHolder holder, ClasszoneMsg item) {
        List<ClasszoneReplie> replies = item.getReplies();
        LinearLayout commentLayout = holder.getView(R.id.comment_layout);
        commentLayout.removeAllViews(); // 清除上一次回复
        if (null != replies && replies.size() > 0) // 是否有回复
        {
            // Reply rows are inflated fresh on every bind, and the last reply gets isLast so its
            // divider is hidden.
            for (int i = 0; i < replies.size(); i++) {
                ClasszoneReplie replie = replies.get(i);
                comment(holder, commentLayout, replie, i == replies.size() - 1);
            }
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void comment(BaseViewHolder holder, LinearLayout commentLayout, ClasszoneReplie replie, boolean isLast) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.classzone_item_comment_layout, null);
        TextView textView = view.findViewById(R.id.name);
        View lineView = view.findViewById(R.id.line);
        lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        // The text reads the name, then "回复" and the target name when there is one, then ": " and
        // the content. Both names use the comment name style.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        SpannableString specifiedName = new SpannableString(replie.getPersonName());
        specifiedName.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name),
                0, specifiedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.append(specifiedName);
        if (!TextUtils.isEmpty(replie.getToPersonName())) {
            ss.append("回复");
            SpannableString ds = new SpannableString(replie.getToPersonName());
            ds.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name), 0, ds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(ds);

        }

        ss.append(": " + replie.getContent());
        textView.setText(ss);
        textView.setOnClickListener(v -> {
            // A reply with no id is still being sent, so a tap only shows a toast and reaches no
            // listener.
            if (TextUtils.isEmpty(replie.getId()))
            {
                ToastUtils.show("消息发送中, 无法操作");
                return;
            }

            if (functionListener != null) {
                // The reply's own message id and the reply object go to onItemComment, along with
                // the holder's position at tap time.
                functionListener.onItemComment(holder.getAdapterPosition(), replie.getMsgId(), replie);
            }
        });
        commentLayout.addView(view);

    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * This only flips the flag. Rows show or hide their checkbox when they are next bound, so the
     * list must be refreshed after a change.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * 选中的信息ids
     * @return
     */
    public List<String> getSelectMsgIds() {
        // Ids come in data order, and an empty list means nothing is selected.
        List<String> ids = new ArrayList<>();

        for (ClasszoneMsg item : getData()) {
            if (item.isSelect())
                ids.add(item.getMsgId());
        }

        return ids;
    }

    /**
     * 已选中数量
     * @return
     */
    public int getSelectNum() {
        int selectNum = 0;
        for (ClasszoneMsg item : getData()) {
            if (item.isSelect())
                selectNum++;
        }

        return selectNum;
    }

    /**
     * 取消编辑
     */
    public void cancleEdit() {
        // This and selectEdit change only the flags on the data. The checkboxes on screen update
        // when the rows are rebound.
        for (ClasszoneMsg item : getData()) {
            item.setSelect(false);
        }

    }

    /**
     * 全选
     */
    public void selectEdit() {
        for (ClasszoneMsg item : getData()) {
            item.setSelect(true);
        }
    }
}
